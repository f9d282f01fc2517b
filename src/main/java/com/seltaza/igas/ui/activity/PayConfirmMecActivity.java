/*
 * Confirms and carries out a payment for a meter bill or a prepayment, driven by the
 * OrderBillParams passed in the intent. initView shows either the prepay amount or the bill
 * breakdown, and it loads the payment channels with the user's last choice unless the order uses a
 * deduction. The confirm button calls orderBill, whose success leads either to pay, which runs a
 * PayUtil for the selected channel, or to deduction; both end in startQuery. QueryUtil reports
 * back through queryResult, which opens the success or failure page. onActivityResult restarts the
 * query when an external payment page returns, and a granted permission request repeats orderBill.
 */
package com.seltaza.igas.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.seltaza.igas.entity.OrderBillParams;
import com.seltaza.igas.entity.PayTypeInfo;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.PayTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Logger;
import com.seltaza.igas.ui.adapter.PayTypeAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.PermissionUtil;
import com.seltaza.igas.utils.QueryUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.utils.payUtils.PayUtil;
import com.seltaza.igas.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Log;

/**
 * Implements QueryUtil.QueryCallback so startQuery can hand this activity to QueryUtil and receive
 * the outcome in queryResult.
 */
public class PayConfirmMecActivity extends MyBasePage implements QueryUtil.QueryCallback {

    /**
     * Read from the "orderBillParams" extra in initView and used there with no null check, so the
     * caller must supply it. Its isPre and isDeduce flags decide which amounts are shown and which
     * path orderBill takes after the order is created.
     */
    private OrderBillParams orderBillParams;
    /**
     * Fixed for this screen. Its code is sent with every request, and the enum itself goes to
     * PayUtil, QueryUtil and both result pages.
     */
    private BizTypeEnum bizType = BizTypeEnum.ESLINKIC_MEC;
    @BindView(R.id.pay_mec_listview)
    ListViewForScrollView payTypeLv;
    @BindView(R.id.pay_mec_actual_pay_tv)
    TextView actualPayTv;
    @BindView(R.id.pay_mec_pre_pay_tv)
    TextView preMoneyTv;
    @BindView(R.id.pay_mec_deduction_remind_tv)
    TextView deduceRemindTv;
    @BindView(R.id.pay_mec_fee_total_tv)
    TextView feeTotalTv;
    @BindView(R.id.pay_mec_late_fee_total_tv)
    TextView lateFeeTotalTv;
    @BindView(R.id.pay_mec_account_pay_tv)
    TextView accountPayTv;
    @BindView(R.id.pay_mec_should_pay_tv)
    TextView shouldPayTv;
    @BindView(R.id.pay_mec_sure_btn)
    Button confirmBtn;
    @BindView(R.id.pay_confirm_mec_pre_ll)
    LinearLayout prePayLl;
    @BindView(R.id.pay_mec_bill_detail_ll)
    LinearLayout billDetailLl;

    private QueryUtil queryUtil;
    /**
     * Set only in getPayTypes and then reused by getLastPayType, which runs only after getPayTypes
     * succeeds; orderBill fetches the user id directly instead.
     */
    private String userId;

    /**
     * Handed to the adapter in initView. getPayTypes appends to it and then notifies the adapter,
     * so the list is empty until that request succeeds.
     */
    private List<PayTypeInfo> payTypeInfos = new ArrayList<>();
    private PayTypeAdapter adapter;
    /**
     * Looked up from the "appMeterId" extra and may be null, in which case getPayTypes skips its
     * request. orderBill reads the company code and meter id from it, so a meter is expected by
     * the time the user confirms.
     */
    private MeterInfoEntity meterInfo;

