/*
 * Converts dp to pixels using the screen density, and reads the screen width in pixels from the
 * context's display metrics.
 */
package com.seltaza.igas.utils;

import android.content.Context;

/**
 * 尺寸转换工具类
 */
public class PxUtils {

    private PxUtils() {
    }

    /**
     * dp转px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
