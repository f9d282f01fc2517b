/*
 * Builds device description strings from android.os.Build fields, for display and for request
 * headers.
 */
package com.seltaza.igas.utils;

import android.os.Build;

/**
 * 设备信息工具类
 */
public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * 手机型号，如"WPOS-3"
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 客户端信息：系统、系统版本、厂商、型号
     */
    public static String getClientInfo() {
        return "Android;" + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + ";" + Build.MODEL;
    }

    /**
     * 请求头中的客户端信息：品牌、型号、SDK版本。请求头只能是ASCII字符，其余字符去掉
     */
    public static String getClientUserInfo() {
        String info = Build.BRAND + "/" + Build.MODEL + "/Android " + Build.VERSION.RELEASE + "/SDK " + Build.VERSION.SDK_INT;
        StringBuilder sb = new StringBuilder();
        // Keeps only printable ASCII from space (0x20) to tilde (0x7E). Control and non-ASCII
        // characters in brand or model are dropped rather than replaced.
        for (char c : info.toCharArray()) {
            if (c >= 0x20 && c < 0x7f) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