    @Override
    protected void getTagName() {
        TAG = PayConfirmMecActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        orderBillParams = (OrderBillParams) getIntent().getSerializableExtra("orderBillParams");
        adapter = new PayTypeAdapter(this, payTypeInfos);
        payTypeLv.setAdapter(adapter);
        meterInfo = ToolUtils.getMeterInfo(getIntent().getStringExtra("appMeterId"));
        // When a deduction applies, the channel list is not fetched, so it stays empty and the
        // deduction reminder below is shown instead.
        if (!orderBillParams.isDeduce())
            getPayTypes();
        deduceRemindTv.setVisibility(orderBillParams.isDeduce() ? View.VISIBLE : View.GONE);
        String unitString = getString(R.string.unit_money);
        // Prepay shows payMoney as both the prepaid and the actual amount and hides the bill
        // breakdown. A bill shows the fee, late-fee, account and should-pay totals, each formatted
        // by formatDot2 with the money unit appended.
        if (orderBillParams.isPre()) {
            prePayLl.setVisibility(View.VISIBLE);
            billDetailLl.setVisibility(View.GONE);
            preMoneyTv.setText(StringUtils.formatDot2(orderBillParams.getPayMoney()).concat(unitString));
            actualPayTv.setText(StringUtils.formatDot2(orderBillParams.getPayMoney()).concat(unitString));
        } else {
            prePayLl.setVisibility(View.GONE);
            billDetailLl.setVisibility(View.VISIBLE);
            feeTotalTv.setText(StringUtils.formatDot2(orderBillParams.getFeeTotal()).concat(unitString));
            lateFeeTotalTv.setText(StringUtils.formatDot2(orderBillParams.getLateFeeTotal()).concat(unitString));
            accountPayTv.setText(StringUtils.formatDot2(orderBillParams.getAccountPay()).concat(unitString));
            shouldPayTv.setText(StringUtils.formatDot2(orderBillParams.getShouldPay()).concat(unitString));
            // With a deduction the actual amount is the bill's shouldPay figure; without one it is
            // payMoney, the amount orderBill sends.
            if (orderBillParams.isDeduce()) {
                actualPayTv.setText(StringUtils.formatDot2(orderBillParams.getShouldPay()).concat(unitString));
            } else {
                actualPayTv.setText(StringUtils.formatDot2(orderBillParams.getPayMoney()).concat(unitString));
            }
        }
    }


