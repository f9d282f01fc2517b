/*
 * Small string helpers for display, parsing and checks: blank tests and defaults, BigDecimal
 * formatting, lenient number parsing, a mobile number pattern, IPv4 text from an int, and the
 * buy-button label per meter type from string resources. The formatting helpers hand back
 * non-numeric input unchanged instead of throwing.
 */
package com.seltaza.igas.utils;

import android.content.Context;

import com.seltaza.igas.R;
import com.seltaza.igas.enums.MeterTypeEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtils() {
    }

    /**
     * null、空串及只有空白字符都视为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * null转为""
     */
    public static String trimNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 为空时返回默认值
     */
    public static String trimNull(String str, String def) {
        return isEmpty(str) ? def : str;
    }

    /**
     * 卡号、表号显示：为空时显示"--"
     */
    public static String trimNumNull(String str) {
        // Only the returned number is trimmed; blank input, including spaces only, shows "--".
        return isEmpty(str) ? "--" : str.trim();
    }

    /**
     * 金额保留两位小数(四舍五入)，为空时返回""，不是数字时原样返回
     */
    public static String formatDot2(String amount) {
        if (isEmpty(amount)) {
            return "";
        }
        try {
            // HALF_UP rounds "12.345" to "12.35", and toPlainString turns "1E+3" into "1000.00"
            // rather than exponent form.
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * 取整数部分，为空时返回""，不是数字时原样返回
     */
    public static String getIntStr(String num) {
        if (isEmpty(num)) {
            return "";
        }
        try {
            // DOWN cuts toward zero, so "3.9" gives "3" and "-3.9" gives "-3".
            return new BigDecimal(num.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * 字符串转double，为空或不是数字时返回0
     */
    public static double parseDouble(String str) {
        return CalculateUtil.safeParseDouble(str);
    }

    /**
     * 字符串转int，小数取整数部分，为空或不是数字时返回0
     */
    public static int parseInt(String str) {
        // The cast truncates toward zero, so 3.9 gives 3; values beyond the int range clamp to
        // Integer.MAX_VALUE or Integer.MIN_VALUE.
        return (int) parseDouble(str);
    }

    /**
     * 是否手机号
     */
    public static boolean istelphonenum(String str) {
        // The input is not trimmed before matching, so surrounding spaces make it fail.
        return !isEmpty(str) && PHONE_PATTERN.matcher(str).matches();
    }

    /**
     * WifiInfo.getIpAddress()的int值转为点分IP
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * 按表具类型返回购买按钮文字
     */
    public static String getBuyString(MeterTypeEnum meterTypeEnum, Context context) {
        if (meterTypeEnum == null) {
            return "";
        }
        switch (meterTypeEnum) {
            case MECMETER:
            case SELTAZA_MECMETER:
                return context.getString(R.string.to_pay_money_mec_manage);
            case ICMETER:
            case SELTAZA_ICMETER:
                return context.getString(R.string.to_buy_gas_ic_manage);
            case CODEMETER:
                return context.getString(R.string.to_buy_code_manage);
            case IOTMETER:
            case SELTAZA_IOTMETER:
                return context.getString(R.string.to_charge_money_iot_manage);
            default:
                return "";
        }
    }
}
