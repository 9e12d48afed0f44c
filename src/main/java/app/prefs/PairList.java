/*
 * An ArrayList of ExtraPair with a linear lookup: getValue returns the second value of the first
 * pair whose first equals the key, or null if none match.
 */
package app.prefs;

import java.util.ArrayList;

public class PairList extends ArrayList<ExtraPair> {

    public String getValue(String key) {
        for (ExtraPair extraPair : this) {
            // Throws NullPointerException if a stored pair has a null first; duplicate keys
            // resolve to the earliest added pair.
            if (extraPair.first.equals(key)) {
                return extraPair.second;
            }
        }
        return null;
    }
}
