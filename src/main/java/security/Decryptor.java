package security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;

import javax.crypto.Cipher;

/**
 * Decrypts what the server encrypted with the app's public key.
 */
public class Decryptor {

    /** The text of a Base64 RSA/ECB/PKCS1 ciphertext, or null when it cannot be decrypted. */
    public static String decrypt(String encrypted) {
        try {
            PrivateKey key = PublicKeyProvider.getPrivateKey();
            if (key == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plain = cipher.doFinal(Base64.decode(encrypted.trim(), Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
