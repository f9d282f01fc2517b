/*
 * Derives a hex MD5 token from a username and password. The two values are ordered by hashCode,
 * joined and hashed; that hash is then placed between the lexicographically sorted pair, followed
 * by INDEX, and hashed again. Returns null when either credential is null or empty.
 */
package com.seltaza.igas.utils;

import java.security.MessageDigest;
import java.util.Arrays;

public class TokenUtils {

    private TokenUtils() {
    }

    public static String token(String username, String password, String INDEX) {
        if (username == null || username.equals("") || password == null || password.equals("")) {
            return null;
        }
        String mStr = null;
        String[] arrayPrepared = sortByHashCode(username, password);
        StringBuilder sb = new StringBuilder();
        for (String aArrayPrepared : arrayPrepared) {
            sb.append(aArrayPrepared);
        }
        mStr = sb.toString();
        String jiamiMD5 = getMD5Value(mStr, "UTF-8");
        // Sorts in place by natural String order, which can differ from the hashCode order. For
        // "a" (hash 97) and "b" (98) the first hash covers "ba", but this sort gives {"a","b"}, so
        // the final input is "a" + md5("ba") + "b" + INDEX.
        Arrays.sort(arrayPrepared);
        StringBuilder thirdValue = new StringBuilder();
        thirdValue.append(arrayPrepared[0]);
        thirdValue.append(jiamiMD5);
        thirdValue.append(arrayPrepared[1]);
        thirdValue.append(INDEX);
        String thirdValueEncode = getMD5Value(thirdValue.toString(), "UTF-8");
        return thirdValueEncode;
    }

    /**
     * Puts the larger hashCode first; when the hashes are equal the arguments keep their order.
     */
    private static String[] sortByHashCode(String str1, String str2) {
        int hash1 = str1.hashCode();
        int hash2 = str2.hashCode();

        if (hash1 > hash2) {
            return new String[]{str1, str2};
        } else if (hash1 < hash2) {
            return new String[]{str2, str1};
        } else {
            return new String[]{str1, str2};
        }

    }

    private static String getMD5Value(String str, String encode) {
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            byte[] byte1 = md5Digest.digest(str.getBytes(encode));
            return toHexString(byte1);
        } catch (Exception e) {
            // Any failure, such as an unknown charset name, yields an empty string, which then
            // flows into the next step.
            return "";
        }
    }

    private static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer(50);
        for (int i = 0; i < b.length; i++) {
            // Pads single-digit bytes, so 0x0A becomes "0a" and the 16 MD5 bytes always give 32
            // lowercase hex characters.
            if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                buffer.append("0");
                buffer.append(Integer.toHexString(0xFF & b[i]));
            } else {
                buffer.append(Integer.toHexString(0xFF & b[i]));
            }
        }
        return buffer.toString();
    }

}
