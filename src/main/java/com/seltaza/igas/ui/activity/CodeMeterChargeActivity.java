/*
 * Screen for buying gas for a code meter. initView first injects appMeterId, then looks up the
 * stored meter and shows its details. onResume loads the quick-pick amounts into FastInputView.
 * Every edit of the amount field, including one made by picking a quick amount, recomputes
 * actualBuyAmount as ten times the entered integer, updates the buy button and shows that figure.
 * The buy button places an order with appMeterId and actualBuyAmount, and on success opens
 * PayConfirmCodeActivity with the order result.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.entity.ComanyInfoBean;
import com.seltaza.igas.entity.MeterReadingResult;
import com.seltaza.igas.entity.OrderResult;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.FastInputView;

import java.util.List;

/**
 * ARouter routes to this page by this path, and the caller's "appMeterId" extra is copied in by
 * the inject call in initView.
 */
@Route(path = "/trans/code-buy")
public class CodeMeterChargeActivity extends MyBasePage implements FastInputView.FastClickCallback {
    /**
     * Null when the caller passed no extra; showMeterInfo then looks up the meter with null.
     */
    @Autowired(name = "appMeterId")
    String appMeterId;
    @BindView(R.id.code_buy_user_no_tv)
    TextView userNoTv;

    @BindView(R.id.code_buy_meter_no_tv)
    TextView meterNoTv;
    @BindView(R.id.code_buy_user_name_tv)
    TextView userNameTv;
    @BindView(R.id.code_buy_pay_apartment_tv)
    TextView payApartmentTv;
    @BindView(R.id.code_buy_user_address_tv)
    TextView userAddressTv;
    @BindView(R.id.code_buy_max_amount_tv)
    TextView maxAmountTv;
    @BindView(R.id.code_buy_account_balance_tv)
    TextView balanceTv;
    @BindView(R.id.code_buy_amount_et)
    EditText gasAmountEt;
    @BindView(R.id.code_buy_gas_amount_tv)
    TextView gasAmountMultipleTv;
    @BindView(R.id.code_buy_btn)
    Button buyGasBtn;
    @BindView(R.id.code_buy_fv)
    FastInputView fastClickView;
    /**
     * Set by showMeterInfo and null when no stored meter matches appMeterId; next() and
     * queryMeterInfo do nothing while it is null.
     */
    private MeterInfoEntity meterInfo;
    /**
     * Kept in step with the amount field by gasAmountChange and sent as the order amount; for
     * example "25" gives 250.
     */
    private int actualBuyAmount;
    @BindView(R.id.code_charge_balance_ll)
    LinearLayout balanceLl;

    /**
     * True only when the trimmed text parses to a value above zero; for example "0" or "-3" leaves
     * the buy button disabled.
     */
    private boolean checkBuyGasClickable() {
        return !(StringUtils.parseDouble(gasAmountEt.getText().toString().trim()) <= 0);
    }

    /**
     * Runs after each edit, including the setText in moneyClick, so typed and picked amounts take
     * the same path.
     */
    @OnTextChanged(R.id.code_buy_amount_et)
    void gasAmountChange(CharSequence s, int start, int before, int count) {
        String moneyAmt = s.toString();
        // multiply10 reads the field itself, which already holds s here, but trimmed.
        actualBuyAmount = multiply10();
        // The quick-pick view gets the untrimmed text.
        fastClickView.setNumState(moneyAmt);
        buyGasBtn.setEnabled(checkBuyGasClickable());
        // Shows the tenfold figure; "12" displays 120.
        gasAmountMultipleTv.setText(actualBuyAmount + "");
    }

    /**
     * Parses the trimmed field with StringUtils.parseInt and scales it by ten; " 8 " becomes 80.
     */
    private int multiply10() {
        return StringUtils.parseInt(gasAmountEt.getText().toString().trim()) * 10;
    }

    @Override
    protected void getTagName() {
        TAG = CodeMeterChargeActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // Must come before showMeterInfo, which reads appMeterId; in the other order the lookup
        // would get null.
        ARouter.getInstance().inject(this);
        showMeterInfo();
        // Routes quick-pick taps to moneyClick.
        fastClickView.setCallback(this);
    }

