/*
 * Converts between Date and String with SimpleDateFormat under Locale.CHINA, building a new
 * formatter on every call. strToDate returns null for empty or unparseable input and logs the
 * failure; getCurMonth formats the current time as yyyy-MM.
 */
package com.seltaza.igas.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 日期按格式转字符串
     */
    public static String dateToStr(Date date, String pattern) {
        // A fresh formatter per call means no SimpleDateFormat instance is ever shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 字符串按格式转日期，格式不符时返回null
     */
    public static Date strToDate(String str, String pattern) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            // parse reads from the start of the string and may stop before its end, so trailing
            // text after a matching date does not cause a failure.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            LogUtil.e("DateUtils", "strToDate: " + str + " / " + pattern);
            return null;
        }
    }

    /**
     * 当前月份，格式yyyy-MM
     */
    public static String getCurMonth() {
        return dateToStr(new Date(), "yyyy-MM");
    }
}
