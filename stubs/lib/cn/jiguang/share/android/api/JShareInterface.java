// Stand-in for cn.jiguang.share.android.api.JShareInterface (JiGuang JShare, not served by any
// registry): no share service is started.
package cn.jiguang.share.android.api;

import android.content.Context;

public class JShareInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