    /**
     * Requests code-meter data for the stored meter's id with the merchant code. A failure shows
     * the server message, and onDone closes the loading dialog.
     */
    private void queryMeterInfo() {
        if (meterInfo == null) {
            return;
        }
        APIHelper.getInstance().queryCodeMeterInfo(new ReqHandler<Result<MeterReadingResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<MeterReadingResult, Object> result) {

            }

            @Override
            public void onFail(Result<MeterReadingResult, Object> result) {
                ToastUtil.showShort(CodeMeterChargeActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, meterInfo.getAppMeterId(), AppConfigs.MERCHANT_CODE);
    }

    /**
     * Resolves the stored meter for appMeterId and fills the header labels. Name and address pass
     * through ToolUtils.desenUsername and desenUseraddress before they are shown.
     */
    private void showMeterInfo() {
        meterInfo = ToolUtils.getMeterInfo(appMeterId);
        // With no match the labels keep their layout text and meterInfo stays null.
        if (meterInfo == null) {
            return;
        }
        userNoTv.setText(meterInfo.getArchivesCode());
        meterNoTv.setText(meterInfo.getMeterNo());
        userNameTv.setText(ToolUtils.desenUsername(meterInfo.getName()));
        payApartmentTv.setText(meterInfo.getCompanyName());
        userAddressTv.setText(ToolUtils.desenUseraddress(meterInfo.getAddress()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the quick amounts are reloaded after returning from another
        // screen such as meter management.
        getCompanyInfo();
    }

    /**
     * Only the first entry's code amount list is used. A null or empty list, or a null first
     * entry, leaves the quick-pick view as it was.
     */
    private void getCompanyInfo() {
        APIHelper.getInstance().queryMctBaseConfigList(new ReqHandler<Result<List<ComanyInfoBean>, Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Result<List<ComanyInfoBean>, Object> result) {
                LogUtil.d("aaaa","****queryMctBaseConfigList:" + String.valueOf(result.getResult()));
                List<ComanyInfoBean> comanyInfoBeanList = result.getResult();
                if (comanyInfoBeanList != null && comanyInfoBeanList.size() > 0) {
                    ComanyInfoBean bean = comanyInfoBeanList.get(0);
                    if (bean != null) {
                        fastClickView.setMoneyList(bean.getCodeAmtList());
                    }
                }
            }

            @Override
            public void onFail(Result<List<ComanyInfoBean>, Object> result) {
                // A failure shows the server message and leaves the current quick amounts in
                // place.
                ToastUtil.showShort(getActivity(), result.getMessage());
            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * "0" means supported. Calling equals on the literal makes a null flag return false instead of
     * throwing.
     */
    private boolean supportAnalize(String isAnalize) {
        return "0".equals(isAnalize);
    }

    /**
     * Uses the same "0" test as supportAnalize, here for the balance flag.
     */
    private boolean supportBalance(String isBuck) {
        return "0".equals(isBuck);
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_code_meter_charge;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.code_charge);
    }

    /**
     * Puts the picked amount into the field as an integer. The setText then fires gasAmountChange,
     * so picking "100" makes actualBuyAmount 1000 and enables the button.
     */
    @Override
    public void moneyClick(String money) {
        int moneyInt = StringUtils.parseInt(money);
        gasAmountEt.setText(moneyInt + "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void addRightBtn() {
        // Adds a white text button to the top bar that opens MeterManageActivity.
        Button rightBtn = mTopBar.addRightTextButton(getResources().getString(R.string.other_meters), R.id.qmui_topbar_item_right_share);
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CodeMeterChargeActivity.this, MeterManageActivity.class);
                toActivity(intent);
            }
        });
    }

    /**
     * Reachable only while the button is enabled, which is when checkBuyGasClickable found a
     * positive amount.
     */
    @OnClick(R.id.code_buy_btn)
    void buyGasClick() {
        next();
    }

    private void next() {
        // The order uses the injected appMeterId and the tenfold amount. The payment screen needs
        // the stored meter, so without one no order is placed.
        if (meterInfo == null) {
            return;
        }
        APIHelper.getInstance().codeOrderSeltazaMeter(new ReqHandler<Result<OrderResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<OrderResult, Object> result) {
                // The next page reads the meter id from the stored meter, not from appMeterId, and
                // gets the order result as an extra.
                Intent intent = new Intent(CodeMeterChargeActivity.this, PayConfirmCodeActivity.class);
                OrderResult orderResult = result.getResult();
                intent.putExtra("appMeterId", meterInfo.getAppMeterId());
                intent.putExtra("order_result", orderResult);
                toActivity(intent);
            }

            @Override
            public void onFail(Result<OrderResult, Object> result) {
                // On failure the server message is shown and the page stays open.
                showShortToast(result.getMessage());
            }

            @Override
            public void onDone() {
                // Closes the dialog opened in onStart.
                closeLoadingDialog();
            }
        }, appMeterId, actualBuyAmount + "");
    }
}
