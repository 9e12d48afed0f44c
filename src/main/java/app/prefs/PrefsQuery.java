package app.prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares the builder, and so the same preference files, of the PrefsCache that created it.
 */
public class PrefsQuery extends PrefsCache {

    public PrefsQuery(Builder builder) {
        super(builder);
    }

    public void clearAll() {
        builder.resumePrefs.edit()
            .clear()
            .apply();

        builder.extraPrefs.edit()
            .clear()
            .apply();
    }

    /**
     * Edits are batched and applied once per file after the loop; only extras named in keys are
     * removed.
     */
    public void removeMatching(EntryFilter filter, String... keys) {
        SharedPreferences.Editor resumePrefs = builder.resumePrefs.edit();
        SharedPreferences.Editor extraPrefs = builder.extraPrefs.edit();
        for (PrefsEntry entry : getEntries(keys)) {
            if (filter.matches(entry)) {
                // getKey() is the stored key, already encoded.
                String key = entry.getKey();
                resumePrefs.remove(key);

                for (String extraKey : keys) {
                    extraPrefs.remove(key + "_" + extraKey);
                }
            }
        }
        resumePrefs.apply();
        extraPrefs.apply();
    }

    public List<PrefsEntry> getEntries(String... keys) {
        List<PrefsEntry> entries = new ArrayList<>();

        // Only links with a stored count are listed; extras without a count entry are not found.
        // Stored keys are already encoded, so with debug on they are decoded before getEntry
        // encodes them again.
        for (String key : builder.resumePrefs.getAll().keySet()) {
            entries.add(getEntry(builder.debug ? Base64Encoder.decode(key) : key, keys));
        }

        return entries;
    }

    public interface EntryFilter {

        boolean matches(PrefsEntry entry);
    }
}
