package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the domain server's Base64 answer.
 */
public class ResponseDecoder {

    /** The UTF-8 text of the Base64 value, or null when it is not Base64. */
    public static String decode(String encoded) {
        try {
            return new String(Base64.decode(encoded.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
