/*
 * Shared base for WeChat-based payment flows. It checks that WeChat is installed and new enough to
 * pay, resolves a client IP for order requests, and turns payment results into callbacks. Results
 * arrive as WX_PAY messages on the static PayHandler, whose weak reference leads back to the flow
 * that created it. handlerWxPay then maps the error code to success or failure.
 */
package com.seltaza.igas.utils.payUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.seltaza.igas.R;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.PayTypeEnum;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public abstract class WXPayUtil extends PayUtil {
    public String payBatchNum;
    /**
     * Static and replaced by each new instance, so only the most recently constructed flow
     * receives WX_PAY messages.
     */
    public static PayHandler payHandler;

    IWXAPI msgApi;

    public WXPayUtil(BizTypeEnum bizTypeEnum, PayTypeEnum payTypeEnum, MyBasePage context, String transactionBatchNum) {
        super(bizTypeEnum, payTypeEnum, context, transactionBatchNum);

        // The handler is created here, so the constructing thread must have a Looper.
        payHandler = new PayHandler(this);
    }

    public boolean isSupportWX(Context context) {
        // Created on first use and kept, so the subclass can reuse it when sending a request.
        if (msgApi == null) {
            msgApi = WXAPIFactory.createWXAPI(context, null);
        }
        return msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    /** The Wi-Fi address, or the device's first IPv4 address that is not loopback when Wi-Fi gives none. */
    protected String clientIp(int wifiIp) {
        if (wifiIp != 0) {
            return StringUtils.intToIp(wifiIp);
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Falls back to the text for address 0 when no address is found or the interface lookup
        // throws.
        return StringUtils.intToIp(0);
    }

    public static PayHandler getPayHandler() {
        return payHandler;
    }

    public static void setPayHandler(PayHandler payHandler) {
        WXPayUtil.payHandler = payHandler;
    }

    public class PayHandler extends Handler {
        /**
         * Held weakly, so the handler does not keep the pay flow and its page alive.
         */
        WeakReference<WXPayUtil> payUtilRef;

        public PayHandler(WXPayUtil payUtil) {
            payUtilRef = new WeakReference<WXPayUtil>(payUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WX_PAY:
                    payUtilRef.get().handlerWxPay(msg.obj);
                     break;
            }
        }
    }

    public void handlerWxPay(Object obj) {
        // msg.obj must be an Integer. A code of 0 means success, -2 reports the cancel message,
        // and any other code reports the failure message.
        int errCode = (int) obj;
        if (errCode == 0) {
            successCallback(payBatchNum);
        } else if (errCode == -2) {
            failCallback(context.getString(R.string.wx_pay_cancle));
        } else {
            failCallback(context.getString(R.string.wx_pay_fail));
        }
    }
}
