/*
 * Reads the app's own versionName from PackageManager, returning "" when it is null or the package
 * lookup fails.
 */
package com.seltaza.igas.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本工具类
 */
public class VersionUtils {

    private VersionUtils() {
    }

    /**
     * 获取应用的版本名称(PackageManager中的versionName)，取不到时返回""
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo only.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("VersionUtils", "getAppVersionName: " + e.getMessage());
            return "";
        }
    }
}
