/*
 * Encrypts and decrypts with DES and AES over byte arrays and offers MD5 and SHA-family digests,
 * all returned or accepted as Base64 at the string level. String wrappers Base64-encode ciphertext
 * on the way out and use the MIME decoder on the way in. Every call builds its key, cipher and
 * digest from scratch, so no state is shared between calls. Text and keys become bytes through the
 * platform default charset, so encryption and decryption of the same data must run under the same
 * charset.
 */
package com.common.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {


    public static String encryptStringDES(String str, String key) throws Exception {
        // DESKeySpec uses only the first 8 key bytes and throws InvalidKeyException if there are
        // fewer; for example, a 10-byte key uses bytes 0 to 7 and ignores the last two.
        byte[] result = encryptbytesDES(str.getBytes(), key.getBytes());
        return Base64.getEncoder().encodeToString(result);
    }

    public static byte[] encryptbytesDES(byte[] str, byte[] key) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance("DES");

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);

        // 正式执行加密操作
        return cipher.doFinal(str);
    }


    public static String decryptStringDES(String str, String key) throws Exception {
        if (str == null) {
            return null;
        }
        // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
        // both wrapped input and the unwrapped output of encryptStringDES decode.
        Base64.Decoder decoder = Base64.getMimeDecoder();
        byte[] result = decryptbytesDES(decoder.decode(str), key.getBytes());
        // Decrypted bytes are turned back into text with the default charset, mirroring the
        // getBytes call on the encrypt side.
        return new String(result);
    }


    public static byte[] decryptbytesDES(byte[] str, byte[] key) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);

        // 正式执行解密操作
        return cipher.doFinal(str);
    }


    public static String encryptStringAES(String str, String key) throws Exception {
        // The key string's bytes are not the AES key itself; encryptbytesAES derives the real key
        // from them.
        byte[] result = encryptbytesAES(str.getBytes(), key.getBytes());
        return Base64.getEncoder().encodeToString(result);
    }

    /**
     * AES加密
     *
     * @param str 加密data
     * @param key 密钥
     * @return
     * @throws Exception
     */
    public static byte[] encryptbytesAES(byte[] str, byte[] key) throws Exception {

        // The real key is drawn from KeyGenerator rather than taken from the key bytes directly.
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");

        // In the standard SUN provider, seeding SHA1PRNG before it produces any output makes its
        // stream depend only on the seed. That makes the 128-bit key drawn from it repeat for the
        // same key bytes. decryptbytesAES repeats these same steps to reach the same key.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        random.setSeed(key);
        keyGen.init(128, random);

        // A bare "AES" uses the provider's default mode and padding, which must match on the
        // decrypt side.
        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyGen.generateKey().getEncoded(), "AES"));

        // The plaintext bytes are decoded with the default charset and re-encoded as UTF-8.
        // Decryption decodes with the default charset, so non-ASCII text comes back unchanged only
        // when the default charset is UTF-8.
        return cipher.doFinal(new String(str).getBytes("utf-8"));
    }

    /**
     * AES解密
     *
     * @param str 解密data
     * @param key 密钥
     * @return
     * @throws Exception
     */
    public static String decryptStringAES(String str, String key) throws Exception {

        if (str == null) {
            return null;
        }

        Base64.Decoder decoder = Base64.getMimeDecoder();

        // Unlike the DES helpers, the byte-level AES decrypt already returns a String, so no
        // conversion is needed here.
        return decryptbytesAES(decoder.decode(str), key.getBytes());
    }

    /**
     * AES解密
     *
     * @param str 解密data
     * @param key 密钥
     * @return
     * @throws Exception
     */
    public static String decryptbytesAES(byte[] str, byte[] key) throws Exception {

        KeyGenerator keyGen = KeyGenerator.getInstance("AES");

        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        random.setSeed(key);
        keyGen.init(128, random);

        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyGen.generateKey().getEncoded(), "AES"));

        byte[] resultByte = cipher.doFinal(str);

        return new String(resultByte);
    }

    /**
     * md5加密
     *
     * @param str
     * @return
     */
    public static String md5(String str) throws Exception {

        // Algorithm names are matched case-insensitively, so "md5" resolves to MD5. Its 16-byte
        // digest becomes 24 Base64 characters, the last two being '=' padding.
        MessageDigest md = MessageDigest.getInstance("md5"); //指定加密算法为MD5

        md.update(str.getBytes()); //进行加密

        byte b[] = md.digest(); //获得密文

        return Base64.getEncoder().encodeToString(b);  //用Base64编码器对密文进行重新的编码
    }

    /**
     * sha1加密
     *
     * @param str
     * @return
     */
    public static String sha1(String str) throws Exception {

        // A 20-byte SHA-1 digest encodes to 28 characters, ending in one '='.
        MessageDigest md = MessageDigest.getInstance("SHA-1"); //指定加密算法为SHA-1

        md.update(str.getBytes()); //进行加密

        byte b[] = md.digest(); //获得密文

        return Base64.getEncoder().encodeToString(b);  //用Base64编码器对密文进行重新的编码
    }

    /**
     * sha256加密
     *
     * @param str
     * @return
     */
    public static String sha256(String str) throws Exception {

        // A 32-byte SHA-256 digest encodes to 44 characters, ending in one '='.
        MessageDigest md = MessageDigest.getInstance("SHA-256"); //指定加密算法为SHA-256

        md.update(str.getBytes()); //进行加密

        byte b[] = md.digest(); //获得密文

        return Base64.getEncoder().encodeToString(b);  //用Base64编码器对密文进行重新的编码
    }

    /**
     * sha384加密
     *
     * @param str
     * @return
     */
    public static String sha384(String str) throws Exception {

        // A 48-byte SHA-384 digest encodes to exactly 64 characters with no padding, since 48 is a
        // multiple of 3.
        MessageDigest md = MessageDigest.getInstance("SHA-384"); //指定加密算法为SHA-384

        md.update(str.getBytes()); //进行加密

        byte b[] = md.digest(); //获得密文

        return Base64.getEncoder().encodeToString(b);  //用Base64编码器对密文进行重新的编码
    }

    /**
     * sha512加密
     *
     * @param str
     * @return
     */
    public static String sha512(String str) throws Exception {

        // A 64-byte SHA-512 digest encodes to 88 characters, ending in two '='.
        MessageDigest md = MessageDigest.getInstance("SHA-512"); //指定加密算法为SHA-512

        md.update(str.getBytes()); //进行加密

        byte b[] = md.digest(); //获得密文

        return Base64.getEncoder().encodeToString(b);  //用Base64编码器对密文进行重新的编码
    }
}
