/*
 * Handles the auth response the SDK delivers here. A failed, cancelled or non-auth response shows
 * a message and finishes at once. A successful one sends the auth code and merchant code to the
 * backend and starts BindPhoneActivity with the returned user info and the WX login type. It
 * finishes when the request is done.
 */
package com.seltaza.igas.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.entity.WXUserInfo;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.activity.BindPhoneActivity;
import com.seltaza.igas.ui.activity.LoginActivity;
import com.seltaza.igas.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：LoginActivity.onThirdLoginWxClick 的授权结果由微信SDK交到这里。
 * 授权成功时用 code 向后台换取微信用户信息，再去绑定手机（同支付宝登录）；取消或拒绝时提示原因后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from a string resource; the third argument asks the SDK to check the
        // app signature.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wxappId), true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance handles the new intent too, and storing it keeps getIntent current.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The type check guards the cast to SendAuth.Resp below.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            // Cancel and denial get their own messages; every other case, including an OK response
            // that is not an auth response, gets the generic one.
            ToastUtil.showShort(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信授权"
                    : resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "已拒绝微信授权" : "微信授权失败");
            finish();
            return;
        }
        APIHelper.getInstance().getWxUserInfo(new ReqHandlerAdapter<Result<WXUserInfo, Object>>() {
            @Override
            public void onSuccess(Result<WXUserInfo, Object> result) {
                startActivity(new Intent(WXEntryActivity.this, BindPhoneActivity.class)
                        .putExtra("wxUserInfo", result.getResult())
                        .putExtra("loginType", LoginActivity.THIRD_TYPE_WX));
            }

            @Override
            public void onFail(Result<WXUserInfo, Object> result) {
                ToastUtil.showShort(WXEntryActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                finish();
            }
        }, AppConfigs.MERCHANT_CODE, ((SendAuth.Resp) resp).code);
    }
}
