/*
 * Stores per-link counters and extra string values in two private SharedPreferences files named
 * after the package: m_resume holds the counts, and m_extra holds extras keyed as link + "_" +
 * name. Builder opens both files and holds the settings read by every PrefsCache and PrefsQuery
 * built from it. When debug is on, each link is Base64-encoded before it is used as a key. Reads
 * and writes go through the same encodeKey, so they meet on the same stored key.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsCache {

    final Builder builder;

    protected PrefsCache(Builder builder) {
        this.builder = builder;
    }

    public static PrefsCache create(Context context,
                                    boolean debug) {
        return new PrefsCache.Builder(context)
            .setDebug(debug)
            .build();
    }

    protected String encodeKey(String key) {
        // With debug off the link is used as is; with it on, "a" becomes "YQ==".
        return builder.debug ? Base64Encoder.encode(key) : key;
    }

    public PrefsEntry getEntry(String link, String... keys) {
        String encodedLink = encodeKey(link);

        int count = 0;
        // encodedLink is null only when debug is off and link is null; the count then stays 0, and
        // the extras are looked up under "null_" + key.
        if (encodedLink != null) {
            count = builder.resumePrefs.getInt(encodedLink, 0);
        }

        PairList pairs = new PairList();

        if (keys != null) {
            for (String key : keys) {
                // Missing extras come back as empty strings rather than null, so every requested
                // key gets a pair.
                pairs.add(new ExtraPair(key, builder.extraPrefs.getString(encodedLink + "_" + key, "")));
            }
        }

        return new PrefsEntry(encodedLink, count, pairs);
    }

    public int getCount(String link) {
        if (link != null) {
            return builder.resumePrefs.getInt(encodeKey(link), 0);
        }
        return 0;
    }

    public PrefsQuery query() {
        return new PrefsQuery(builder);
    }

    public void setCount(String linkUrl, int currentPos) {
        if (linkUrl == null) {
            return;
        }

        // Positions of zero or less are ignored and leave any stored count unchanged. Above
        // maxCount (3000), the value stored is currentPos minus maxCount: 3500 stores 500, while
        // 3000 itself is stored as is.
        if (currentPos > 0) {
            int pos = currentPos;
            int max = builder.maxCount;

            if (currentPos > max) {
                pos = currentPos - max;
            }

            builder.resumePrefs.edit()
                .putInt(encodeKey(linkUrl), pos)
                .apply();
        }
    }

    public void setEntry(String linkUrl, int currentPos, ExtraPair... entries) {
        // The count and the extras go to separate files through separate editors, each applied
        // asynchronously with apply(). The extras are written even when setCount stores nothing.
        setCount(linkUrl, currentPos);

        String encodedLink = encodeKey(linkUrl);

        SharedPreferences.Editor edit = builder.extraPrefs.edit();
        for (ExtraPair extra : entries) {
            edit.putString(encodedLink + "_" + extra.first, extra.second);
        }
        edit.apply();
    }

    public static class Builder {

        private final Context context;

        protected boolean debug;

        /**
         * No builder method sets this field; only code in this package can change it.
         */
        int maxCount = 3000;

        final SharedPreferences resumePrefs;
        protected SharedPreferences extraPrefs;

        public Builder(Context context) {
            this.context = context;

            resumePrefs = openPrefs(String.format("%s.%s", context.getPackageName(), "m_resume"));
        }

        private SharedPreferences openPrefs(String name) {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public PrefsCache build() {
            // extraPrefs is opened here at build time, while resumePrefs is already opened in the
            // constructor.
            if (extraPrefs == null) {
                extraPrefs = openPrefs(String.format("%s.%s", context.getPackageName(), "m_extra"));
            }
            return new PrefsCache(this);
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }
}
