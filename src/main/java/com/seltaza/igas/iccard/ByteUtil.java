/*
 * Static helpers that convert between decimal strings, hex text and byte arrays, pad or strip
 * zeros, and compute a one-byte additive checksum for card data. Hex parsing reads two characters
 * per byte and accepts either case. Hex output from bytes is upper-case with two digits per byte.
 * The Low variants read bytes in reverse order, for little-endian values.
 */
package com.seltaza.igas.iccard;

public class ByteUtil {
    //将内容转换为16进制编码
    public static String decStringtoASCIIHexString(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Each char code is written in lower-case hex without padding, e.g. A1 gives 4131; a
            // char below 0x10 adds only one digit.
            sb.append(Integer.toHexString(s.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * 将十进制字符串转为十六进制字符串，不足两位时补零
     */
    public static String decStringtoHexString(String s) {
        // Parses s as decimal and throws NumberFormatException otherwise; only single-digit
        // results are padded, e.g. 15 gives 0f, 255 gives ff and 256 gives 100.
        String hexString = Integer.toHexString(Integer.valueOf(s));
        if (hexString.length() < 2) {
            hexString = addZero(hexString);
        }
        return hexString;
    }


    /**
     * 合并字节
     */
    public static byte uniteBytes(byte src0, byte src1) {
        // Each argument is an ASCII hex digit that Byte.decode turns into 0 to 15, and the first
        // one becomes the high nibble, so '1' and 'A' give 0x1A.
        byte _b0 = Byte.decode("0x" + new String(new byte[]{src0})).byteValue();
        _b0 = (byte) (_b0 << 4);
        byte _b1 = Byte.decode("0x" + new String(new byte[]{src1})).byteValue();
        byte ret = (byte) (_b0 | _b1);
        return ret;
    }


    /**
     * 将字符串转换为字节数组（将16进制字符串转为16进制数据字节数组） "1234"==>0x12 0x34
     *
     * @param xHexString String
     * @return byte[]
     */
    public static byte[] hexStringToHexBytes(String xHexString) {
        // Two chars make one byte and an odd trailing char is ignored, e.g. 1a2B gives 0x1A 0x2B.
        byte[] result = new byte[xHexString.length() / 2];
        char[] xHexCharArray = xHexString.toCharArray();
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) ((toByte(xHexCharArray[i * 2]) << 4) | toByte(xHexCharArray[i * 2 + 1]));
        }
        return result;
    }

    private static byte toByte(char c) {
        String hexDigits = "0123456789ABCDEF";
        // Looks the char up among the upper-case digits first, then among the lower-case ones.
        byte b = (byte) hexDigits.indexOf(c);
        if (b == -1)
            b = (byte) "0123456789abcdef".indexOf(c);
        return b;
    }


    public static String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF treats the byte as unsigned, and values below 0x10 get a leading
            // zero, e.g. 0x0A 0xF4 gives 0AF4.
            String sTemp = Integer.toHexString(0xFF & bArray[i]).toUpperCase();
            if ((0xFF & bArray[i]) < 0x10)
                sTemp = "0" + sTemp;
            sb.append(sTemp);
        }
        return sb.toString();
    }

    public static byte[] intToBytes(int value) {
        byte[] bytes2 = new byte[2];
        // Pads the hex to an even length and keeps two big-endian bytes. For example, 5 gives 00
        // 05, and 500 (1f4, padded to 01f4) gives 01 F4. Above 0xFFFF, only the first two bytes of
        // the padded hex remain.
        byte[] bytes = hexStringToHexBytes(addZero(Integer.toHexString(value).trim()));
        if (bytes.length == 1) {
            bytes2[0] = 0;
            bytes2[1] = bytes[0];
        } else {
            bytes2[0] = bytes[0];
            bytes2[1] = bytes[1];
        }
        return bytes2;
    }

    /**
     * 字节转无符号16进制整数
     *
     * @param b byte
     * @return int String
     */
    public static int twoBytesToInt(byte[] b) {
        // Reads the bytes big-endian, e.g. 01 F4 gives 500. An empty array, or a value above
        // Integer.MAX_VALUE, makes Integer.decode throw NumberFormatException.
        return Integer.decode("0x" + bytesToHexString(b));
    }


    /**
     * 补零
     *
     * @param strTemp String
     * @return String
     */
    public static String addZero(String strTemp) {

        // Null or empty becomes 00, and an odd length gains one leading zero, e.g. abc gives 0abc.
        if (strTemp == null || strTemp.length() == 0)
            strTemp = "00";
        if (strTemp.length() % 2 == 1) {
            strTemp = "0" + strTemp;
        }
        return strTemp;
    }

    public static String minusZero(String s) {
        // Strips every leading zero and returns 0 when nothing is left, e.g. 000 gives 0 and 0120
        // gives 120.
        while (s.startsWith("0"))
            s = s.substring(1);
        if (s.equals(""))
            s = "0";
        return s;
    }


    /**
     * 补足长度（位数）
     *
     * @param i   int
     * @param str String
     * @return String
     */
    public static String addToLength(int i, String str) {

        String sReturn = str;
        // Left-pads with zeros up to i chars; a string that already has i or more chars is
        // returned as is.
        for (int iI = 0; iI < (i - str.length()); iI++)
            sReturn = "0" + sReturn;
        return sReturn;
    }

    // 累加和校验码：所有字节相加后取低8位
    public static String csEncoding(String data) {
        byte[] hex = hexStringToHexBytes(data);
        byte result = 0x00;
        for (int i = 0; i < hex.length; i++) {
            // Byte addition wraps, so only the low eight bits of the sum survive, e.g. 01 02 FF
            // sums to 258 and yields 02.
            result += hex[i];
        }
        return bytesToHexString(new byte[]{result});
    }

    protected boolean nulString(String str) {
        return str == null || str.equals("") ? true : false;
    }

    public static int bytesToIntLow(byte[] b) {
        // Same as twoBytesToInt but little-endian, e.g. F4 01 gives 500.
        return Integer.decode("0x" + bytesToHexStringLow(b));
    }

    public static String bytesToHexStringLow(byte[] src) {
        StringBuilder sb = new StringBuilder();
        for (int i = src.length - 1; i >= 0; i--) {
            String sTemp = Integer.toHexString(0xFF & src[i]).toUpperCase();
            if ((0xFF & src[i]) < 0x10)
                sTemp = "0" + sTemp;
            sb.append(sTemp);
        }
        return sb.toString();
    }

    protected String toEmpString(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }
}
