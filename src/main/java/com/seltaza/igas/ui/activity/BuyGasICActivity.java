/*
 * Shows an IC card purchase screen built from two sources: the card-read result and meter id
 * passed in the Intent, and the meter record found locally for that id. The card type decides
 * whether the user enters a gas amount or a money amount. On each resume, the server's merchant
 * config supplies quick-pick amounts to FastInputView. Every edit re-checks the entered amount
 * against the card's purchase maximum, and only that check enables the buy button. A click creates
 * an order and passes the result to PayConfirmICActivity. readCardResult must be set in initView
 * before any text change or config callback, since both read it.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.entity.ComanyInfoBean;
import com.seltaza.igas.entity.OrderResult;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Entity.ReadCardMessResult;
import com.seltaza.igas.iccard.StringUtils;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.CalculateUtil;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.FastInputView;

import java.util.List;

/**
 * As the FastInputView callback, a tapped quick amount is written into gasAmountEt, which then
 * goes through the same text-change path as typed input.
 */
public class BuyGasICActivity extends MyBasePage implements FastInputView.FastClickCallback {
    @BindView(R.id.buy_gas_gas_type)
    TextView userGasType;
    @BindView(R.id.buy_gas_ic_meter_type)
    TextView icMeterType;
    @BindView(R.id.buy_gas_user_no_tv)
    TextView userNoTv;
    @BindView(R.id.buy_gas_balance_tv)
    TextView balanceTv;
    @BindView(R.id.buy_gas_balance_ll)
    LinearLayout balanceLl;
    @BindView(R.id.buy_gas_user_name_tv)
    TextView userNameTv;
    @BindView(R.id.buy_gas_user_card_no_tv)
    TextView userCardNoTv;
    @BindView(R.id.buy_gas_pay_apartment_tv)
    TextView payApartmentTv;
    @BindView(R.id.buy_gas_max_gas_amount_tv)
    TextView maxGasAmountTv;
    @BindView(R.id.buy_gas_user_address_tv)
    TextView userAddressTv;

    @BindView(R.id.buy_gas_amount_et)
    TextView gasAmountEt;

    @BindView(R.id.buy_gas_des_tv)
    TextView desTv;
    @BindView(R.id.buy_gas_input_unit_tv)
    TextView unitTv;
    @BindView(R.id.buy_gas_btn)
    Button buyGasBtn;
    @BindView(R.id.buy_gas_fv)
    FastInputView fastClickView;
    /**
     * Stays null if no local meter matches the Intent's id; the header fields are then left unset
     * and ordering returns early.
     */
    private MeterInfoEntity meterInfo;
    /**
     * Comes from the Intent, and is read by display, button checking, the config callback and the
     * order request.
     */
    private ReadCardMessResult readCardResult;

    @Override
    protected void getTagName() {
        TAG = BuyGasICActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // Fills readCardResult before the quick-pick callback is registered, so a quick-pick tap
        // never runs against an unset card result.
        getDataShowInfo();
        fastClickView.setCallback(this);
    }

