/*
 * A snapshot of one stored link, made Parcelable so it can pass between Android components. It
 * holds the stored, possibly encoded, key, its count and the extras read with it. writeToParcel
 * writes the key, the count and the pair list in that order. The Parcel constructor must read them
 * back in the same order, using ExtraPair.CREATOR for the list.
 */
package app.prefs;

import android.os.Parcel;
import android.os.Parcelable;

public class PrefsEntry implements Parcelable {

    public static final Creator<PrefsEntry> CREATOR = new Creator<PrefsEntry>() {
        @Override
        public PrefsEntry createFromParcel(Parcel in) {
            return new PrefsEntry(in);
        }

        @Override
        public PrefsEntry[] newArray(int size) {
            return new PrefsEntry[size];
        }
    };
    private final String key;
    private final int count;
    private final PairList pairs;

    protected PrefsEntry(Parcel in) {
        key = in.readString();
        count = in.readInt();
        pairs = new PairList();
        // The list is created empty first because readTypedList fills an existing list rather than
        // returning one.
        in.readTypedList(pairs, ExtraPair.CREATOR);
    }

    public PrefsEntry(String key, int count, PairList pairs) {
        this.key = key;
        this.count = count;
        this.pairs = pairs;
    }

    public String getKey() {
        return key;
    }

    public PairList getPairs() {
        return pairs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(count);
        dest.writeTypedList(pairs);
    }
}
