/*
 * Static helpers for the card code's hex strings: hex to bytes and back to text, packing an int
 * low byte first, parsing numbers with a zero fallback, reading a byte-swapped length and
 * computing an XOR checksum as hex. The methods are independent, except that calValidSum relies on
 * integerToHexString to pad its result to an even number of digits.
 */
package com.seltaza.igas.iccard;

import android.text.TextUtils;
import android.util.Log;

public class StringUtils {


    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexString
     * @return byte[]
     */
    public static byte[] hexToBytes(String hexString) {
        // Null or blank input yields an empty array; with an odd length the last digit is ignored,
        // e.g. "0A1F3" gives {0x0A, 0x1F}, and a non-hex pair throws NumberFormatException.
        if (hexString == null || hexString.trim().equals("")) {
            return new byte[0];
        }
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            String subStr = hexString.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }
        return bytes;
    }

    /**
     * int转换为byte数组（低字节在前）
     *
     * @param paramInt
     * @return
     */
    public static byte[] intToBytes(int paramInt) {
        byte[] arrayOfByte = new byte[4];
        // Example: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
        arrayOfByte[3] = (byte) (0xFF & paramInt >> 24);
        arrayOfByte[2] = (byte) (0xFF & paramInt >> 16);
        arrayOfByte[1] = (byte) (0xFF & paramInt >> 8);
        arrayOfByte[0] = (byte) (paramInt & 0xFF);
        return arrayOfByte;
    }


    /**
     * 安全解析字符串
     *
     * @param str
     * @param radix
     * @return
     */
    public static  int safeValueOf(String str, int radix) {
        // Returns 0 for null, empty or unparsable input, so a 0 result cannot be told apart from a
        // real zero; ("1F", 16) gives 31.
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.valueOf(str, radix);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }
    /**
     * 安全解析字符串
     *
     * @param str
     * @return
     */
    public static int safeValueOf(String str) {
        // Same as safeValueOf(str, 10).
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.valueOf(str, 10);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * 获取返回数据长度
     * <p>
     * 长度为低字节在前的两字节十六进制串，如"2234"，长度是0x3422，十进制13346
     *
     * @param resp
     * @return
     */
    public static int getRespLenght(String resp) {
        // The first two characters move after the rest, so only a four-digit input is a plain byte
        // swap; fewer than two characters makes substring throw.
        String lengthStr = resp.substring(2) + resp.substring(0, 2);//得到3422
        return Integer.parseInt(lengthStr, 16);//十进制13346
    }


    /**
     * 按字节异或计算校验和
     *
     * @param cmd
     * @param initSum
     * @return 十六进制字符串
     */

    public static String calValidSum(String cmd, String initSum) {

        Log.e("eeee", "=====calValidSum params:" + cmd + " ========");

        // initSum is read as hex and seeds the XOR.
        int sum = Integer.parseInt(initSum, 16);

        for (int i = 0; i < cmd.length(); i += 2) {
            String s8 = "";
            // The last step takes everything from i to the end, so an odd-length cmd adds its lone
            // final digit as a value. Example: cmd "0102", initSum "00" gives 0x00 ^ 0x01 ^ 0x02 =
            // 3, returned as "03".
            if (i >= (cmd.length() - 2)) {
                s8 = cmd.substring(i);

            } else {
                s8 = cmd.substring(i, i + 2);

            }

            int sum8 = Integer.parseInt(s8, 16);
            sum = sum ^ sum8;
        }

        return integerToHexString(sum);

    }

    /**
     * 整数转大写十六进制字符串，位数为奇数时前补0
     *
     * @return
     */
    public static String integerToHexString(int s) {

        String miStr;
        String ms = Integer.toHexString(s);
        // Pads to an even digit count: 10 gives "a" then "0A", 255 gives "FF", and a negative
        // value already has eight digits.
        if (ms.length() % 2 != 0) {
            miStr = "0" + ms;
        } else {
            miStr = ms;
        }
        return miStr.toUpperCase();


    }


    /**
     * Removes spaces, turns each hex pair into a byte and decodes the bytes as UTF-8, e.g. "41 42"
     * gives "AB". Null or empty input returns null, an unparsable pair stays a zero byte, and if
     * decoding throws, the space-stripped hex string itself is returned.
     */
    public static String hexStringToString(String s) {
        if (s == null || s.equals("")) {
            return null;
        }
        s = s.replace(" ", "");
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(
                        s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            s = new String(baKeyword, "UTF-8");
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }
}
