/*
 * Finds gas accounts to bind for one of four account types picked in a radio group. typeChanged
 * keeps accountType and the visible inputs in step. searchClick then either reads an IC card with
 * the type chosen in SelectIcCardActivity, returned through onActivityResult into cardConfig, or
 * queries the server with the typed number and name. Every query path reports to the shared
 * searchHandler, which wraps the request in a loading dialog and picks the next page by the number
 * of results.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.enums.AccountType;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.CardUtil;
import com.seltaza.igas.iccard.Entity.CardConfigBean;
import com.seltaza.igas.iccard.Entity.ReadCardMessResult;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.ReadCardUtil;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询并绑定燃气账户：选择账户类型后按户号/表号查询，IC卡表选择卡类型后读卡得到卡号再查询。
 * 查到一个账户进入表详情，多个进入表详情列表。
 */
@Route(path = "/gas/query-meter")
public class BindMeterActivity extends MyBasePage {
    /**
     * Request code matched in onActivityResult to pick up the chosen card type.
     */
    private static final int REQ_SELECT_CARD = 0x120;

    @BindView(R.id.bind_meter_type_rg)
    RadioGroup typeRg;
    @BindView(R.id.bind_meter_card_ll)
    LinearLayout cardLl;
    @BindView(R.id.bind_meter_card_type_tv)
    TextView cardTypeTv;
    @BindView(R.id.bind_meter_no_ll)
    LinearLayout noLl;
    @BindView(R.id.bind_meter_no_label_tv)
    TextView noLabelTv;
    @BindView(R.id.bind_meter_no_et)
    EditText noEt;
    @BindView(R.id.bind_meter_name_ll)
    LinearLayout nameLl;
    @BindView(R.id.bind_meter_name_et)
    EditText nameEt;
    @BindView(R.id.bind_meter_tip_tv)
    TextView tipTv;

    /**
     * Starts as IC card meter, then is set from the checked radio button by the typeChanged call
     * in initView.
     */
    private AccountType accountType = AccountType.IC_METER;
    /**
     * Null until a card type comes back from SelectIcCardActivity, and an IC search is refused
     * while it is null. It is also passed to that page as the cardConfig extra.
     */
    private CardConfigBean cardConfig;

