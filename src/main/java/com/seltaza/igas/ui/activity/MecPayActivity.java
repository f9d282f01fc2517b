/*
 * Shows a mechanical meter's account and either its unpaid bills or a prepayment field, then packs
 * the chosen payment into an OrderBillParams and opens PayConfirmMecActivity with it. initView
 * resolves the meter from the appMeterId extra and fetches the quick prepayment amounts once,
 * while onResume queries the bills again on every return to the page. showBillInfo and nextClick
 * both decide deduction through deducesFromBalance, so the figures on screen and the figures sent
 * on agree. Which branch nextClick takes depends only on whether the bill adapter has rows.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.BillFeeRecordBean;
import com.seltaza.igas.entity.BillInfoBean;
import com.seltaza.igas.entity.ComanyInfoBean;
import com.seltaza.igas.entity.OrderBillParams;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.BillDetailAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.CalculateUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.FastInputView;
import com.seltaza.igas.view.ListViewForScrollView;

import java.util.List;

/**
 * 机械表缴费：有未缴账单时缴账单(余额够抵扣全部账单时用余额抵扣)，没有账单时预存，
 * 确认后到PayConfirmMecActivity
 */
@Route(path = "/trans/bill-charge")
public class MecPayActivity extends MyBasePage implements FastInputView.FastClickCallback {
    @BindView(R.id.mec_pay_user_no_tv)
    TextView userNoTv;
    @BindView(R.id.mec_pay_user_name_tv)
    TextView userNameTv;
    @BindView(R.id.mec_pay_user_address_tv)
    TextView userAddressTv;
    @BindView(R.id.mec_pay_balance_tv)
    TextView balanceTv;
    @BindView(R.id.mec_pay_bill_ll)
    LinearLayout billLl;
    @BindView(R.id.mec_pay_bill_lv)
    ListViewForScrollView billLv;
    @BindView(R.id.mec_pay_total_tv)
    TextView totalTv;
    @BindView(R.id.mec_pay_deduct_tv)
    TextView deductTv;
    @BindView(R.id.mec_pay_need_pay_tv)
    TextView needPayTv;
    @BindView(R.id.mec_pay_pre_ll)
    LinearLayout preLl;
    @BindView(R.id.mec_pay_amount_et)
    EditText amountEt;
    @BindView(R.id.mec_pay_fv)
    FastInputView fastClickView;

    private String appMeterId;
    /**
     * Null when ToolUtils.getMeterInfo finds nothing for appMeterId; then no user fields are
     * filled and no bill query is sent.
     */
    private MeterInfoEntity meterInfo;
    /**
     * Latest bill query result; it stays null until a query succeeds, and nextClick does nothing
     * while it is null.
     */
    private BillInfoBean billInfo;
    /**
     * Starts with no data; its totals drive both the summary texts and the order parameters.
     */
    private BillDetailAdapter adapter;

    @Override
    protected void getTagName() {
        TAG = MecPayActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        appMeterId = getIntent().getStringExtra("appMeterId");
        meterInfo = ToolUtils.getMeterInfo(appMeterId);
        adapter = new BillDetailAdapter(this, null);
        billLv.setAdapter(adapter);
        fastClickView.setCallback(this);
        if (meterInfo != null) {
            userNoTv.setText(meterInfo.getArchivesCode());
            userNameTv.setText(ToolUtils.desenUsername(meterInfo.getName()));
            userAddressTv.setText(ToolUtils.desenUseraddress(meterInfo.getAddress()));
        }
        // Quick amounts are fetched only here, once per page, while bills reload on each resume.
        getCompanyInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 缴费返回后账单会变，每次回到页面重新查询
        queryBillInfo();
    }

