/*
 * Confirms an IC card gas purchase from the "order_result" extra, showing the purchase amount,
 * ladder price rows, fee rows and totals. The user pays either from the account balance, when the
 * checkbox is offered and ticked, or through a loaded payment channel. confirmPay places the order
 * and passes its transaction batch number to deduction or pay; both end in startQuery, and
 * QueryUtil calls queryResult. A paid result hands card, company and amount data to
 * WriteCardActivity and closes the purchase pages behind it; an unpaid one opens the failure page.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.entity.BuyGasResult;
import com.seltaza.igas.entity.DeductResult;
import com.seltaza.igas.entity.FeeDetail;
import com.seltaza.igas.entity.LadderPrice;
import com.seltaza.igas.entity.OrderResult;
import com.seltaza.igas.entity.PayTypeInfo;
import com.seltaza.igas.entity.WriteCardPageParams;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.enums.PayTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.ui.adapter.PayTypeAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.CalculateUtil;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.QueryUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.utils.payUtils.PayUtil;
import com.seltaza.igas.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * IC卡购气支付确认：展示阶梯价格和费用明细，下单后用所选支付方式支付（或余额支付），
 * 查询到支付成功后去写卡
 */
public class PayConfirmICActivity extends MyBasePage implements QueryUtil.QueryCallback {
    @BindView(R.id.pay_ic_buy_label_tv)
    TextView buyLabelTv;
    @BindView(R.id.pay_ic_buy_amount_tv)
    TextView buyAmountTv;
    @BindView(R.id.pay_ic_ladder_ll)
    LinearLayout ladderLl;
    @BindView(R.id.pay_ic_fee_ll)
    LinearLayout feeLl;
    @BindView(R.id.pay_ic_fee_total_tv)
    TextView feeTotalTv;
    @BindView(R.id.pay_ic_coupon_tv)
    TextView couponTv;
    @BindView(R.id.pay_ic_total_cost_tv)
    TextView totalCostTv;
    @BindView(R.id.pay_ic_balance_cb)
    CheckBox balanceCb;
    @BindView(R.id.pay_ic_listview)
    ListViewForScrollView payTypeLv;

    private String appMeterId;
    private OrderResult orderResult;
    private boolean isGas;
    private MeterInfoEntity meterInfo;
    /**
     * Set in initView from the meter type, then sent with the channel lookups and the order and
     * passed to PayUtil, QueryUtil and the card writing page.
     */
    private BizTypeEnum bizType;
    private List<PayTypeInfo> payTypeInfos = new ArrayList<>();
    private PayTypeAdapter adapter;
    /**
     * Each startQuery replaces this with a new instance.
     */
    private QueryUtil queryUtil;

