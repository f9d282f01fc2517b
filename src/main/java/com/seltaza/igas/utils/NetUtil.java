/*
 * Reports the active network as a NetType. It returns NONE when there is no ConnectivityManager or
 * active network, or the network is not connected; otherwise it maps the network type to WIFI,
 * MOBILE or OTHER.
 */
package com.seltaza.igas.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetUtil {

    /**
     * 网络类型，getName()作为请求参数networkType上送
     */
    public enum NetType {
        WIFI("wifi"),
        MOBILE("mobile"),
        OTHER("other"),
        NONE("none");

        /**
         * The lowercase string sent to the server, as opposed to the constant's name.
         */
        private String name;

        NetType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private NetUtil() {
    }

    /**
     * 当前连接的网络类型，未连接时返回NONE，不会返回null
     */
    public static NetType isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service is treated the same as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Any type other than Wi-Fi or mobile, such as TYPE_ETHERNET, returns OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            default:
                return NetType.OTHER;
        }
    }
}
