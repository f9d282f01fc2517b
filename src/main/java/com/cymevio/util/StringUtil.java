/*
 * Converts between decimal text, hex text and byte arrays for a hex-encoded protocol, with helpers
 * for padding, zero stripping and a one-byte additive checksum. Hex output is uppercase with two
 * digits per byte, except in decStringtoHexString and decStringtoASCIIHexString, which keep
 * Integer.toHexString's lowercase, unpadded digits. The *Low methods read or write bytes in
 * reverse, little-endian order.
 */
package com.cymevio.util;

/**
 * 数据转换
 * 
 */
public class StringUtil {

    /**
     * 将字符串中每个字符转换成其ASCII码的16进制字符串，并拼接起来。 例如123，处理后为313233
     */
    public static String decStringtoASCIIHexString(String number) {
        // A character below 0x10 yields a single digit and one above 0xFF yields three or four, so
        // the output has two digits per character only for codes 0x10 to 0xFF.
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            hexString.append(Integer.toHexString(number.charAt(i)));
        }
        return new String(hexString);
    }

    /**
     * 将十进制的字符串转换成16进制的字符串
     */
    public static String decStringtoHexString(String number) {
        // Throws NumberFormatException for non-decimal input; the padding below turns "10" (hex a)
        // into "0a", and a negative number gives eight hex digits.
        int num = Integer.valueOf(number);
        String hexString = Integer.toHexString(num);
        if (hexString.length() < 2) {
            hexString = addZero(hexString);
        }
        return hexString;
    }

    /**
     * 将两个ASCII字符合成一个字节； 如："65" ——> 0x65
     * 
     * @param src0
     *            byte
     * @param src1
     *            byte
     * @return byte
     */
    public static byte uniteBytes(byte src0, byte src1) {
        // Byte.decode parses the one-character hex digit; for example '6' gives 6, shifted to
        // 0x60, and '5' then makes 0x65.
        byte b0 = Byte.decode("0x" + new String(new byte[] { src0 })).byteValue();
        b0 = (byte) (b0 << 4);

        byte b1 = Byte.decode("0x" + new String(new byte[] { src1 })).byteValue();

        byte ret = (byte) (b0 | b1);

        return ret;
    }

    /**
     * 将16进制的字符串转换成byte数组
     */
    public static byte[] hexStringToHexBytes(String src) {
        int m = 0, n = 0;
        // An odd trailing character is ignored, since only whole pairs are read.
        int l = src.length() / 2;
        byte[] ret = new byte[l];
        char[] chaArray = src.toCharArray();
        for (int i = 0; i < l; i++) {
            m = i * 2;
            n = m + 1;
            int high_4 = (toByte(chaArray[m])) << 4;
            int low_4 = toByte(chaArray[n]);
            ret[i] = (byte) (high_4 | low_4);
        }
        return ret;
    }

    /**
     * 转换字符30-39为0-9，41-46为A-F
     */
    private static byte toByte(char c) {
        // Upper case is tried first, then lower case; a character that is neither yields -1.
        byte b = (byte) "0123456789ABCDEF".indexOf(c);
        if (b == -1) {
            // 未找到，说明可能是小写的abcdef
            b = (byte) "0123456789abcdef".indexOf(c);
        }
        return b;
    }
    
    
    /**
     * 将byte数组转换成16进制的字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(2000);
        for (int i = 0; i < bytes.length; i++) {

            // add 0xFF 保证正数不被补码
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            hv = hv.toUpperCase();
            // Padding values below 16 makes each byte contribute exactly two characters.
            if (v < 16) {
                hex.append("0").append(hv);
            } else {
                hex.append(hv);
            }
        }

        return new String(hex);
    }

    /**
     * 将byte数组转换成16进制的字符串
     */
    public static String bytesToHexString(byte[] bytes, int length) {
        // Only the first length bytes are encoded; length must not exceed bytes.length.
        StringBuilder hex = new StringBuilder();
        // 循环总的数组长度
        for (int i = 0; i < length; i++) {

            // add 0xFF 保证正数不被补码
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            hv = hv.toUpperCase();

            if (v < 16) {
                hex.append("0").append(hv);
            } else {
                hex.append(hv);
            }
        }

        return new String(hex);
    }

    /**
     * int 类型转换成两位byte
     */
    public static byte[] intToBytes(int number) {
        byte[] bytes = new byte[2];
        // Example: 300 is "12c", padded to "012c", giving {0x01, 0x2C}; 10 gives the single byte
        // 0x0A, placed low as {0x00, 0x0A}. Above 0xFFFF only the two leading bytes of the hex
        // form are kept.
        byte[] byteSrc = hexStringToHexBytes(addZero(Integer.toHexString(number).trim()));
        if (byteSrc.length == 1) {
            bytes[0] = 0;
            bytes[1] = byteSrc[0];
        } else {
            bytes[0] = byteSrc[0];
            bytes[1] = byteSrc[1];
        }
        return bytes;
    }

    /**
     * 两位byte转换成int类型
     */
    public static int twoBytesToInt(byte[] datas) {
        // Reads the array big-endian, so {0x01, 0x2C} gives 300.
        return Integer.decode("0x" + StringUtil.bytesToHexString(datas));
    }

    /**
     * 如果指定的字符串奇数个，则补零使之成为偶数个
     */
    public static String addZero(String src) {
        if (src == null || src.length() == 0) {
            src = "00";
        }
        if (src.length() % 2 == 1) {
            src = "0" + src;
        }
        return src;
    }

    /**
     * 去掉开头的0，全部为0时返回"0"
     */
    public static String minusZero(String strIp) {
        while (strIp.startsWith("0")) {
            strIp = strIp.substring(1);
        }
        if (strIp.equals("")) {
            strIp = "0";
        }

        return strIp;
    }

    /**
     * 字符串不够长度在前面补0
     */
    public static String addToLength(int strLength, String sourceString) {
        String str = sourceString;

        // The loop bound is fixed before the loop starts; a source already at or over strLength is
        // returned unchanged.
        for (int i = 0; i < (strLength - sourceString.length()); i++) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * 发送数据校验
     */
    public static String csEncoding(String message) {
        byte[] data = hexStringToHexBytes(message);
        int crcValue = 0;
        byte m = 0;
        for (int i = 0; i < data.length; i++) {
            // Bytes are summed as signed values and only the low eight bits are kept; for example
            // "0102FF" sums to 1+2-1 = 2 and gives "02".
            crcValue = crcValue + data[i];
        }
        m = (byte) crcValue;
        return bytesToHexString(new byte[] { m });
    }

    protected boolean nulString(String str) {
        if (str == null || str.equals("")) {
            return true;
        }
        return false;
    }
    
    
    /**
     * 低位在前的byte数组转换成int
     */
    public static int bytesToIntLow(byte[] src) {          
        // Example: {0x05, 0x00} reverses to "0005", giving 5.
        return Integer.decode("0x" + bytesToHexStringLow(src));
    }
    
    
    /**
     * 十六进制直接转换成String 与bytesToHexString方法正好反着来
     */
    public static String bytesToHexStringLow(byte[] bytes) {  
        StringBuilder hex = new StringBuilder();  

        // Walks from the last byte to the first, so the last array byte becomes the most
        // significant digits.
        for (int i = (bytes.length -1); i >= 0; i--) {  

            // add 0xFF 保证正数不被补码
            int v = bytes[i] & 0xFF;  
            String hv = Integer.toHexString(v);  
            hv = hv.toUpperCase();  

            if (v < 16) {  
                hex.append("0").append(hv);  
            } else {  
                hex.append(hv);  
            }  
        }  

        return new String(hex);  
    }  
    
    protected String toEmpString(String str) {
    	if( str == null ) {
    		str = "";
    	}
    	return str;
    }
}