    /**
     * Requests the channels for the meter's company, passing "1" and the business code. On success
     * it appends them to the list and then chains getLastPayType, so the preselected channel
     * refers to items that are already loaded.
     */
    private void getPayTypes() {
        // Without a meter no request is made, so the list stays empty and getLastPayType never
        // runs.
        if (meterInfo == null)
            return;
        userId = ToolUtils.getUserId();
        APIHelper.getInstance().getPayTypes(new ReqHandler<Result<ArrayList<PayTypeInfo>, Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Result<ArrayList<PayTypeInfo>, Object> result) {
                payTypeInfos.addAll(result.getResult());
                adapter.notifyDataSetChanged();
                getLastPayType();
            }

            @Override
            public void onFail(Result<ArrayList<PayTypeInfo>, Object> result) {

            }

            @Override
            public void onDone() {
            }
        }, userId, meterInfo.getCompanyCode(), "1", bizType.code());
    }

    //获取用户上次选择的支付类型
    private void getLastPayType() {
        // Uses the userId and company code already resolved by getPayTypes, its only caller.
        APIHelper.getInstance().getLstPayType(new ReqHandler<Result<PayTypeInfo, Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Result<PayTypeInfo, Object> result) {
                // The stored channel becomes the adapter's selection. Only a non-empty code
                // enables the confirm button here; an empty or null code leaves the button as it
                // was.
                String payType = result.getResult().getChannelCode();
                adapter.setSelectedChannel(payType);
                if (!TextUtils.isEmpty(payType))
                    confirmBtn.setEnabled(true);
            }

            @Override
            public void onFail(Result<PayTypeInfo, Object> result) {

            }

            @Override
            public void onDone() {
            }
        }, userId, meterInfo.getCompanyCode(), bizType.code());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_pay_confirm_mec;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String navTitle() {
        return getString(R.string.pay_confirm_bill);
    }

    /**
     * Stores the tapped item's channel code as the selection that pay later reads through
     * getPayTypeCode. It does not change whether the confirm button is enabled.
     */
    @OnItemClick(R.id.pay_mec_listview)
    void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        adapter.setSelectedChannel(adapter.getItem(i).getChannelCode());
    }

    @OnClick(R.id.pay_mec_sure_btn)
    void confirmBuy() {
        orderBill();
    }

    /**
     * Creates the order on the server from the bill parameters and the meter, sending the
     * organization number in two argument positions and the deduction flag last. The returned
     * BuyGasResult carries the transaction batch number that the payment, deduction and query
     * steps all key on.
     */
    private void orderBill() {
        // For example, isDeduce true sends "1" and false sends "0".
        String deduceFlag = orderBillParams.isDeduce() ? "1" : "0";
        APIHelper.getInstance().orderBill(new ReqHandler<Result<BuyGasResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<BuyGasResult, Object> result) {
                // Prepay always goes straight to pay, even when isDeduce is set. A bill with a
                // deduction goes to deduction with the order's batch number, and a bill without
                // one goes to pay.
                if (orderBillParams.isPre())
                    pay(result.getResult());
                else {
                    //如果有抵扣，先抵扣
                    if (orderBillParams.isDeduce()) {
                        deduction(result.getResult().getTransactionBatchNum());
                    } else {
                        pay(result.getResult());
                    }
                }
            }

            @Override
            public void onFail(Result<BuyGasResult, Object> result) {
                showShortToast(result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, orderBillParams.getUserNo(), orderBillParams.getUserTypeNo(), orderBillParams.getOrganizationNo(), orderBillParams.getAccountBalance(),
                orderBillParams.getPayMoney(), orderBillParams.getFeeIdCount(), orderBillParams.getFeeIds(), meterInfo.getCompanyCode(), meterInfo.getAppMeterId(),
                bizType.code(), ToolUtils.getUserId(), orderBillParams.getOrganizationNo(), deduceFlag);
    }

    /**
     * Builds a PayUtil from the business type, the channel mapped from the adapter's selected
     * code, and the order's transaction batch number. A successful payment yields the channel's
     * pay batch number, which is queried together with the order batch number. A failure shows the
     * message as a long toast and starts no query.
     */
    private void pay(final BuyGasResult result) {
        PayUtil payUtil = PayUtil.getUtil(bizType, PayTypeEnum.getPayType(adapter.getPayTypeCode()), this, result.getTransactionBatchNum());
        payUtil.setPayCallback(new PayUtil.PayCallback() {
            @Override
            public void paySuccess(String payBatchNum) {
                Logger.e(TAG, "支付成功 batch" + payBatchNum);
                startQuery(result.getTransactionBatchNum(), payBatchNum);
            }

            @Override
            public void payFailed(String msg) {
                ToastUtil.show(PayConfirmMecActivity.this, msg, Toast.LENGTH_LONG);
            }
        });
        // The callback is set before pay is called so that the outcome reaches it.
        payUtil.pay();
    }

    /**
     * Shows the querying dialog, which queryResult closes, and starts a new QueryUtil that reports
     * to this activity. It needs both numbers: the order's transaction batch and the payment or
     * deduction batch.
     */
    public void startQuery(String transactionBatchNum, String payBatchNum) {
        showLoadingDialog(getString(R.string.querying_result));
        queryUtil = new QueryUtil(bizType, payBatchNum, transactionBatchNum, this);
        queryUtil.queryState();
    }

    /**
     * Only the pay flag picks the page: true opens the success page and false the failure page.
     * Both pages receive the amount, the transaction batch number and the business type.
     */
    @Override
    public void queryResult(String transactionBatchNum, String payBatchNum, boolean pay, boolean issue, String amount, String rechargeInfos) {
        closeLoadingDialog();
        if (pay) {
            ResultChargeSuccessActivity.toSuccess(this, transactionBatchNum, getString(R.string.mec_pay_result), getString(R.string.mec_pay_success), amount, bizType);
        } else {
            ResultPayFailActivity.toFailPage(this, getString(R.string.mec_pay_result), getString(R.string.mec_pay_fail), amount, transactionBatchNum, bizType);
        }
    }

    /**
     * Settles the order by deduction instead of a channel payment. The returned pay batch number
     * is queried together with the order's transaction batch number, as after pay, and a failure
     * shows the server message.
     */
    private void deduction(final String transactionBatchNum) {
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
                showShortToast(result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, transactionBatchNum);
    }

    /**
     * Handles only the file-and-phone request code: a grant repeats orderBill, and a denial asks
     * for the same permissions again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // REQUEST_CODE_FILE_PHONE is the request code that requestFileandPhonePermission uses.
        if (requestCode == Constants.REQUEST_CODE_FILE_PHONE) {
            PermissionUtil.onRequestPermissionsResult(requestCode, permissions,
                    grantResults, new PermissionUtil.OnRequestPermissionsResultCallbacks() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted) {
                            Log.e(TAG, "onPermissionsGranted");
                            orderBill();
                        }

                        @Override
                        public void onPermissionsDenied(int requestCode, List<String> perms, boolean hasPermanentlyDenied) {
                            Log.e(TAG, "onPermissionsDenied");
                            requestFileandPhonePermission();
                        }
                    });
        }
    }

    /**
     * Asks for external-storage write and phone-state read under REQUEST_CODE_FILE_PHONE. The
     * answer arrives in onRequestPermissionsResult, and the method returns what
     * PermissionUtil.requestPerssions reports.
     */
    private boolean requestFileandPhonePermission() {
        boolean ret = PermissionUtil.requestPerssions(context,
                Constants.REQUEST_CODE_FILE_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQ_HTML_PAY_RESULT returns "refresh" from an external payment page together with both batch
        // numbers, so the state query starts again here.
        if (Constants.REQ_HTML_PAY_RESULT == requestCode) {
            // Needs RESULT_OK and a non-null intent; any payResult other than "refresh" leaves the
            // screen as it is.
            if (resultCode == RESULT_OK && data != null) {
                if ("refresh".equals(data.getStringExtra("payResult"))) {
                    startQuery(data.getStringExtra("transactionBatchNum"), data.getStringExtra("payBatchNum"));
                }
            }
        }
    }
}