    private void getDataShowInfo() {
        String appMeterId = getIntent().getStringExtra("appMeterId");
        readCardResult = (ReadCardMessResult) getIntent().getSerializableExtra("read_card_result");
        balanceTv.setText(com.seltaza.igas.utils.StringUtils.trimNull(com.seltaza.igas.utils.StringUtils.formatDot2(readCardResult.getAccountBalance()), "--").concat(getString(R.string.unit_money)));
        // The balance text is always set, but its row is shown only when
        // AppConfigs.showIcBalance() allows it.
        balanceLl.setVisibility(AppConfigs.showIcBalance() ? View.VISIBLE : View.GONE);
        userGasType.setText(readCardResult.getUserTypeStr());
        icMeterType.setText(readCardResult.getCardLxStr());
        // Only the exact card type "12" selects the gas branch: the maximum shows as an integer
        // with the gas unit, and the hint, label and unit switch to gas. Any other value, null
        // included, shows a two-decimal money maximum.
        if (isGasMeter(readCardResult.getCardLx())) {
            maxGasAmountTv.setText(com.seltaza.igas.utils.StringUtils.getIntStr(readCardResult.getMaxPurchaseGas()));
            maxGasAmountTv.append(getString(R.string.unit_gas));
            gasAmountEt.setHint(R.string.input_buy_gas_amount);
            desTv.setText(R.string.buy_gas_amount);
            unitTv.setText(R.string.unit_gas);
        } else {
            maxGasAmountTv.setText(com.seltaza.igas.utils.StringUtils.formatDot2(readCardResult.getMaxPurchaseGas()));
            maxGasAmountTv.append(getString(R.string.unit_money));
            gasAmountEt.setHint(R.string.input_buy_gas_money);
            desTv.setText(R.string.charge_money);
            unitTv.setText(R.string.unit_money);
        }
        // Looked up by the appMeterId extra; the name and address pass through masking helpers
        // before display, while card number and company are shown as stored.
        meterInfo = ToolUtils.getMeterInfo(appMeterId);
        if (meterInfo != null) {
            userNoTv.setText(getString(R.string.user_no).concat(meterInfo.getArchivesCode()));
            userNameTv.setText(ToolUtils.desenUsername(meterInfo.getName()));
            userCardNoTv.setText(meterInfo.getCardNo());
            payApartmentTv.setText(meterInfo.getCompanyName());
            userAddressTv.setText(ToolUtils.desenUseraddress(meterInfo.getAddress()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the quick-pick list is requested again
        // when the user returns to this page.
        getCompanyInfo();
    }

    private void getCompanyInfo() {
        APIHelper.getInstance().queryMctBaseConfigList(new ReqHandler<Result<List<ComanyInfoBean>, Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Result<List<ComanyInfoBean>, Object> result) {
                LogUtil.d("aaaa","****queryMctBaseConfigList:"+result.getResult());
                List<ComanyInfoBean> loblist = result.getResult();
                // Only the first config entry is used; a null or empty list leaves the quick-pick
                // view unchanged.
                if (loblist != null && loblist.size() > 0) {
                    ComanyInfoBean comanyInfoBean = loblist.get(0);
                    if (comanyInfoBean != null) {
                        // The same "12" check picks between the gas list and the money list, so
                        // the quick picks match the unit shown in the input.
                        if (isGasMeter(readCardResult.getCardLx())) {
                            fastClickView.setMoneyList(comanyInfoBean.getIcGasAmtList());
                        } else {
                            fastClickView.setMoneyList(comanyInfoBean.getIcMoneyAmtList());
                        }
                    }
                }
            }

            @Override
            public void onFail(Result<List<ComanyInfoBean>, Object> result) {
                ToastUtil.showShort(getActivity(), result.getMessage());
            }

            @Override
            public void onDone() {

            }
        });

    }

    @Override
    protected void leftBtnClicked() {
        // Opens MainActivity, closes this page, then asks the application to finish each of the
        // listed flow activities by simple class name, so none of them remains behind the main
        // screen.
        toActivity(new Intent(this, MainActivity.class));
        UIUtils.finishPage(this);
        MyApplication.getInstance().finishAct(BindMeterActivity.class.getSimpleName());
        MyApplication.getInstance().finishAct(ReadCardActivity.class.getSimpleName());
        MyApplication.getInstance().finishAct(BindMeterDetailActivity.class.getSimpleName());
        MyApplication.getInstance().finishAct(BindMeterDetailListActivity.class.getSimpleName());
        MyApplication.getInstance().finishAct(ResultBindSuccessActivity.class.getSimpleName());
        MyApplication.getInstance().finishAct(MeterManageActivity.class.getSimpleName());   //清除表管理页面
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_buy_gas_ic;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String navTitle() {
        return getString(R.string.ic_card_purchase);
    }

    /**
     * Runs on every edit, including text set by moneyClick: the quick-pick highlight follows the
     * raw text and the button state is recomputed.
     */
    @OnTextChanged(R.id.buy_gas_amount_et)
    void gasAmountChange(CharSequence s, int start, int before, int count) {
        String number = s.toString();
        fastClickView.setNumState(number);
        buyGasBtn.setEnabled(checkBuyGasClickable());
    }

    @OnClick(R.id.buy_gas_btn)
    void buyGasClick() {
        orderBuyGas();
    }

    /**
     * 创建购气订单
     */
    private void orderBuyGas() {
        // The trimmed raw text is sent as the amount; besides the button state from
        // checkBuyGasClickable, ordering only requires a stored meter.
        if (meterInfo == null) {
            return;
        }
        // The trimmed raw text is sent as the amount.
        final String amount = gasAmountEt.getText().toString().trim();
        APIHelper.getInstance().orderBuyGas(new ReqHandler<Result<OrderResult, Object>>() {
            @Override
            public void onStart() {
                // The loading dialog opened here is closed in onDone.
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<OrderResult, Object> result) {
                Intent intent;
                // The payment page receives the meter id, the order result and an is_gas flag,
                // computed with the same "12" test as the display.
                intent = new Intent(BuyGasICActivity.this, PayConfirmICActivity.class);
                OrderResult orderResult = result.getResult();
                intent.putExtra("appMeterId", meterInfo.getAppMeterId());
                intent.putExtra("order_result", orderResult);
                intent.putExtra("is_gas", isGasMeter(readCardResult.getCardLx()));
                toActivity(intent);

            }

            @Override
            public void onFail(Result<OrderResult, Object> result) {
                ToastUtil.showLong(BuyGasICActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, meterInfo.getArchivesCode(), readCardResult.getReadCardId(), meterInfo.getAppMeterId(), amount);  //调取接口
    }

    /**
     * Parses the trimmed text as an int and compares it with the card's maximum parsed as a
     * double. With a maximum of "100", the text "50" gives true, "100" also gives true because
     * only a value greater than the maximum is refused, "150" gives false, and "0" gives false.
     */
    private boolean checkBuyGasClickable() {
        int amount = StringUtils.safeValueOf(gasAmountEt.getText().toString().trim());
        boolean result = amount > 0 && !(amount > CalculateUtil.safeParseDouble(readCardResult.getMaxPurchaseGas()));
        return result;
    }

    private void clearMoneyClickState() {
        fastClickView.clearClick();
    }

    @Override
    protected void addRightBtn() {
        // Adds a white text button on the right of the top bar that opens MeterManageActivity on
        // top of this page.
        View button = mTopBar.addRightTextButton(getResources().getString(R.string.other_meters), R.id.qmui_topbar_item_right_share);
        ((Button) button).setTextColor(getResources().getColor(R.color.white));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(new Intent(BuyGasICActivity.this, MeterManageActivity.class));
            }
        });
    }

    private boolean isGasMeter(String cardLx) {
        // Calling equals on the literal makes a null card type return false instead of throwing.
        return "12".equals(cardLx);
    }

    @Override
    public void moneyClick(String money) {
        // setText triggers the bound text watcher, so gasAmountChange refreshes the highlight and
        // the button state just as it does for typed input.
        gasAmountEt.setText(money);
    }
}
