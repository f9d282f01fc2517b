/*
 * Loads one transaction by transId and busiCode, fills the detail texts and a list of fee rows,
 * and decides from the business type and transaction status whether to show the write button. The
 * detail query runs on each resume, and each result rebuilds the fee rows and the button's
 * visibility. Writing first needs the matching entry from the user's unwritten IC transactions,
 * found by transaction number, before WriteCardActivity opens. Back handling depends on whether
 * the page was reached from a payment result.
 */
package com.seltaza.igas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.FeeDetail;
import com.seltaza.igas.entity.OrderDetailResp;
import com.seltaza.igas.entity.UnWriteInfo;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

import java.util.List;

/**
 * 订单详情(transactionDetail)。IC卡订单已支付未写卡(交易状态"3")时可去写卡，
 * is2Write为true时加载后直接去写卡；从结果页(isFromSuccess)进来时返回首页
 */
@Route(path = "/trans/order-detail")
public class OrderDetailActivity extends MyBasePage {
    /**
     * 已付款待执行：IC卡订单即已支付未写卡
     */
    private static final String TRAN_STATUS_UNWRITE = "3";

    @BindView(R.id.order_detail_business_tv)
    TextView businessTv;
    @BindView(R.id.order_detail_status_tv)
    TextView statusTv;
    @BindView(R.id.order_detail_amount_tv)
    TextView amountTv;
    @BindView(R.id.order_detail_pay_status_tv)
    TextView payStatusTv;
    @BindView(R.id.order_detail_channel_tv)
    TextView channelTv;
    @BindView(R.id.order_detail_account_pay_tv)
    TextView accountPayTv;
    @BindView(R.id.order_detail_pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.order_detail_no_tv)
    TextView transNoTv;
    @BindView(R.id.order_detail_time_tv)
    TextView timeTv;
    @BindView(R.id.order_detail_user_no_tv)
    TextView userNoTv;
    @BindView(R.id.order_detail_user_name_tv)
    TextView userNameTv;
    @BindView(R.id.order_detail_address_tv)
    TextView addressTv;
    @BindView(R.id.order_detail_meter_no_tv)
    TextView meterNoTv;
    @BindView(R.id.order_detail_gas_tv)
    TextView gasTv;
    @BindView(R.id.order_detail_code_tv)
    TextView codeTv;
    @BindView(R.id.order_detail_fee_ll)
    LinearLayout feeLl;
    @BindView(R.id.order_detail_write_btn)
    Button writeBtn;

    /**
     * Used both as the detail query key and to pick the matching unwritten IC transaction in
     * toWrite.
     */
    private String transId;
    private String busiCode;
    /**
     * When true, backing out also starts MainActivity.
     */
    private boolean isFromSuccess;
    /**
     * toOrderDetail never sets this extra, so pages opened through it start with false.
     */
    private boolean is2Write;

    /**
     * 转到此页面
     */
    public static void toOrderDetail(Context context, String transId, String busiCode, boolean isFromSuccess) {
        // initView reads these extras back under the same keys.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("transId", transId);
        intent.putExtra("busiCode", busiCode);
        intent.putExtra("isFromSuccess", isFromSuccess);
        context.startActivity(intent);
    }

