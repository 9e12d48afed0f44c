package app.prefs;

import android.util.Base64;

class Base64Encoder {

    // Base64 encoding
    public static String encode(String data) {
        // trim drops the line break Base64.DEFAULT appends; bytes use the platform default
        // charset.
        return Base64.encodeToString(data.getBytes(), Base64.DEFAULT).trim();
    }

    // Base64 decoding, the reverse of encode
    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT));
    }
}
