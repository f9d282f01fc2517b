/*
 * Converts between strings, hex text and byte arrays for card messages, and slices byte arrays
 * back into strings. Encoders produce compact upper-case pairs, space-prefixed pairs or unpadded
 * lower-case digits, and decoders read two characters per byte. Methods without a charset use the
 * platform default, while getUtf8FromString and hexStringToString use UTF-8 explicitly.
 */
package com.seltaza.igas.iccard;

import java.io.UnsupportedEncodingException;

//收消息的解码、发消息的编码
public class HexStrUtils {

    public static String bin2hex(String mBt) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuffer sb = new StringBuffer("");
        // Uses the platform default charset; each byte becomes two upper-case hex digits, high
        // nibble first.
        byte[] bs = mBt.getBytes();
        int bit;

        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString();
    }

    public static byte[] hex2byte(byte[] b) {
        // The input holds ASCII hex digits, two per output byte, e.g. the bytes of 1A2b give 0x1A
        // 0x2B. An odd length is rejected, and a non-hex pair throws NumberFormatException.
        if ((b.length % 2) != 0)
            throw new IllegalArgumentException("长度不是偶数");
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }

    private static byte charToByte(char c) {
        // Gives -1 for any char outside the upper-case hex digits.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static byte[] getBytesByString(String data) {
        if (data != null) {
            // Upper-cases first because charToByte knows only upper-case digits. An odd trailing
            // char is ignored, and null input returns null.
            data = data.toUpperCase();
            int l = data.length() / 2;
            byte[] result = new byte[l];
            char[] chars = data.toCharArray();
            for (int i = 0; i < l; i++) {
                int pos = i * 2;
                result[i] = (byte) (charToByte(chars[pos]) << 4 | charToByte(chars[pos + 1]));
            }
            return result;
        }
        return null;
    }

    /**
     * byte[]->hex转化
     *
     * @param bytes
     * @return
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length);
        for (byte byteChar : bytes) {
            // Formatting a byte with %02X prints it as unsigned, so -1 becomes FF.
            stringBuilder.append(String.format("%02X", byteChar));
        }
        return stringBuilder.toString();
    }

    public static String bytesToHexString1(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length);
        for (byte byteChar : bytes) {
            // Each byte is preceded by a space, e.g. 01 AB gives " 01 AB" with a leading space.
            stringBuilder.append(String.format(" %02X", byteChar));
        }
        return stringBuilder.toString();
    }

    /**
     * Same spaced format starting at startIndex; a startIndex at or past the end gives an empty
     * string.
     */
    public String bytesToHexString1(byte[] bytes, int startIndex) {
        if (bytes == null) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder(bytes.length);
            for (int i = startIndex; i < bytes.length; i++) {
                stringBuilder.append(String.format(" %02X", bytes[i]));
            }
            return stringBuilder.toString();
        }
    }

    /**
     * 将字符串转化为16进制字符串
     *
     * @param strPart 字符串
     * @return 16进制字符串
     */
    public static String String_to_HexString0(String strPart) {
        StringBuilder sb = new StringBuilder();
        String s = strPart.toString();
        byte[] ba = new byte[s.length()];
        // Encodes with the platform default charset, e.g. AB gives 4142.
        sb.append(bytesToHexString(s.getBytes()));
        return sb.toString();
    }

    /**
     * 将字符串转化为16进制字符串
     *
     * @param strPart 字符串
     * @return 16进制字符串
     */
    public static String String_to_HexString(String strPart) {
        StringBuilder sb = new StringBuilder();
        String s = strPart.toString();
        byte[] ba = new byte[s.length()];
        // Spaced variant, e.g. AB gives " 41 42".
        sb.append(bytesToHexString1(s.getBytes()));
        return sb.toString();
    }

    /**
     * 创建与字符串等长的空byte数组
     *
     * @param s 字符串
     * @return byte[]
     */
    public byte[] String_to_byte(String s) {
        // Returns a zero-filled array sized by the string's char count; no content is copied.
        byte[] ba = new byte[s.toString().length()];
        return ba;
    }

    /**
     * 将字节数组转换为字符串
     *
     * @param b 字节数组
     * @return 字符串
     */
    public String byte_to_String(byte[] b) {
        String hs = "";
        // Decodes with the platform default charset.
        hs = new String(b);
        return hs;
    }

    /**
     * 从第i项开始将字节数组转换为字符串
     *
     * @param b 字节数组
     * @param i 开始位置
     * @return 字符串
     */
    public static String byte_to_String(byte[] b, int i) {
        if (b == null)
            return null;
        // Copies from index i to the end before decoding; an i greater than the length makes the
        // size negative and throws NegativeArraySizeException.
        byte[] bs = new byte[b.length - i];
        for (int j = i; j < b.length; j++) {
            bs[j - i] = b[j];
        }
        return new String(bs);
    }

    public static String getUtf8FromString(String str) {
        StringBuffer sb = new StringBuffer();
        try {
            byte[] utf8 = str.getBytes("utf-8");
            for (byte b : utf8) {
                int bt = b & 0xff;
                // Each UTF-8 byte is written as unpadded lower-case hex, so a byte below 0x10
                // gives one digit, e.g. a newline gives a.
                sb.append(Integer.toHexString((char) bt));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转UTF-8字符串
     */

    public static String hexStringToString(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Removing spaces lets output from bytesToHexString1 be decoded, e.g. " 41 42" gives AB.
        hexString = hexString.replaceAll(" ", "");
        byte[] baKeyword = new byte[hexString.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                // A pair that fails to parse is logged and leaves a zero byte in its place; an odd
                // trailing char is ignored.
                baKeyword[i] = (byte) (0xff & Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // If decoding throws, the space-stripped hex text itself is returned.
            hexString = new String(baKeyword, "UTF-8");// 使用上面的方法得到正常中文字符串；
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return hexString;

    }

    public static String int2Hex2String(int dccid) {
        // Gives at least two lower-case digits, e.g. 10 gives 0a and 256 gives 100.
        String hexString = String.format("%02x", dccid);
        return hexString;
    }

    public static String byte2hex(byte[] buffer) {
        String h = "";

        for (int i = 0; i < buffer.length; i++) {
            String temp = Integer.toHexString(buffer[i] & 0xFF);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            // Pads each byte to two digits and upper-cases the whole at the end, e.g. 0x0A 0xFF
            // gives 0AFF.
            h = h + temp;
        }

        return h.toUpperCase();

    }

}