    @Override
    protected void getTagName() {
        TAG = PayConfirmICActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        appMeterId = getIntent().getStringExtra("appMeterId");
        orderResult = (OrderResult) getIntent().getSerializableExtra("order_result");
        // A missing is_gas extra means false, which treats the card as a money card; the label,
        // the unit and the computationRule flag all follow this value.
        isGas = getIntent().getBooleanExtra("is_gas", false);
        meterInfo = ToolUtils.getMeterInfo(appMeterId);
        // Meter type SELTAZA_ICMETER selects ESLINKIC_IC and any other type selects IC; this line
        // needs meterInfo to be non-null.
        bizType = MeterTypeEnum.SELTAZA_ICMETER.code().equals(meterInfo.getGasmeterType()) ? BizTypeEnum.ESLINKIC_IC : BizTypeEnum.IC;

        String money = getString(R.string.unit_money);
        // 气量卡买的是气量，金额卡买的是金额
        buyLabelTv.setText(isGas ? R.string.buy_gas_amount : R.string.charge_money);
        // The purchase amount is only passed through trimNull, while the totals below are
        // formatted to two decimals.
        buyAmountTv.setText(StringUtils.trimNull(orderResult.getPurchaseGas()).concat(getString(isGas ? R.string.unit_gas : R.string.unit_money)));
        if (orderResult.getPriceRecordList() != null) {
            for (LadderPrice price : orderResult.getPriceRecordList()) {
                // Each ladder step becomes a row: its quantity interval plus the gas unit as the
                // label, and the price followed by the money unit, a slash and the gas unit as the
                // value.
                addRow(ladderLl, price.getQuantityInterval().concat(getString(R.string.unit_gas)),
                        price.getPrice().concat(money).concat("/").concat(getString(R.string.unit_gas)));
            }
        }
        if (orderResult.getSeltazaFeeRecordList() != null) {
            for (FeeDetail fee : orderResult.getSeltazaFeeRecordList()) {
                // The value reads price × quantity = cost; for example price 3, quantity 2 and
                // cost 6 give "3 × 2 = 6" followed by the money unit, using the strings as
                // received without recomputing them.
                addRow(feeLl, fee.getFeeItem(), fee.getFeePrice() + " × " + fee.getFeeQuantity() + " = " + fee.getFeeCost() + money);
            }
        }
        feeTotalTv.setText(StringUtils.formatDot2(orderResult.getFeeTotal()).concat(money));
        couponTv.setText(StringUtils.formatDot2(orderResult.getFeeCoupon()).concat(money));
        totalCostTv.setText(StringUtils.formatDot2(orderResult.getTotalCost()).concat(money));

        // 余额够付整笔订单时才能选余额支付
        boolean balanceEnough = AppConfigs.showIcBalance() && CalculateUtil.safeParseDouble(orderResult.getAccountBalance()) > 0
                && CalculateUtil.safeParseDouble(orderResult.getAccountBalance()) >= CalculateUtil.safeParseDouble(orderResult.getTotalCost());
        balanceCb.setVisibility(balanceEnough ? View.VISIBLE : View.GONE);
        // The label is filled even when the box stays hidden.
        balanceCb.setText(String.format(getString(R.string.pay_ic_balance_format), StringUtils.formatDot2(orderResult.getAccountBalance())));
        balanceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // A ticked box hides the channel list, and confirmPay then skips the channel
                // check; unticking brings the list back.
                payTypeLv.setVisibility(checked ? View.GONE : View.VISIBLE);
            }
        });

        adapter = new PayTypeAdapter(this, payTypeInfos);
        payTypeLv.setAdapter(adapter);
        getPayTypes();
    }

    /**
     * Inflates with attachToRoot false so the row takes its layout parameters from parent, then
     * adds it once explicitly.
     */
    private void addRow(LinearLayout parent, String label, String value) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_pay_ic_price, parent, false);
        ((TextView) row.findViewById(R.id.item_pay_ic_label_tv)).setText(label);
        ((TextView) row.findViewById(R.id.item_pay_ic_value_tv)).setText(value);
        parent.addView(row);
    }

    /**
     * 加载该公司的支付方式，再选中上次使用的方式
     */
    private void getPayTypes() {
        APIHelper.getInstance().getPayTypes(new ReqHandlerAdapter<Result<ArrayList<PayTypeInfo>, Object>>() {
            @Override
            public void onSuccess(Result<ArrayList<PayTypeInfo>, Object> result) {
                // Rows are appended to the list the adapter was built with, and the last used
                // channel is requested only afterwards, so the preselection applies to loaded
                // rows.
                payTypeInfos.addAll(result.getResult());
                adapter.notifyDataSetChanged();
                APIHelper.getInstance().getLstPayType(new ReqHandlerAdapter<Result<PayTypeInfo, Object>>() {
                    @Override
                    public void onSuccess(Result<PayTypeInfo, Object> last) {
                        adapter.setSelectedChannel(last.getResult().getChannelCode());
                    }
                }, ToolUtils.getUserId(), meterInfo.getCompanyCode(), bizType.code());
            }
        }, ToolUtils.getUserId(), meterInfo.getCompanyCode(), "1", bizType.code());
    }

    @OnItemClick(R.id.pay_ic_listview)
    void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The selection is held in the adapter by channel code.
        adapter.setSelectedChannel(adapter.getItem(i).getChannelCode());
    }

    @OnClick(R.id.pay_ic_sure_btn)
    void confirmPay() {
        // The checkbox is read once and captured, so the order callback acts on the choice made at
        // tap time even if the box changes while the request is pending.
        final boolean deduct = balanceCb.isChecked();
        if (!deduct && StringUtils.isEmpty(adapter.getPayTypeCode())) {
            ToastUtil.showShort(this, getString(R.string.pay_ic_choose_pay_type));
            return;
        }
        // On success the transaction batch number goes to deduction or channel payment, matching
        // the deduct flag sent with the order.
        APIHelper.getInstance().buyGasOrder(new ReqHandler<Result<BuyGasResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<BuyGasResult, Object> result) {
                String transactionBatchNum = result.getResult().getTransactionBatchNum();
                if (deduct) {
                    deduction(transactionBatchNum);
                } else {
                    pay(transactionBatchNum);
                }
            }

            @Override
            public void onFail(Result<BuyGasResult, Object> result) {
                ToastUtil.showShort(PayConfirmICActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
            // computationRule：气量卡按气量(1)，金额卡按金额(0)
        }, meterInfo.getCompanyCode(), orderResult.getTotalCost(), ToolUtils.getUserId(), orderResult.getPurchaseGas(),
                bizType.code(), meterInfo.getArchivesCode(), meterInfo.getPayAgencyCode(), orderResult.getOrderId(),
                orderResult.getOrganizationNo(), appMeterId, meterInfo.getCardNo(), deduct ? "1" : "0", isGas ? "1" : "0");
    }

    private void pay(final String transactionBatchNum) {
        // The channel comes from the adapter's selected code, mapped through PayTypeEnum.
        PayUtil payUtil = PayUtil.getUtil(bizType, PayTypeEnum.getPayType(adapter.getPayTypeCode()), this, transactionBatchNum);
        payUtil.setPayCallback(new PayUtil.PayCallback() {
            @Override
            public void paySuccess(String payBatchNum) {
                // A channel success only starts the status query; the page moves on from
                // queryResult.
                startQuery(transactionBatchNum, payBatchNum);
            }

            @Override
            public void payFailed(String msg) {
                ToastUtil.showLong(PayConfirmICActivity.this, msg);
            }
        });
        payUtil.pay();
    }

    /**
     * 余额支付整笔订单
     */
    private void deduction(final String transactionBatchNum) {
        // The pay batch number returned by the deduction feeds the same status query as a channel
        // payment.
        APIHelper.getInstance().deduct(new ReqHandler<Result<DeductResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<DeductResult, Object> result) {
                startQuery(transactionBatchNum, result.getResult().getPayBatchNum());
            }

            @Override
            public void onFail(Result<DeductResult, Object> result) {
                ToastUtil.showShort(PayConfirmICActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, transactionBatchNum);
    }

    public void startQuery(String transactionBatchNum, String payBatchNum) {
        // This dialog stays up until queryResult closes it, and the page itself receives the
        // result as the callback.
        showLoadingDialog(getString(R.string.querying_result));
        queryUtil = new QueryUtil(bizType, payBatchNum, transactionBatchNum, this);
        queryUtil.queryState();
    }

    @Override
    public void queryResult(String transactionBatchNum, String payBatchNum, boolean pay, boolean issue, String amount, String rechargeInfos) {
        closeLoadingDialog();
        LogUtil.d(TAG, transactionBatchNum + " pay=" + pay);
        // An unpaid result shows the order's total rather than the queried amount and leaves this
        // page open.
        if (!pay) {
            ResultPayFailActivity.toFailPage(this, getString(R.string.buy_gas_result), getString(R.string.pay_ic_fail),
                    StringUtils.formatDot2(orderResult.getTotalCost()).concat(getString(R.string.unit_money)), transactionBatchNum, bizType);
            return;
        }
        // 已付款，把气写入卡中
        WriteCardPageParams pageParams = new WriteCardPageParams();
        pageParams.setAppMeterId(appMeterId);
        pageParams.setBiztype(bizType);
        pageParams.setCardNo(meterInfo.getCardNo());
        pageParams.setCompanyCode(meterInfo.getCompanyCode());
        pageParams.setIcCardType(ICCardTypeEnum.ofBizCardTypeCode(meterInfo.getIcType()));
        pageParams.setFactoryCode(meterInfo.getFactoryCode());
        pageParams.setTransactionBatchNum(transactionBatchNum);
        pageParams.setArchivesCode(meterInfo.getArchivesCode());
        // The gas or money flag and the amount carry the same reading of the purchase that this
        // page used.
        pageParams.setGasMeter(isGas);
        pageParams.setBuyAmount(orderResult.getPurchaseGas());
        Intent intent = new Intent(this, WriteCardActivity.class);
        intent.putExtra("write_page_info", pageParams);
        ToastUtil.showShort(this, getString(R.string.pay_ic_success));
        toActivity(intent);
        // 付款后不再回到购气页面
        MyApplication.getInstance().finishAct(BuyGasICActivity.class.getSimpleName());
        MyApplication.getInstance().finishAct(ReadCardActivity.class.getSimpleName());
        // This page closes last, after the card writing page has been started.
        UIUtils.finishPage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQ_HTML_PAY_RESULT：网页支付返回，"refresh"时重新查询
        if (Constants.REQ_HTML_PAY_RESULT == requestCode && resultCode == RESULT_OK && data != null
                && "refresh".equals(data.getStringExtra("payResult"))) {
            // The returned intent carries both batch numbers, so the query restarts from what the
            // web payment reports.
            startQuery(data.getStringExtra("transactionBatchNum"), data.getStringExtra("payBatchNum"));
        }
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_pay_confirm_ic;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.pay_ic_title);
    }
}
