/*
 * Amount helpers: parse a string to a double with 0 as the fallback, and add two doubles through
 * BigDecimal so decimal sums come out as written.
 */
package com.seltaza.igas.utils;

import java.math.BigDecimal;

/**
 * 金额计算工具类，用BigDecimal避免double的精度误差
 */
public class CalculateUtil {

    private CalculateUtil() {
    }

    /**
     * 字符串转double，为空或不是数字时返回0
     */
    public static double safeParseDouble(String str) {
        if (StringUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // Trimming lets " 12.5 " parse; a non-number such as "abc" gives 0, the same as empty
            // input.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 精确加法
     */
    public static double add(double v1, double v2) {
        // Going through Double.toString keeps the short decimal form: 0.1 + 0.2 gives 0.3 here,
        // not 0.30000000000000004 as plain double addition does.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
