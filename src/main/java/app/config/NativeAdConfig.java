package app.config;

import na.a_2;
import na.c_2;

/**
 * Wraps a single string; getNativeAd returns null while the field is unset.
 */
public class NativeAdConfig {

    @a_2
    @c_2("native_ad")
    private String nativeAd;

    public String getNativeAd() {
        return nativeAd;
    }
}
