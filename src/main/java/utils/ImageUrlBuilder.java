package utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns a protected text field of the server (Base64 of a 16-byte IV and the AES/CBC/PKCS5
 * ciphertext, key = first 16 bytes of SHA-256 of the stored secret) into its text.
 */
public class ImageUrlBuilder {
    private static final Pattern BASE64 = Pattern.compile("^(?:[A-Za-z0-9+/]{4})+(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$");

    /** The text of a protected value; any other value, or no key, gives the value unchanged. */
    public static String build(String value, String key) {
        if (value == null || key == null || key.isEmpty() || !BASE64.matcher(value).matches()) {
            return value;
        }
        try {
            byte[] data = Base64.decode(value, Base64.DEFAULT);
            if (data.length < 32 || data.length % 16 != 0) {
                return value;
            }
            byte[] aesKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }
}
