// Stand-in for com.switfpass.pay.activity.PayPlugin (SwiftPass payment SDK, a billing service not
// served by any registry): it never pays. unifiedAppPay hands nothing to WeChat, so no payment
// result reaches the app and the order stays unpaid on the server.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedAppPay(Activity activity, RequestMsg request) {
    }
}
