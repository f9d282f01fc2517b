/*
 * Recharges an IoT gas meter chosen by the appMeterId intent extra. On start it loads the meter
 * and account details and the company configuration. That configuration supplies the quick amounts
 * and decides whether the balance row and the usage analysis link appear. A purchase is a chain of
 * callbacks: fetch the last-used pay channel, create an order, pay it with PayUtil for that
 * channel, then let QueryUtil query the outcome and report to queryResult, which opens the success
 * or failure page. Browser payment returns through onActivityResult and joins the chain at the
 * query step.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.BuyGasResult;
import com.seltaza.igas.entity.ComanyInfoBean;
import com.seltaza.igas.entity.IOTGasUse;
import com.seltaza.igas.entity.IOTMeter;
import com.seltaza.igas.entity.PayTypeInfo;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.enums.PayTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.ui.frament.GasRecordFragment;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.QueryUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.utils.payUtils.PayUtil;
import com.seltaza.igas.view.FastInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * 物联网表充值：输入金额(或快捷金额)下单，用上次的支付方式支付后查询结果；
 * 支持用气分析的公司可查看近期用气柱状图
 */
@Route(path = "/trans/iot-charge")
public class IOTChargeActivity extends MyBasePage implements FastInputView.FastClickCallback, QueryUtil.QueryCallback {
    /**
     * 柱状图至少显示的天数
     */
    private static final int BAR_COUNT = 7;

    @BindView(R.id.buy_iot_user_no_tv)
    TextView userNoTv;
    @BindView(R.id.buy_iot_meter_no_tv)
    TextView meterNoTv;
    @BindView(R.id.buy_iot_user_name_tv)
    TextView userNameTv;
    @BindView(R.id.buy_iot_pay_apartment_tv)
    TextView payApartmentTv;
    @BindView(R.id.buy_iot_user_address_tv)
    TextView userAddressTv;
    @BindView(R.id.buy_iot_account_balance_tv)
    TextView balanceTv;
    @BindView(R.id.buy_iot_amount_et)
    TextView gasAmountEt;
    @BindView(R.id.buy_iot_btn)
    Button buyGasBtn;
    @BindView(R.id.buy_iot_fv)
    FastInputView fastClickView;
    @BindView(R.id.buy_iot_analyze_tv)
    TextView analyzeTv;
    @BindView(R.id.iot_charge_balance_ll)
    LinearLayout balanceLl;

    /**
     * Key of the meter this page recharges. It is sent with the info, order and usage requests.
     */
    private String appMeterId;
    /**
     * Local meter record for appMeterId. It may be null, and then buyGasClick makes no purchase.
     */
    private MeterInfoEntity meterInfo;
    /**
     * Defaults to IOT and may be switched once in initView. It is sent with the pay-type, order,
     * pay and query steps.
     */
    private BizTypeEnum bizType = BizTypeEnum.IOT;

    @Override
    protected void getTagName() {
        TAG = IOTChargeActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        appMeterId = getIntent().getStringExtra("appMeterId");
        meterInfo = ToolUtils.getMeterInfo(appMeterId);
        // The other biz type is used only when the meter's gasmeterType code maps to the matching
        // meter type enum; a missing meter keeps IOT.
        if (meterInfo != null && MeterTypeEnum.SELTAZA_IOTMETER == MeterTypeEnum.ofCode(meterInfo.getGasmeterType())) {
            bizType = BizTypeEnum.SELTAZA_IOT;
        }
        fastClickView.setCallback(this);
        // The button starts disabled; gasAmountChange enables it once a positive amount is
        // entered.
        buyGasBtn.setEnabled(false);
        // Both requests are sent at once, and only queryIotInfo shows a loading dialog.
        getCompanyInfo();
        queryIotInfo();
    }

