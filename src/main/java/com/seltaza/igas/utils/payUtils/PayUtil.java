/*
 * Base for the payment flows. It holds the business and pay types, the page and the transaction
 * batch number, and getUtil picks the concrete flow from the pay type. Subclasses start a payment
 * in pay() and report the outcome through failCallback or successCallback, which forward it to the
 * registered PayCallback.
 */
package com.seltaza.igas.utils.payUtils;

import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.PayTypeEnum;
import com.seltaza.igas.ui.base.MyBasePage;

public abstract class PayUtil {
    public BizTypeEnum bizTypeEnum;
    public PayTypeEnum payTypeEnum;
    public MyBasePage context;
    public String transactionBatchNum;

    /**
     * Message code that WXPayUtil.PayHandler checks before reading a payment result.
     */
    public static final int WX_PAY = 11111111;
    /**
     * Static, so both coupon fields are shared by every flow and sent with each order request.
     */
    public static String couponType = "1";
    public static String couponId;

    public PayCallback payCallback;

    public PayUtil(BizTypeEnum bizTypeEnum, PayTypeEnum payTypeEnum, MyBasePage context, String transactionBatchNum) {
        this.bizTypeEnum = bizTypeEnum;
        this.payTypeEnum = payTypeEnum;
        this.context = context;
        this.transactionBatchNum = transactionBatchNum;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public static PayUtil getUtil(BizTypeEnum bizTypeEnum, PayTypeEnum payTypeEnum, MyBasePage context, String transactionBatchNum) {
        PayUtil util = null;
        // ALI, WX and WFT map to their flows; any other value returns null, and a null pay type
        // throws in the switch.
        switch (payTypeEnum){
            case ALI:
                util = new AliPayUtil(bizTypeEnum, payTypeEnum, context, transactionBatchNum);
                break;
            case WX:
                util = new WXPayWechatUtil(bizTypeEnum, payTypeEnum, context, transactionBatchNum);
                break;
            case WFT:
                util = new XingyeWXPayUtil(bizTypeEnum, payTypeEnum, context, transactionBatchNum);
                break;
        }
        return util;

    }

    public abstract void pay();

    /**
     * With no callback registered, the outcome is dropped.
     */
    public void failCallback(String msg) {
        if (payCallback != null) {
            payCallback.payFailed(msg);
        }
    }

    public void successCallback(String payBatchNum) {
        if (payCallback != null) {
            payCallback.paySuccess(payBatchNum);
        }
    }

    public interface PayCallback {
        void payFailed(String msg);

        void paySuccess(String payBatchNum);
    }
}
