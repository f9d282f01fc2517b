/*
 * Runs DESede (triple DES) encryption and decryption over raw bytes and over hex strings. The byte
 * methods build a new key spec and cipher on each call and return null instead of throwing on any
 * failure. The string methods convert hex input with StringUtils.hexToBytes, call the byte methods
 * and hex-encode the output with HexStrUtils.byte2hex.
 */
package com.seltaza.igas.iccard;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class ThreeDesUtil {


    //定义加密算法,有DES,DESede(即3DES),Blowfish
    private static final String Algorithm = "DESede";

    //加密KEY,24字节
    private static final byte[] keyBytes ={
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };

    /**
     * 加密
     *
     * @param src 数据源
     * @param key 密钥
     * @return
     */
    public static byte[] encryptMode(byte[] src, byte[] key) {
        try {
            //生成密钥
            SecretKeySpec deskey = new SecretKeySpec(key, Algorithm);
            //加密
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.ENCRYPT_MODE, deskey);
            // A key the cipher rejects, for example one of the wrong length, or input that fails
            // unpadding, is caught below and yields null.
            return c1.doFinal(src);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param src 数据源
     * @param key 密钥
     * @return
     */
    public static byte[] decryptMode(byte[] src, byte[] key) {
        try {
            //生成密钥
            SecretKeySpec deskey = new SecretKeySpec(key, Algorithm);
            //解密
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.DECRYPT_MODE, deskey);
            return c1.doFinal(src);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * <p>3DES 加密</p>
     * @param src
     * @param key
     * @return
     */
    public static String threeDesEncrypt(String src,String key){
        String result = null;
        // src and key are hex text converted before use; a failure inside encryptMode reaches
        // byte2hex as null.
        result = HexStrUtils.byte2hex(encryptMode(StringUtils.hexToBytes(src),StringUtils.hexToBytes(key)));
        return result;
    }
    /**
     * <p>3DES 解密</p>
     * @param src
     * @param key
     * @return
     */
    public static String threeDesDecrypt(String src,String key){
        String result = null;
        // Mirrors threeDesEncrypt: the ciphertext arrives as hex and the plaintext bytes are
        // returned as hex.
        result = HexStrUtils.byte2hex(decryptMode(StringUtils.hexToBytes(src),StringUtils.hexToBytes(key)));
        return result;
    }
}
