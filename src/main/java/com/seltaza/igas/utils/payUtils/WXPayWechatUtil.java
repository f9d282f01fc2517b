/*
 * Starts a WeChat payment. After the support check it requests an order from the backend with the
 * client IP and the literal "APP", then takes one of two paths based on the reply. A non-empty
 * codeUrl opens PayWebviewActivity for a result, with the order identifiers as extras. Otherwise
 * the order's map package is copied into a PayReq and sent through the WeChat SDK.
 */
package com.seltaza.igas.utils.payUtils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.MapPackageBean;
import com.seltaza.igas.entity.WXpayOrderResult;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.PayTypeEnum;
import com.seltaza.igas.htmlpay.PayWebviewActivity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayWechatUtil extends WXPayUtil {

	public WXPayWechatUtil(BizTypeEnum bizTypeEnum, PayTypeEnum payTypeEnum, MyBasePage myBasePage, String transactionBatchNum) {
		super(bizTypeEnum, payTypeEnum, myBasePage, transactionBatchNum);
	}

	@Override
	public void pay() {
		initWeiXin();
	}

	private void initWeiXin() {
		if (!isSupportWX(context)) {
			failCallback(context.getString(R.string.wx_not_support));
			return;
		}
		// getIpAddress gives 0 when Wi-Fi has no address, which makes clientIp fall back to
		// scanning network interfaces.
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int i = wifiInfo.getIpAddress();

		final String ip = clientIp(i);

		APIHelper.getInstance().wxPayOrder(new ReqHandler<Result<WXpayOrderResult, Object>>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(Result<WXpayOrderResult, Object> result) {
				handlerWeiXinOrder(result.getResult());
			}

			@Override
			public void onFail(Result<WXpayOrderResult, Object> t) {
				failCallback(t.getMessage());
			}

			@Override
			public void onDone() {
				context.closeLoadingDialog();
			}
		}, transactionBatchNum, couponId, couponType, payTypeEnum.getCode(), ip, "APP");
	}


	private void handlerWeiXinOrder(WXpayOrderResult result) {

		// Stored before either path, so handlerWxPay can report it on success.
		payBatchNum = result.getPayBatchNum();
		String codeUrl = (String) result.getCodeUrl();
		// The web page's outcome returns to the page through its activity result under
		// Constants.REQ_HTML_PAY_RESULT.
		if (!StringUtils.isEmpty(codeUrl)) {
			final Intent intent = new Intent(context, PayWebviewActivity.class);
			intent.putExtra("codeUrl", codeUrl);
			intent.putExtra("h5AuthUrl", result.getH5AuthUrl());
			intent.putExtra("transactionBatchNum", result.getTransactionBatchNum());
			intent.putExtra("payBatchNum", result.getPayBatchNum());
			context.startActivityForResult(intent, Constants.REQ_HTML_PAY_RESULT);
			return;
		}

		PayReq req = new PayReq();

		MapPackageBean mapPackage = result.getMapPackage();
		// Without a map package the method returns without calling either callback.
		if (mapPackage == null) {
			return;
		}
		req.appId = mapPackage.getAppid();
		req.nonceStr = mapPackage.getNoncestr();
		req.partnerId = mapPackage.getPartnerid();
		req.prepayId = mapPackage.getPrepayid();
		req.packageValue = mapPackage.getPackageX();
		req.timeStamp = mapPackage.getTimestamp();
		req.sign = mapPackage.getSign();
		if (msgApi == null) {
			msgApi = WXAPIFactory.createWXAPI(context, null);
		}
		// Registers the app id taken from the order just before sending, so the request uses the
		// id the backend issued.
		msgApi.registerApp(req.appId);
		msgApi.sendReq(req);
	}
}
