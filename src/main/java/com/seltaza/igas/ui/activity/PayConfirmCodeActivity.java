/*
 * Shows a gas purchase order passed in as the serialized "order_result" extra and pays it, either
 * by deducting the account balance or through a chosen payment channel. initView fills the amounts
 * and fee rows and decides between deduction and channel payment. Only when paying by channel does
 * it load the channel list and then preselect the last used one. confirmBuy places the order,
 * whose transaction batch number feeds deduction or pay; both paths end in startQuery, and
 * QueryUtil answers through queryResult, which opens the success or failure page.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.BuyGasResult;
import com.seltaza.igas.entity.DeductResult;
import com.seltaza.igas.entity.FeeDetail;
import com.seltaza.igas.entity.OrderResult;
import com.seltaza.igas.entity.PayTypeInfo;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.PayTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.PayTypeAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.QueryUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.utils.payUtils.PayUtil;
import com.seltaza.igas.view.ListViewForScrollView;

import java.util.ArrayList;

/**
 * 代码表购气确认：显示购气订单(order_result)的气量、费用明细，余额够付时用余额抵扣，
 * 否则选支付方式支付；支付成功后结果页显示输入燃气表的购买码
 */
public class PayConfirmCodeActivity extends MyBasePage implements QueryUtil.QueryCallback {
    @BindView(R.id.pay_code_gas_tv)
    TextView gasTv;
    @BindView(R.id.pay_code_total_tv)
    TextView totalTv;
    @BindView(R.id.pay_code_balance_tv)
    TextView balanceTv;
    @BindView(R.id.pay_code_fee_ll)
    LinearLayout feeLl;
    @BindView(R.id.pay_code_deduction_remind_tv)
    TextView deduceRemindTv;
    @BindView(R.id.pay_code_listview)
    ListViewForScrollView payTypeLv;

    /**
     * Fixed for this page; its code is sent with the channel lookups and the order, and it is
     * passed to PayUtil, QueryUtil and the result pages.
     */
    private BizTypeEnum bizType = BizTypeEnum.SELTAZA_CODE;
    private OrderResult orderResult;
    private MeterInfoEntity meterInfo;
    private PayTypeAdapter adapter;
    /**
     * Refilled in place by getPayTypes, followed by notifyDataSetChanged on the adapter built over
     * it.
     */
    private ArrayList<PayTypeInfo> payTypeInfos = new ArrayList<>();
    /**
     * 余额够付全部金额时用余额抵扣，不再选支付方式
     */
    private boolean isDeduce;

    @Override
    protected void getTagName() {
        TAG = PayConfirmCodeActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        orderResult = (OrderResult) getIntent().getSerializableExtra("order_result");
        // getPayTypes and confirmBuy both return without doing anything while meterInfo is null.
        meterInfo = ToolUtils.getMeterInfo(getIntent().getStringExtra("appMeterId"));
        adapter = new PayTypeAdapter(this, payTypeInfos);
        payTypeLv.setAdapter(adapter);
        String unit = getString(R.string.unit_money);
        gasTv.setText(StringUtils.getIntStr(orderResult.getPurchaseGas()).concat(getString(R.string.unit_gas)));
        totalTv.setText(StringUtils.formatDot2(orderResult.getTotalCost()).concat(unit));
        balanceTv.setText(StringUtils.formatDot2(orderResult.getAccountBalance()).concat(unit));
        // A null fee list leaves the fee block empty; otherwise each fee gets its own padded
        // TextView, filled through fee_detail_format with item, quantity, price and the cost to
        // two decimals.
        if (orderResult.getSeltazaFeeRecordList() != null) {
            for (FeeDetail fee : orderResult.getSeltazaFeeRecordList()) {
                TextView feeTv = new TextView(this);
                feeTv.setPadding(24, 8, 24, 8);
                feeTv.setText(String.format(getString(R.string.fee_detail_format), fee.getFeeItem(), fee.getFeeQuantity(),
                        fee.getFeePrice(), StringUtils.formatDot2(fee.getFeeCost())));
                feeLl.addView(feeTv);
            }
        }
        // Deduction needs a positive total fully covered by the balance: a total of 50.00 with a
        // balance of 60.00 deduces, a balance of 40.00 does not, and a total of 0 never deduces
        // whatever the balance.
        double total = StringUtils.parseDouble(orderResult.getTotalCost());
        isDeduce = total > 0 && StringUtils.parseDouble(orderResult.getAccountBalance()) >= total;
        // The reminder and the channel list are never shown together, and the channel request is
        // skipped entirely when deducting.
        deduceRemindTv.setVisibility(isDeduce ? View.VISIBLE : View.GONE);
        payTypeLv.setVisibility(isDeduce ? View.GONE : View.VISIBLE);
        if (!isDeduce) {
            getPayTypes();
        }
    }

    //支付方式，并选中上次用过的
    private void getPayTypes() {
        if (meterInfo == null) {
            return;
        }
        APIHelper.getInstance().getPayTypes(new ReqHandlerAdapter<Result<ArrayList<PayTypeInfo>, Object>>() {
            @Override
            public void onSuccess(Result<ArrayList<PayTypeInfo>, Object> result) {
                // Clearing first stops a repeated call from listing the channels twice.
                payTypeInfos.clear();
                payTypeInfos.addAll(result.getResult());
                adapter.notifyDataSetChanged();
                // Runs only after the list has been filled, so the preselection is applied to the
                // loaded channels.
                getLastPayType();
            }
        }, ToolUtils.getUserId(), meterInfo.getCompanyCode(), "1", bizType.code());
    }

