package security;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;

/**
 * The app's RSA-2048 key pair for the key exchange, made once per process.
 */
public class PublicKeyProvider {
    private static KeyPair keyPair;

    public static synchronized void initialize() throws NoSuchAlgorithmException {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        }
    }

    /** The public key in Base64 of its X.509 form. */
    public static String getPublicKey() {
        return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    static PrivateKey getPrivateKey() {
        return keyPair == null ? null : keyPair.getPrivate();
    }
}
