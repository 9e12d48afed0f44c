/*
 * A mutable string key/value pair that can travel through an Android Parcel. writeToParcel writes
 * first and then second, and the Parcel constructor reads them back in that same order, so the two
 * must stay in step. CREATOR is the hook Parcelable requires for rebuilding instances, singly or
 * as arrays. Either value may be null.
 */
package app.prefs;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraPair implements Parcelable {

    public static final Creator<ExtraPair> CREATOR = new Creator<ExtraPair>() {
        @Override
        public ExtraPair createFromParcel(Parcel in) {
            return new ExtraPair(in);
        }

        @Override
        public ExtraPair[] newArray(int size) {
            return new ExtraPair[size];
        }
    };
    public String first;
    public String second;

    protected ExtraPair(Parcel in) {
        first = in.readString();
        second = in.readString();
    }

    public ExtraPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MExtraPair {" +
            "first='" + first + '\'' +
            ", second='" + second + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
    }
}
