// Stand-in for com.switfpass.pay.MainApplication (SwiftPass payment SDK, not served by any
// registry): the trade type constant the app sends.
package com.switfpass.pay;

public class MainApplication {

    /** Trade type of a WeChat in-app payment. */
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
