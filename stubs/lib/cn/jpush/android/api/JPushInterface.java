// Stand-in for cn.jpush.android.api.JPushInterface (JPush, not served by any registry): no push
// service is started; the app's MyReceiver still gets any cn.jpush.android.intent.* broadcast
// sent to it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void initCrashHandler(Context context) {
    }

    public static void init(Context context) {
    }
}
