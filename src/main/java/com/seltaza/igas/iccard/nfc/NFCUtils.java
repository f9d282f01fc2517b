/*
 * Helpers that convert between bytes and uppercase hex text, and that run DESede (3DES) encryption
 * or decryption with a key the caller passes in. processTag turns the ID of an NFC tag carried by
 * an intent into hex text. The cipher methods catch every exception, print it and return null
 * instead of throwing, so callers must check the result for null.
 */
package com.seltaza.igas.iccard.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class NFCUtils {

    // 初始化key
    private static final byte[] keyBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    // decrpty type
    private static final String Algorithm = "DESede";

    /**
     * Takes the Tag from the intent's EXTRA_TAG extra and returns its ID bytes as uppercase hex,
     * passed through flipHexStr.
     */
    public static String processTag(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        String cardNumber = flipHexStr(byteArrayToHexString(tag.getId()));
        return cardNumber;
    }

    public static String byteArrayToHexString(byte[] b) {
        String[] hexDigits = {"0", "1", "2", "3", "4", "5",
                "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        String resultStr = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, so both nibble lookups
            // stay within 0..15; for example 0x3C appends "3" and then "C".
            int n = b[i] & 0xff;
            resultStr += hexDigits[(n >> 4) & 0xf];
            resultStr += hexDigits[n & 0xf];
        }
        return resultStr;
    }

    public static String flipHexStr(String str) {

        String tmp = "";
        StringBuilder builder = new StringBuilder();
        // Copies the string two characters at a time in the original order, so the output equals
        // the input minus any trailing odd character; for example "A1B2C" gives "A1B2".
        for (int i = 0; i <= str.length() - 2; i = i + 2) {
            tmp = str.substring(i, i + 2);
            StringBuilder a = new StringBuilder(tmp);
            builder.append(a);
        }
        return builder.toString();
    }

    // 加密
    public static byte[] threeDesEncrypt(byte[] plainText, byte[] bytes) {
        // The first argument is the data and the second is the key, both passed straight to
        // encryptMode.
        return encryptMode(plainText, bytes);
    }

    public static byte[] encryptMode(byte[] bytes, byte[] keybyte) {
        // 生成KEY
        try {
            // Algorithm serves as both the key algorithm and the Cipher transformation, so the
            // provider's default mode and padding apply; if keybyte is not accepted as a DESede
            // key, init throws and null is returned.
            SecretKey key = new SecretKeySpec(keybyte, Algorithm);

            // 加密
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.ENCRYPT_MODE, key);
            return c1.doFinal(bytes);

        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    // 解密
    public static byte[] threeDesDecrypt(byte[] plainText, byte[] bytes) {
        // As in encryption, the first argument is the ciphertext and the second is the key; null
        // comes back on any failure.
        return decryptMode(plainText, bytes);
    }

    public static byte[] decryptMode(byte[] bytes, byte[] keybyte) {
        // 生成KEY
        try {
            SecretKey key = new SecretKeySpec(keybyte, Algorithm);

            // 解密
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.DECRYPT_MODE, key);
            return c1.doFinal(bytes);

        } catch (java.security.NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (javax.crypto.NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    public static byte[] hexToBytes(String hexString) {
        // Null or whitespace-only input yields an empty array.
        if (hexString != null && !hexString.trim().equals("")) {
            // Integer division ignores an odd trailing character, so "0A1" gives {0x0A}; a non-hex
            // pair makes Integer.parseInt throw NumberFormatException, which is not caught here.
            byte[] bytes = new byte[(hexString.length() / 2)];
            for (int i = 0; i < hexString.length() / 2; i++) {
                bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            }
            return bytes;
        } else {
            return new byte[0];
        }
    }

    public static String bytes2hexStr(byte[] bytes, boolean subLast2) {
        StringBuilder out = new StringBuilder("");
        int len = bytes.length;
        if (subLast2) {
            // subLast2 drops the final two bytes (the status word in TNCpu responses), but only
            // when more than two bytes exist: {0x12, 0xAB, 0x90, 0x00} gives "12AB", while {0x90,
            // 0x00} keeps both.
            len = bytes.length > 2 ? bytes.length - 2 : bytes.length;
        }
        for (int i = 0; i < len; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Integer.toHexString gives one digit for values below 16, so a zero is padded in
            // front to keep two characters per byte.
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            out.append(hex);
        }
        return out.toString().toUpperCase().trim();
    }

}