    @Override
    protected void getTagName() {
        TAG = BindMeterActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                typeChanged(checkedId);
            }
        });
        // Applies the initially checked button once, because the listener fires only on later
        // changes. If no button is checked the id is -1, which falls into the else branch and
        // gives IC_METER.
        typeChanged(typeRg.getCheckedRadioButtonId());
    }

    /**
     * IC卡表只选卡类型（卡号读卡得到），其他类型输入号码和户主姓名；物联网表按表号查，其余按户号查
     */
    private void typeChanged(int checkedId) {
        // Any id not matched here, including -1, means IC card meter.
        if (checkedId == R.id.bind_meter_type_iot_rb) {
            accountType = AccountType.IOT_METER;
        } else if (checkedId == R.id.bind_meter_type_mec_rb) {
            accountType = AccountType.MEC_METER;
        } else if (checkedId == R.id.bind_meter_type_code_rb) {
            accountType = AccountType.CODE_METER;
        } else {
            accountType = AccountType.IC_METER;
        }
        boolean isIc = accountType == AccountType.IC_METER;
        cardLl.setVisibility(isIc ? View.VISIBLE : View.GONE);
        tipTv.setVisibility(isIc ? View.VISIBLE : View.GONE);
        noLl.setVisibility(isIc ? View.GONE : View.VISIBLE);
        nameLl.setVisibility(isIc ? View.GONE : View.VISIBLE);
        // Only IoT meters are searched by meter number; mechanical and code meters use the user
        // number, which sets the label and hint.
        boolean byMeterNo = accountType == AccountType.IOT_METER;
        noLabelTv.setText(byMeterNo ? R.string.bind_meter_meter_no : R.string.bind_meter_user_no);
        noEt.setHint(byMeterNo ? R.string.bind_meter_input_meter_no : R.string.bind_meter_input_user_no);
        // Input is cleared on every switch, so a number typed for one type is never searched as
        // another.
        noEt.setText("");
    }

    @OnClick(R.id.bind_meter_card_ll)
    void selectCardClick() {
        Intent intent = new Intent(this, SelectIcCardActivity.class);
        // Current selection, possibly null, goes along under cardConfig.
        intent.putExtra("cardConfig", cardConfig);
        startActivityForResult(intent, REQ_SELECT_CARD);
    }

    @OnClick(R.id.bind_meter_search_btn)
    void searchClick() {
        if (accountType == AccountType.IC_METER) {
            // An IC search needs a card type first, because the card is read with that type's
            // settings and the query sends its id.
            if (cardConfig == null) {
                ToastUtil.showShort(this, getString(R.string.bind_meter_choose_card));
                return;
            }
            readCard();
            return;
        }
        // Trimmed, so input of only spaces counts as empty.
        String no = noEt.getText().toString().trim();
        if (StringUtils.isEmpty(no)) {
            // The input's hint doubles as the toast text, so the prompt matches the selected type.
            ToastUtil.showShort(this, noEt.getHint());
            return;
        }
        // Name may be empty and is sent after trimming.
        String userName = nameEt.getText().toString().trim();
        if (accountType == AccountType.IOT_METER) {
            APIHelper.getInstance().getIotMeterInfo(searchHandler, no, userName);
        } else {
            // searchType "1"：按户号查询
            APIHelper.getInstance().getMecMeterInfo(searchHandler, AppConfigs.MERCHANT_CODE, "1", "", no,
                    accountType.code(), userName);
        }
    }

    /**
     * 绑表模式读卡：卡密和卡数据按所选卡类型的配置解析，读到卡号后查询该卡的账户
     */
    private void readCard() {
        ReadCardParam readCardParam = new ReadCardParam();
        readCardParam.setBindMeter(true);
        readCardParam.setCardConfigBean(cardConfig);
        readCardParam.setMerchantCode(AppConfigs.MERCHANT_CODE);
        ReadCardUtil readCardUtil = new ReadCardUtil();
        // Only success is handled here. The card number read is queried with the chosen card
        // type's id, and the result goes to searchHandler like any other search.
        readCardUtil.setResultCallback(new ReadCardUtil.CardResultCallback() {
            @Override
            public void success(ReadCardMessResult info) {
                APIHelper.getInstance().getIcMeterInfo(searchHandler, info.getCardNo(), cardConfig.getId());
            }
        });
        // The reader comes from CardUtil, and the card type enum is looked up from the config's
        // ictype code.
        readCardUtil.showDialog(this, CardUtil.getCardReader(this, null),
                ICCardTypeEnum.ofBizCardTypeCode(cardConfig.getIctype()), readCardParam);
    }

    /**
     * One handler serves the IC, IoT and user-number queries; onStart and onDone bracket each
     * request with the loading dialog.
     */
    private ReqHandler<Result<List<MeterInfoEntity>, Object>> searchHandler = new ReqHandler<Result<List<MeterInfoEntity>, Object>>() {
        @Override
        public void onStart() {
            showLoadingDialog(getString(R.string.loading_tip));
        }

        @Override
        public void onSuccess(Result<List<MeterInfoEntity>, Object> result) {
            List<MeterInfoEntity> meterInfos = result.getResult();
            // Null and empty results are both treated as not found.
            if (meterInfos == null || meterInfos.isEmpty()) {
                ToastUtil.showShort(BindMeterActivity.this, getString(R.string.bind_meter_not_found));
                return;
            }
            Intent intent;
            if (meterInfos.size() == 1) {
                intent = new Intent(BindMeterActivity.this, BindMeterDetailActivity.class);
                intent.putExtra("UserInfoEntity", meterInfos.get(0));
            } else {
                intent = new Intent(BindMeterActivity.this, BindMeterDetailListActivity.class);
                // The list page also gets the account type, which the single-result page is not
                // sent.
                intent.putParcelableArrayListExtra("UserInfoEntity_list", new ArrayList<>(meterInfos));
                intent.putExtra("bind_account_type", accountType);
            }
            startActivity(intent);
        }

        @Override
        public void onFail(Result<List<MeterInfoEntity>, Object> result) {
            // Server message is shown as it is.
            ToastUtil.showShort(BindMeterActivity.this, result.getMessage());
        }

        @Override
        public void onDone() {
            closeLoadingDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or a result without data keeps the previous card type.
        if (requestCode == REQ_SELECT_CARD && resultCode == RESULT_OK && data != null) {
            cardConfig = data.getParcelableExtra("cardConfig");
            // Shows the chosen card type's factory name in the selector row.
            cardTypeTv.setText(cardConfig.getFactoryname());
        }
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_bind_meter;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.bind_meter_title);
    }
}