    private void queryBillInfo() {
        // Without a meter there is no archives code or company code to query with.
        if (meterInfo == null) {
            return;
        }
        APIHelper.getInstance().queryBillInfo(new ReqHandler<Result<BillInfoBean, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<BillInfoBean, Object> result) {
                // Each success replaces the previous result and redraws the whole bill section.
                billInfo = result.getResult();
                showBillInfo();
            }

            @Override
            public void onFail(Result<BillInfoBean, Object> result) {
                ToastUtil.showShort(MecPayActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, meterInfo.getArchivesCode(), meterInfo.getCompanyCode());
    }

    private void showBillInfo() {
        String unit = getString(R.string.unit_money);
        balanceTv.setText(StringUtils.formatDot2(billInfo.getAccountBalance()).concat(unit));
        List<BillFeeRecordBean> bills = billInfo.getBillList();
        // A null or empty bill list shows the prepayment block instead of the bill block; the two
        // are never visible together.
        boolean hasBill = bills != null && bills.size() > 0;
        billLl.setVisibility(hasBill ? View.VISIBLE : View.GONE);
        preLl.setVisibility(hasBill ? View.GONE : View.VISIBLE);
        // The totals below are read from the adapter, so the new list is handed over first.
        adapter.setData(bills);
        // 不抵扣时应缴即账单合计
        boolean deduce = deducesFromBalance();
        totalTv.setText(StringUtils.formatDot2(String.valueOf(adapter.getTotalMoney())).concat(unit));
        // The ternary promotes 0 to a double, so the non-deducting case formats 0.0. Example: a
        // need-pay total of 0 with a deduct total of 120 deduces, showing 120 deducted and 0 due;
        // a need-pay total of 30 with a deduct total of 90 does not, so deduct shows 0 and the due
        // amount falls back to the full bill total.
        deductTv.setText(StringUtils.formatDot2(String.valueOf(deduce ? adapter.getDeductTotal() : 0)).concat(unit));
        needPayTv.setText(StringUtils.formatDot2(String.valueOf(deduce ? adapter.getNeedPayTotal() : adapter.getTotalMoney())).concat(unit));
    }

    //获取预存金额的快捷选项
    private void getCompanyInfo() {
        APIHelper.getInstance().queryMctBaseConfigList(new ReqHandlerAdapter<Result<List<ComanyInfoBean>, Object>>() {
            @Override
            public void onSuccess(Result<List<ComanyInfoBean>, Object> result) {
                List<ComanyInfoBean> list = result.getResult();
                // Only the first config entry's list is used; a null or empty response leaves the
                // quick amounts as they were.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fastClickView.setMoneyList(list.get(0).getYucunAmtList());
                }
            }
        });
    }

    @Override
    public void moneyClick(String money) {
        amountEt.setText(money);
    }

    /**
     * 余额抵扣只在余额够付全部账单时使用，否则全额支付，不抵扣
     */
    private boolean deducesFromBalance() {
        // Both conditions must hold, so a need-pay total of 0 with a deduct total of 0 still
        // returns false and the bills are paid in full.
        return adapter.getNeedPayTotal() <= 0 && adapter.getDeductTotal() > 0;
    }

    @OnClick(R.id.mec_pay_btn)
    void nextClick() {
        // Guards taps made before the first bill query succeeds.
        if (billInfo == null) {
            return;
        }
        OrderBillParams params = new OrderBillParams();
        params.setUserNo(billInfo.getUserNo());
        params.setUserTypeNo(billInfo.getUserTypeNo());
        params.setOrganizationNo(billInfo.getOrganizationNo());
        params.setAccountBalance(billInfo.getAccountBalance());
        // Rows in the adapter mean bills are being paid; otherwise the typed amount is a
        // prepayment.
        if (adapter.getCount() > 0) {
            double needPay = adapter.getNeedPayTotal();
            double deduct = adapter.getDeductTotal();
            params.setPre(false);
            params.setFeeIds(adapter.getFeeIds());
            params.setFeeIdCount(adapter.getFeeIdCount());
            // The fee total comes from CalculateUtil.add on the bill total and the negated
            // late-fee total; the late fees are passed separately on the next line.
            params.setFeeTotal(String.valueOf(CalculateUtil.add(adapter.getTotalMoney(), -adapter.getTotalLateFee())));
            params.setLateFeeTotal(String.valueOf(adapter.getTotalLateFee()));
            // Evaluated again here from the same adapter totals that showBillInfo displayed.
            params.setDeduce(deducesFromBalance());
            // Account pay and should-pay mirror the on-screen deduct and need-pay figures; the 0
            // branch again becomes the string 0.0.
            params.setAccountPay(String.valueOf(params.isDeduce() ? deduct : 0));
            params.setShouldPay(String.valueOf(params.isDeduce() ? needPay : adapter.getTotalMoney()));
            params.setPayMoney(StringUtils.formatDot2(params.getShouldPay()));
        } else {
            String amount = amountEt.getText().toString().trim();
            // Any text that StringUtils.parseDouble reads as zero or below stops here with a
            // prompt, so no prepayment of 0 reaches the confirm page.
            if (StringUtils.parseDouble(amount) <= 0) {
                ToastUtil.showShort(this, getString(R.string.input_pre_pay_money));
                return;
            }
            params.setPre(true);
            // A prepayment settles no bills, hence the empty id list and a count of 0.
            params.setFeeIds("");
            params.setFeeIdCount("0");
            params.setPayMoney(StringUtils.formatDot2(amount));
        }
        Intent intent = new Intent(this, PayConfirmMecActivity.class);
        intent.putExtra("orderBillParams", params);
        intent.putExtra("appMeterId", appMeterId);
        toActivity(intent);
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_mec_pay;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.to_pay_money_mec_manage);
    }
}
