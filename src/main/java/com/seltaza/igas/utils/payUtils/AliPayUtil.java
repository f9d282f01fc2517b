/*
 * Runs an Alipay payment in two steps. It first asks the backend for an order, sending the batch
 * number, coupon fields and pay type code, then hands the returned order string to the SDK's
 * PayTask on a worker thread. The SDK's result string is parsed back on the UI thread. Status
 * "9000" reports success through the base-class callback, and any other status reports failure
 * with the memo text. A loading dialog is shown for the duration of the backend request.
 */
package com.seltaza.igas.utils.payUtils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.AlipayOrderResult;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.PayTypeEnum;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;

public class AliPayUtil extends PayUtil {

    public AliPayUtil(BizTypeEnum bizTypeEnum, PayTypeEnum payTypeEnum, MyBasePage context, String transactionBatchNum) {
        super(bizTypeEnum, payTypeEnum, context, transactionBatchNum);
    }

    @Override
    public void pay() {
        initAlipay();
    }

    private void initAlipay() {
        APIHelper.getInstance().aliPayOrder(new ReqHandler<Result<AlipayOrderResult, Object>>() {
            @Override
            public void onStart() {
                context.showLoadingDialog(context.getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<AlipayOrderResult, Object> result) {
                handlerAliOrder(result.getResult());
            }

            @Override
            public void onFail(Result<AlipayOrderResult, Object> t) {
                failCallback(t.getMessage());
            }

            @Override
            public void onDone() {
                context.closeLoadingDialog();
            }
        }, transactionBatchNum, couponId, couponType, payTypeEnum.getCode());
    }

    private void handlerAliOrder(AlipayOrderResult result) {
        // The server's batch number replaces the one given to the constructor.
        transactionBatchNum = result.getTransactionBatchNum();
        alipay(context, result);
    }


    public void alipay(Activity activity, AlipayOrderResult object) {
        // PayTask.pay blocks until the payment ends, so it runs on a new thread, and the result is
        // posted back with runOnUiThread before any callback fires.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                final String result = alipay.pay(object.getPostPackage(), true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handlerAliPay(result, object.getPayBatchNum());
                    }
                });
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void handlerAliPay(String result, String payBatchNum) {
        // Expects ";"-separated key={value} parts; if no memo part is present, msg stays null for
        // failCallback.
        String[] resultParams = result.split(";");
        String resultStatus = null;
        String msg = null;
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("memo")) {
                msg = gatValue(resultParam, "memo");
            }
        }
        if ("9000".equals(resultStatus)) {
            successCallback(payBatchNum);
        } else {
            failCallback(msg);
        }
    }


    /**
     * Returns the text between "key={" and the last "}". For "resultStatus={9000}" the prefix
     * length is 14 and the brace is at index 18, which gives "9000".
     */
    private static String gatValue(String content, String key) {
        String prefix = key + "=" + "{";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));

    }


}
