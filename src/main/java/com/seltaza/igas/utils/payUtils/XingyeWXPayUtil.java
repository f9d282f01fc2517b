/*
 * Runs a WeChat payment through the com.switfpass PayPlugin. After the support check it asks the
 * backend for an order, sending the batch number, coupon fields, pay type and business type codes,
 * client IP and current user id. The reply's payment batch number is saved for handlerWxPay. Its
 * token id is then passed, with the app's WeChat app id, to PayPlugin.unifiedAppPay.
 */
package com.seltaza.igas.utils.payUtils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.SwiftpasPayOrderResult;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.PayTypeEnum;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToolUtils;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

public class XingyeWXPayUtil extends WXPayUtil
{


    public XingyeWXPayUtil(BizTypeEnum bizTypeEnum, PayTypeEnum payTypeEnum, MyBasePage context, String transactionBatchNum)
    {
        super(bizTypeEnum, payTypeEnum, context, transactionBatchNum);
    }

    @Override
    public void pay()
    {
        if (!isSupportWX(context))
        {
            failCallback(context.getString(R.string.wx_not_support));
            return;
        }
        // A zero from getIpAddress means Wi-Fi has no address, so clientIp falls back to scanning
        // network interfaces.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int i = wifiInfo.getIpAddress();

        final String ip = clientIp(i);
        String userId = ToolUtils.getUserId();
        APIHelper.getInstance().swiftPassPayOrder(new ReqHandler<Result<SwiftpasPayOrderResult, Object>>()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(Result<SwiftpasPayOrderResult, Object> result)
            {
                handlerXingYeWXOrder(result.getResult());
            }

            @Override
            public void onFail(Result<SwiftpasPayOrderResult, Object> t)
            {
                failCallback(t.getMessage());
            }

            @Override
            public void onDone()
            {
                context.closeLoadingDialog();
            }
        }, transactionBatchNum, couponId, couponType, payTypeEnum.getCode(), bizTypeEnum.code(), ip, userId);
    }


    private void handlerXingYeWXOrder(SwiftpasPayOrderResult result)
    {

        // Saved first, so the inherited result handler can report it on success.
        payBatchNum = result.getPaymentBatchNum();
        xingyePay(result.getTokenId());
    }

    private void xingyePay(String tokenId)
    {
        // The request carries only the backend's token, the plugin's app trade type and the app id
        // string resource.
        RequestMsg request = new RequestMsg();

        request.setTokenId(tokenId);
        request.setTradeType(MainApplication.WX_APP_TYPE);
        request.setAppId(context.getString(R.string.wxappId));

        PayPlugin.unifiedAppPay(context, request);
    }
}
