/*
 * Shows one month's payment records for one bound meter account. initView loads the meters and the
 * current month, then selects the first account. Picking another account from the dropdown list,
 * or another month from the date dialog, updates the shared selMeter or month field and calls
 * queryRecords. queryRecords replaces the contents of the records list that the adapter displays.
 * With no meters nothing is selected, and every query returns early.
 */
package com.seltaza.igas.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.FeeRecordResult;
import com.seltaza.igas.entity.PayRecordInfo;
import com.seltaza.igas.enums.MenuTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.AccountNameAdapter;
import com.seltaza.igas.ui.adapter.PayRecordsAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.DateUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 缴费记录：选择账单表账户和月份(默认第一个账户、本月)，查询该月的缴费记录
 */
@Route(path = "/common/paymentHistory")
public class ChargeRecordsActivity extends MyBasePage {
    @BindView(R.id.charge_records_account_tv)
    TextView accountTv;
    @BindView(R.id.charge_records_month_tv)
    TextView monthTv;
    @BindView(R.id.charge_records_lv)
    ListView recordsLv;
    @BindView(R.id.charge_records_empty_tv)
    TextView emptyTv;
    @BindView(R.id.charge_records_account_lv)
    ListView accountLv;

    /**
     * Meters from ToolUtils for the arrears-pay menu. It may be null or empty, and then selMeter
     * is never set.
     */
    private List<MeterInfoEntity> meters;
    /**
     * Account used by queryRecords. It stays null until selectAccount runs.
     */
    private MeterInfoEntity selMeter;
    /**
     * Selected month as a "yyyy-MM" string. It is used as the label, as the dialog's start date
     * and as the query parameter.
     */
    private String month;
    private AccountNameAdapter accountAdapter;
    private PayRecordsAdapter recordsAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned; a new list would not reach the adapter.
     */
    private List<PayRecordInfo> records = new ArrayList<>();

    @Override
    protected void getTagName() {
        TAG = ChargeRecordsActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        recordsAdapter = new PayRecordsAdapter(this, records);
        recordsLv.setAdapter(recordsAdapter);
        // The empty view appears whenever records is empty, so it also carries the no-bound-meter
        // text set below.
        recordsLv.setEmptyView(emptyTv);
        meters = ToolUtils.getMeterInfos(MenuTypeEnum.E_ARREARS_PAY);
        accountAdapter = new AccountNameAdapter(this, meters);
        accountLv.setAdapter(accountAdapter);
        // getCurMonth must yield text that monthClick can parse back with the "yyyy-MM" pattern.
        month = DateUtils.getCurMonth();
        monthTv.setText(month);
        // Without meters, selectAccount(0) would index an empty list, so the method stops before
        // reaching it.
        if (meters == null || meters.isEmpty()) {
            emptyTv.setText(R.string.no_bind_meter);
            return;
        }
        selectAccount(0);
    }

    @OnItemClick(R.id.charge_records_account_lv)
    void selectAccount(int position) {
        // Serves both the first selection from initView and taps in the account dropdown. The
        // position indexes meters directly.
        selMeter = meters.get(position);
        // Highlights the chosen row by its appMeterId, then redraws the dropdown.
        accountAdapter.setSelected(selMeter.getAppMeterId());
        accountAdapter.notifyDataSetChanged();
        accountTv.setText(ToolUtils.desenUsername(selMeter.getName()) + " " + selMeter.getArchivesCode());
        // Hides the dropdown after a pick, then reloads records for the new account with the
        // current month.
        accountLv.setVisibility(View.GONE);
        queryRecords();
    }

    @OnClick(R.id.charge_records_account_tv)
    void accountClick() {
        // Opens or closes the dropdown; selectAccount also closes it after a pick.
        accountLv.setVisibility(accountLv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.charge_records_month_tv)
    void monthClick() {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YM);
        dialog.setMessageFormat("yyyy-MM");
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The picked date is formatted back to the same year-month pattern that the field
                // holds, and then the records are requeried.
                month = DateUtils.dateToStr(date, "yyyy-MM");
                monthTv.setText(month);
                queryRecords();
            }
        });
        // Opens the dialog on the month currently selected.
        dialog.setStartDate(DateUtils.strToDate(month, "yyyy-MM"));
        dialog.show();
    }

    private void queryRecords() {
        // Covers the no-meter case, where no account was ever selected.
        if (selMeter == null) {
            return;
        }
        // Queries by the selected account's archives code and the month. The loading dialog opened
        // in onStart is closed in onDone.
        APIHelper.getInstance().seltazaBillQuery(new ReqHandler<Result<FeeRecordResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<FeeRecordResult, Object> result) {
                // Clearing first means that a response without a record list leaves the list
                // empty, so the empty view shows.
                records.clear();
                if (result.getResult() != null && result.getResult().getFeeRecordList() != null) {
                    records.addAll(result.getResult().getFeeRecordList());
                }
                recordsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Result<FeeRecordResult, Object> result) {
                // A failure only shows the server message; the displayed records are left as they
                // were.
                ToastUtil.showShort(ChargeRecordsActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, selMeter.getArchivesCode(), month);
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_charge_records;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.title_charge_records);
    }
}