    private void getLastPayType() {
        APIHelper.getInstance().getLstPayType(new ReqHandlerAdapter<Result<PayTypeInfo, Object>>() {
            @Override
            public void onSuccess(Result<PayTypeInfo, Object> result) {
                // With no earlier channel nothing is preselected, and the user must tap one before
                // confirming.
                if (result.getResult() != null) {
                    adapter.setSelectedChannel(result.getResult().getChannelCode());
                }
            }
        }, ToolUtils.getUserId(), meterInfo.getCompanyCode(), bizType.code());
    }

    @OnItemClick(R.id.pay_code_listview)
    void onItemClick(int position) {
        // The selection is held in the adapter by channel code rather than by position.
        adapter.setSelectedChannel(adapter.getItem(position).getChannelCode());
    }

    @OnClick(R.id.pay_code_sure_btn)
    void confirmBuy() {
        if (meterInfo == null) {
            return;
        }
        // A channel is only required when paying through one; deduction goes ahead with nothing
        // selected.
        if (!isDeduce && StringUtils.isEmpty(adapter.getPayTypeCode())) {
            ToastUtil.showShort(this, getString(R.string.select_pay_type));
            return;
        }
        // The deduct flag "1" or "0" sent with the order matches isDeduce, which also picks the
        // second step once the order's transaction batch number comes back.
        APIHelper.getInstance().buyGasOrder(new ReqHandler<Result<BuyGasResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<BuyGasResult, Object> result) {
                if (isDeduce) {
                    deduction(result.getResult().getTransactionBatchNum());
                } else {
                    pay(result.getResult().getTransactionBatchNum());
                }
            }

            @Override
            public void onFail(Result<BuyGasResult, Object> result) {
                ToastUtil.showShort(PayConfirmCodeActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, meterInfo.getCompanyCode(), orderResult.getTotalCost(), ToolUtils.getUserId(), orderResult.getPurchaseGas(),
                bizType.code(), meterInfo.getArchivesCode(), meterInfo.getPayAgencyCode(), orderResult.getOrderId(),
                orderResult.getOrganizationNo(), meterInfo.getAppMeterId(), meterInfo.getCardNo(), isDeduce ? "1" : "0",
                meterInfo.getRechargeType());
    }

    private void pay(final String transactionBatchNum) {
        // The selected channel code is mapped to a PayTypeEnum; a null PayUtil means this business
        // type and channel pair has no payment helper, and the user is told so.
        PayUtil payUtil = PayUtil.getUtil(bizType, PayTypeEnum.getPayType(adapter.getPayTypeCode()), this, transactionBatchNum);
        if (payUtil == null) {
            ToastUtil.showShort(this, getString(R.string.pay_type_not_support));
            return;
        }
        payUtil.setPayCallback(new PayUtil.PayCallback() {
            @Override
            public void paySuccess(String payBatchNum) {
                LogUtil.d(TAG, "支付成功 batch" + payBatchNum);
                // A channel success is not final: both batch numbers go to the status query, which
                // decides the result page.
                startQuery(transactionBatchNum, payBatchNum);
            }

            @Override
            public void payFailed(String msg) {
                ToastUtil.show(PayConfirmCodeActivity.this, msg, Toast.LENGTH_LONG);
            }
        });
        payUtil.pay();
    }

    //余额抵扣
    private void deduction(final String transactionBatchNum) {
        // Deducts from the balance against the order's batch number; the returned pay batch number
        // then feeds the same status query as a channel payment.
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
                ToastUtil.showShort(PayConfirmCodeActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, transactionBatchNum);
    }

    private void startQuery(String transactionBatchNum, String payBatchNum) {
        // This dialog stays up until queryResult closes it.
        showLoadingDialog(getString(R.string.querying_result));
        // The page itself is the QueryCallback, so the outcome arrives in queryResult.
        new QueryUtil(bizType, payBatchNum, transactionBatchNum, this).queryState();
    }

    @Override
    public void queryResult(String transactionBatchNum, String payBatchNum, boolean pay, boolean issue, String amount, String rechargeInfos) {
        closeLoadingDialog();
        // The amount shown comes from the query result, not from the order, formatted to two
        // decimals with the money unit appended.
        String amountStr = StringUtils.formatDot2(amount).concat(getString(R.string.unit_money));
        // Only the pay flag decides between the two pages; on success rechargeInfos goes to the
        // success page with the transaction batch number.
        if (pay) {
            ResultChargeSuccessActivity.toSuccessCode(this, transactionBatchNum, getString(R.string.buy_gas_result),
                    getString(R.string.code_pay_success), amountStr, bizType, rechargeInfos);
        } else {
            ResultPayFailActivity.toFailPage(this, getString(R.string.buy_gas_result), getString(R.string.pay_fail), amountStr, transactionBatchNum, bizType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 网页支付(请求码25)返回refresh时重新查询
        if (Constants.REQ_HTML_PAY_RESULT == requestCode && resultCode == RESULT_OK && data != null
                && "refresh".equals(data.getStringExtra("payResult"))) {
            // Both batch numbers are read from the returned intent, so the query runs on what the
            // web payment reports rather than on state kept by this page.
            startQuery(data.getStringExtra("transactionBatchNum"), data.getStringExtra("payBatchNum"));
        }
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_pay_confirm_code;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.pay_confirm_code);
    }
}
