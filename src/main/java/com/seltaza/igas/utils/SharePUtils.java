/*
 * Saves and reads single values in one private SharedPreferences file, picking the typed put or
 * get from the runtime class of the value or the default. A key should be read with a default of
 * the same type it was saved with, because the reader chooses its getter from the default alone.
 */
package com.seltaza.igas.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取工具类，值的类型由传入的值（或默认值）决定
 */
public class SharePUtils {

    private static final String FILE_NAME = "igas_share_data";

    private SharePUtils() {
    }

    /**
     * 保存数据：String、Integer、Boolean、Float、Long，其他类型按toString保存
     */
    public static void saveData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // String, null and every other type are saved as text; null is stored as "", so it
            // reads back as "" and not as the caller's default.
            editor.putString(key, value == null ? "" : value.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型读取；默认值为null时按String读取
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        // A null default also reaches here, so a missing key then returns null.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