    @Override
    protected void getTagName() {
        TAG = OrderDetailActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        transId = getIntent().getStringExtra("transId");
        busiCode = getIntent().getStringExtra("busiCode");
        isFromSuccess = getIntent().getBooleanExtra("isFromSuccess", false);
        is2Write = getIntent().getBooleanExtra("is2Write", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 写卡回来后状态会变，每次回到页面重新查询
        transactionDetail();
    }

    private void transactionDetail() {
        APIHelper.getInstance().transactionDetail(new ReqHandler<Result<OrderDetailResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<OrderDetailResp, Object> result) {
                showDetail(result.getResult());
            }

            @Override
            public void onFail(Result<OrderDetailResp, Object> result) {
                ToastUtil.showShort(OrderDetailActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, transId, busiCode);
    }

    private void showDetail(OrderDetailResp detail) {
        String unit = getString(R.string.unit_money);
        businessTv.setText(detail.getBusinessName());
        statusTv.setText(detail.getStatusDescript());
        // Money fields are formatted to two decimals and get the currency unit appended; channel,
        // meter number, gas and meter code pass through StringUtils.trimNumNull.
        amountTv.setText(StringUtils.formatDot2(detail.getAmount()).concat(unit));
        payStatusTv.setText(detail.getPayStatusStr());
        channelTv.setText(StringUtils.trimNumNull(detail.getChannelName()));
        accountPayTv.setText(StringUtils.formatDot2(detail.getAccountPay()).concat(unit));
        payMoneyTv.setText(StringUtils.formatDot2(detail.getPayMoney()).concat(unit));
        transNoTv.setText(detail.getTransactionBatchNum());
        timeTv.setText(detail.getCreateTime());
        userNoTv.setText(detail.getUserNo());
        userNameTv.setText(ToolUtils.desenUsername(detail.getUserName()));
        addressTv.setText(ToolUtils.desenUseraddress(detail.getTransactionObject()));
        meterNoTv.setText(StringUtils.trimNumNull(detail.getMeterNo()));
        gasTv.setText(StringUtils.trimNumNull(detail.getGas()));
        codeTv.setText(StringUtils.trimNumNull(detail.getCodeForMeter()));
        // showDetail runs after every resume, so old fee rows are removed before the list is
        // rebuilt; without this the rows would pile up.
        feeLl.removeAllViews();
        if (detail.getFeeList() != null) {
            for (FeeDetail fee : detail.getFeeList()) {
                // Entries with an empty fee item get no row.
                if (StringUtils.isEmpty(fee.getFeeItem())) {
                    continue;
                }
                TextView feeTv = new TextView(this);
                // setPadding takes pixels, so this spacing does not scale with screen density.
                feeTv.setPadding(24, 8, 24, 8);
                // The format resource receives the item, quantity, price and two-decimal cost, in
                // that order.
                feeTv.setText(String.format(getString(R.string.fee_detail_format), fee.getFeeItem(), fee.getFeeQuantity(),
                        fee.getFeePrice(), StringUtils.formatDot2(fee.getFeeCost())));
                feeLl.addView(feeTv);
            }
        }
        // The business code is trimmed before the lookup; any result other than IC or ESLINKIC_IC
        // hides the button.
        BizTypeEnum bizType = BizTypeEnum.ofBizCode(StringUtils.trimNull(detail.getBusinessCode()));
        // Example: an IC order with tran status "3" shows the button, while the same order with
        // any other status, or a non-IC order with status "3", hides it.
        boolean unWrite = (bizType == BizTypeEnum.IC || bizType == BizTypeEnum.ESLINKIC_IC)
                && TRAN_STATUS_UNWRITE.equals(detail.getTranStatus());
        writeBtn.setVisibility(unWrite ? View.VISIBLE : View.GONE);
        if (unWrite && is2Write) {
            // 只自动去写卡一次，写卡页返回后留在详情页
            is2Write = false;
            toWrite();
        }
    }

    /**
     * 写卡参数和未写卡订单页一样取自未写卡交易
     */
    @OnClick(R.id.order_detail_write_btn)
    void toWrite() {
        // Fetches the current user's unwritten IC transactions and opens the card writer for the
        // one whose batch number equals transId.
        APIHelper.getInstance().getUnWriteICTrans(new ReqHandler<Result<List<UnWriteInfo>, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<List<UnWriteInfo>, Object> result) {
                if (result.getResult() != null) {
                    for (UnWriteInfo info : result.getResult()) {
                        // Only the first match is used; a null list or no match falls through to
                        // the toast saying no write is needed.
                        if (transId.equals(info.getTransactionBatchNum())) {
                            toWriteCard(info);
                            return;
                        }
                    }
                }
                ToastUtil.showShort(OrderDetailActivity.this, getString(R.string.order_no_need_write));
            }

            @Override
            public void onFail(Result<List<UnWriteInfo>, Object> result) {
                ToastUtil.showShort(OrderDetailActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, ToolUtils.getUserId());
    }

    private void toWriteCard(UnWriteInfo info) {
        Intent intent = new Intent(this, WriteCardActivity.class);
        // Built with UnWriteOrdersActivity.toPageParams and passed under the write_page_info key.
        intent.putExtra("write_page_info", UnWriteOrdersActivity.toPageParams(info));
        toActivity(intent);
    }

    @Override
    protected void leftBtnClicked() {
        // Routed through onBackPressed so the title bar button and the system back key behave
        // alike.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 从支付结果页进来的，返回首页
        if (isFromSuccess) {
            // MainActivity is started before this page finishes; without the flag, only the finish
            // happens.
            toActivity(new Intent(this, MainActivity.class));
        }
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.title_order_detail);
    }
}