    private void queryIotInfo() {
        APIHelper.getInstance().queryIotInfo(new ReqHandler<Result<IOTMeter, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<IOTMeter, Object> result) {
                IOTMeter meter = result.getResult();
                userNoTv.setText(meter.getUserNo());
                meterNoTv.setText(meter.getMeterNo());
                // Name and address are shown desensitised. The balance gets two decimals with the
                // money unit appended.
                userNameTv.setText(ToolUtils.desenUsername(meter.getUserName()));
                payApartmentTv.setText(meter.getCompanyName());
                userAddressTv.setText(ToolUtils.desenUseraddress(meter.getAddress()));
                balanceTv.setText(StringUtils.formatDot2(meter.getAccountBalance()).concat(getString(R.string.unit_money)));
            }

            @Override
            public void onFail(Result<IOTMeter, Object> result) {
                ToastUtil.showShort(IOTChargeActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, appMeterId);
    }

    //快捷金额，及余额、用气分析是否显示
    private void getCompanyInfo() {
        APIHelper.getInstance().queryMctBaseConfigList(new ReqHandlerAdapter<Result<List<ComanyInfoBean>, Object>>() {
            @Override
            public void onSuccess(Result<List<ComanyInfoBean>, Object> result) {
                List<ComanyInfoBean> list = result.getResult();
                // Only the first configuration entry is used. An empty or null list leaves the
                // quick amounts and both views as the layout set them.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    ComanyInfoBean bean = list.get(0);
                    fastClickView.setMoneyList(bean.getIotAmtList());
                    // A flag equal to the string "0" shows its view; any other value, null
                    // included, hides it.
                    balanceLl.setVisibility("0".equals(bean.getSupportAccountBalance()) ? View.VISIBLE : View.GONE);
                    analyzeTv.setVisibility("0".equals(bean.getSupportGasAnalyze()) ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @OnTextChanged(R.id.buy_iot_amount_et)
    void gasAmountChange(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including text set by moneyClick, and gives the quick-amount view
        // the new text.
        fastClickView.setNumState(s.toString());
        // The button is enabled only for an amount above zero: "50" enables it and "0.00" disables
        // it.
        buyGasBtn.setEnabled(StringUtils.parseDouble(s.toString().trim()) > 0);
    }

    @Override
    public void moneyClick(String money) {
        // Setting the text fires gasAmountChange, which updates the quick-amount view and the
        // button state.
        gasAmountEt.setText(money);
    }

    @OnClick(R.id.buy_iot_btn)
    void buyGasClick() {
        final String amount = gasAmountEt.getText().toString().trim();
        // The amount is checked again before any request is sent.
        if (StringUtils.parseDouble(amount) <= 0) {
            ToastUtil.showShort(this, getString(R.string.input_charge_money));
            return;
        }
        // Without a local meter record there are no company or archives codes to order with, so
        // the tap does nothing.
        if (meterInfo == null) {
            return;
        }
        // 充值页没有支付方式列表，用上次使用的支付方式(没有时服务端给默认的)
        APIHelper.getInstance().getLstPayType(new ReqHandler<Result<PayTypeInfo, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<PayTypeInfo, Object> result) {
                // The returned channel code is not sent with the order; it is carried on to pay so
                // the payment uses that channel.
                buyGasOrder(amount, result.getResult().getChannelCode());
            }

            @Override
            public void onFail(Result<PayTypeInfo, Object> result) {
                ToastUtil.showShort(IOTChargeActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, ToolUtils.getUserId(), meterInfo.getCompanyCode(), bizType.code());
    }

    private void buyGasOrder(final String amount, final String channelCode) {
        APIHelper.getInstance().buyGasOrder(new ReqHandler<Result<BuyGasResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<BuyGasResult, Object> result) {
                // The order's transaction batch number identifies the payment and, later, the
                // result query.
                pay(channelCode, result.getResult().getTransactionBatchNum());
            }

            @Override
            public void onFail(Result<BuyGasResult, Object> result) {
                ToastUtil.showShort(IOTChargeActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, meterInfo.getCompanyCode(), amount, ToolUtils.getUserId(), "", bizType.code(), meterInfo.getArchivesCode(),
                meterInfo.getPayAgencyCode(), "", "", appMeterId, meterInfo.getCardNo(), "0", meterInfo.getRechargeType());
    }

    private void pay(String channelCode, final String transactionBatchNum) {
        // PayUtil picks the payment implementation from the biz type and the channel's pay type;
        // null means this page cannot pay through that channel.
        PayUtil payUtil = PayUtil.getUtil(bizType, PayTypeEnum.getPayType(channelCode), this, transactionBatchNum);
        if (payUtil == null) {
            ToastUtil.showShort(this, getString(R.string.pay_type_not_support));
            return;
        }
        payUtil.setPayCallback(new PayUtil.PayCallback() {
            @Override
            public void paySuccess(String payBatchNum) {
                LogUtil.d(TAG, "支付成功 batch" + payBatchNum);
                // Success hands both batch numbers to the result query; failure only shows the
                // message in a long toast.
                startQuery(transactionBatchNum, payBatchNum);
            }

            @Override
            public void payFailed(String msg) {
                ToastUtil.show(IOTChargeActivity.this, msg, Toast.LENGTH_LONG);
            }
        });
        payUtil.pay();
    }

    private void startQuery(String transactionBatchNum, String payBatchNum) {
        // This dialog stays open until queryResult closes it.
        showLoadingDialog(getString(R.string.querying_result));
        new QueryUtil(bizType, payBatchNum, transactionBatchNum, this).queryState();
    }

    @Override
    public void queryResult(String transactionBatchNum, String payBatchNum, boolean pay, boolean issue, String amount, String rechargeInfos) {
        closeLoadingDialog();
        // The amount shown comes from the query result, formatted to two decimals with the money
        // unit appended.
        String amountStr = StringUtils.formatDot2(amount).concat(getString(R.string.unit_money));
        // Only the pay flag chooses between the success page and the failure page.
        if (pay) {
            ResultChargeSuccessActivity.toSuccess(this, transactionBatchNum, getString(R.string.charge_result), getString(R.string.charge_success), amountStr, bizType);
        } else {
            ResultPayFailActivity.toFailPage(this, getString(R.string.charge_result), getString(R.string.pay_fail), amountStr, transactionBatchNum, bizType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 网页支付(请求码25)返回refresh时查询结果
        if (Constants.REQ_HTML_PAY_RESULT == requestCode && resultCode == RESULT_OK && data != null
                && "refresh".equals(data.getStringExtra("payResult"))) {
            // Both batch numbers come from the extras of the returned intent.
            startQuery(data.getStringExtra("transactionBatchNum"), data.getStringExtra("payBatchNum"));
        }
    }

    //用气分析：近期每日用气量柱状图
    @OnClick(R.id.buy_iot_analyze_tv)
    void gasUseClick() {
        APIHelper.getInstance().queryIotUsage(new ReqHandler<Result<List<IOTGasUse>, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<List<IOTGasUse>, Object> result) {
                // The response is copied into an ArrayList for the fragment. A null result still
                // replaces the fragment, with an empty list.
                ArrayList<IOTGasUse> list = new ArrayList<>();
                if (result.getResult() != null) {
                    list.addAll(result.getResult());
                }
                // commitAllowingStateLoss lets the replace go through even if the response arrives
                // after the activity's state was saved.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.iot_gas_record_fl, GasRecordFragment.newInstance(list, BAR_COUNT))
                        .commitAllowingStateLoss();
            }

            @Override
            public void onFail(Result<List<IOTGasUse>, Object> result) {
                ToastUtil.showShort(IOTChargeActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, appMeterId, "1");
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_iot_charge;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.to_charge_money_iot_manage);
    }
}
