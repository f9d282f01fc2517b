/*
 * Takes the payment result the SDK hands to this activity and forwards its errCode to WXPayUtil's
 * handler as a WX_PAY message. It then finishes, and when no handler is registered the result is
 * dropped.
 */
package com.seltaza.igas.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltaza.igas.utils.payUtils.PayUtil;
import com.seltaza.igas.utils.payUtils.WXPayUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页：微信SDK把支付结果交到这里，errCode 以 WX_PAY 发给 WXPayUtil 的 payHandler 后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode goes into the message's obj field as a boxed Integer, not into arg1.
        if (WXPayUtil.getPayHandler() != null) {
            WXPayUtil.getPayHandler().obtainMessage(PayUtil.WX_PAY, resp.errCode).sendToTarget();
        }
        finish();
    }
}
