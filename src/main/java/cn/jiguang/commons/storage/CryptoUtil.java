package cn.jiguang.commons.storage;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts stored values: Base64 of (16-byte IV + AES/CBC/PKCS5 ciphertext), key = SHA-256 of the key text. */
public class CryptoUtil {
    /** Returns "" when the data is missing, malformed or does not decrypt. */
    public static String decrypt(String cipher, String key) {
        try {
            byte[] data = Base64.decode(cipher, Base64.NO_WRAP);
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                    new IvParameterSpec(Arrays.copyOf(data, 16)));
            return new String(aes.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
