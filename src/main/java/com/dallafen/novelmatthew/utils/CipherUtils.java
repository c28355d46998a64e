/*
 * Turns an encrypted payload held in a Base64Bean into plain text, or into objects parsed from
 * that text as JSON. decrypt handles only version 1. It Base64-decodes the content and splits it
 * into three parts: a 16-byte key seed, the ciphertext, and a 16-byte IV seed. The key seed is
 * hashed with SHA-256 into a 32-byte AES key, and the IV seed is mixed with its own hash to form
 * the IV. The middle bytes are then decrypted with AES/CBC/PKCS5Padding. decodeObject and
 * decodeList build on decrypt and pass only non-empty plaintext on to JsonUtils.
 */
package com.dallafen.novelmatthew.utils;

import android.text.TextUtils;

import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.Base64Decoder;
import crypto.HashUtils;
import me.jessyan.art.http.imageloader.glide.GlideFileUtil;

public abstract class CipherUtils {

    /**
     * Writes each byte as two lowercase hex digits. Masking with 0xFF keeps a negative byte such
     * as -1 as "ff" rather than the sign-extended "ffffffff", and a single digit is zero-padded,
     * so 0x0A becomes "0a".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                builder.append("0");
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    /**
     * Returns null for a null bean or an empty plaintext. Any exception from decryption or JSON
     * parsing is printed and also turned into null.
     */
    public static <T> T decodeObject(Base64Bean base64Bean, Class<T> clazz) {
        if (base64Bean == null) {
            return null;
        }

        try {
            String txt = CipherUtils.decrypt(base64Bean);
            return TextUtils.isEmpty(txt)?null: JsonUtils.fromJson(txt, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike decodeObject there is no try/catch here, so exceptions from decrypt or from list
     * parsing reach the caller; a null bean or empty plaintext gives null.
     */
    public static List decodeList(Base64Bean base64Bean, Class clazz) {
        if (base64Bean == null) {
            return null;
        }
        String res1 = CipherUtils.decrypt(base64Bean);
        return TextUtils.isEmpty(res1) ? null : JsonUtils.fromJsonList(res1, clazz);
    }

    /**
     * The bean must be non-null because getVer is called directly. Any version other than 1, or
     * content that Base64-decodes to null, yields null.
     */
    public static String decrypt(Base64Bean base64Bean) {
        if (base64Bean.getVer() == 1) {
            byte[] base64Bytes = Base64Decoder.decode(base64Bean.getContent());

            if (base64Bytes != null) {
                // The seed bytes go through a String in the platform charset and back to US-ASCII
                // bytes before hashing. The 64-character hex digest then becomes a 32-byte key
                // through hexToBytes.
                String sha256AESKey = CipherUtils.sha256Hex(new String(GlideFileUtil.subBytes(base64Bytes, 0, 16)));
                // subBytes arguments are read as start and count: an 80-byte payload gives 48
                // ciphertext bytes at positions 16 to 63.
                byte[] aesEncryptBytes = GlideFileUtil.subBytes(base64Bytes, 16, base64Bytes.length - 32);
                String aesIVKey = new String(GlideFileUtil.subBytes(base64Bytes, base64Bytes.length - 16, 16));
                String aesIV = HashUtils.hash(aesIVKey);
                byte[] temp1 = aesIVKey.getBytes();
                byte[] temp2 = aesIV.getBytes();
                // Each IV byte is the inverted XOR of the seed text and its hash at the same
                // index, e.g. 0x41 and 0x61 give 0x20, which inverts to 0xDF. Both byte arrays
                // need at least 16 entries.
                byte[] iv = new byte[16];
                for (int i = 0; i < 16; i++) {
                    iv[i] = (byte) ~(temp2[i] ^ temp1[i]);
                }
                String txt = CipherUtils.aesDecrypt(aesEncryptBytes, CipherUtils.hexToBytes(sha256AESKey), iv);
                return txt;
            } else {
                System.out.println("  byte[] is null please check...");
            }
        }

        return null;
    }

    /**
     * Plaintext is built with the platform default charset; a null from the cipher step passes
     * through as null.
     */
    private static String aesDecrypt(byte[] bArr, byte[] key, byte[] ivByte){
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(ivByte);
        byte[] doFinal = doAesCipher(secretKeySpec, ivSpec, bArr);
        String str = doFinal == null ? null : new String(doFinal);
        return str;
    }

    /**
     * A wrong key or IV, or altered data, usually shows up as a padding exception, which is
     * printed here and returned as null.
     */
    private static byte[] doAesCipher(SecretKey paramsKey, IvParameterSpec paramsIvParamlocaliv, byte[] paramArrayOfByte){
        try {
            Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            localCipher.init(Cipher.DECRYPT_MODE, paramsKey, paramsIvParamlocaliv);
            return localCipher.doFinal(paramArrayOfByte);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty string if SHA-256 is unavailable; otherwise returns 64 lowercase hex
     * characters.
     */
    private static String sha256Hex(String arg){
        String str2 = "";
        try {
            MessageDigest digest= MessageDigest.getInstance("SHA-256");
            digest.update(arg.getBytes(StandardCharsets.US_ASCII));
            byte[] byteArray = digest.digest();
            String str1 = bytesToHex(byteArray);
            str2=str1;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return str2;
    }

    private static byte hexToByte(String hex){
        // parseInt yields 0 to 255 and the cast wraps values above 127, so "ff" becomes -1.
        return (byte)Integer.parseInt(hex, 16);
    }

    /**
     * An odd-length input gets a leading zero, so "abc" is read as "0abc" and gives {0x0a, (byte)
     * 0xbc}. The loop bound uses the original length, which still covers every pair because the
     * padded string is one longer. Non-hex characters throw NumberFormatException.
     */
    private static byte[] hexToBytes(String hex) {
        int length = hex.length();
        byte[] bArr;
        int i = 0;
        String str=hex;
        if (length % 2 == 1) {
            bArr = new byte[((length / 2) + 1)];
            str = "0" + hex;
        } else {
            bArr = new byte[(length / 2)];
        }
        int i2 = 0;
        while (i < length) {
            bArr[i2] = hexToByte(str.substring(i, i + 2));
            i2++;
            i += 2;
        }
        return bArr;
    }
}
