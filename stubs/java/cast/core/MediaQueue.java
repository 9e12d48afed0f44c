// Stands in for the Cast SDK's equalizer-settings parcelable, not public in the served SDK.
package cast.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MediaQueue extends AbstractSafeParcelable {

  /** Reads an object block, skipping any fields in it. */
  public static final Parcelable.Creator<MediaQueue> CREATOR =
      new Parcelable.Creator<MediaQueue>() {
        @Override
        public MediaQueue createFromParcel(Parcel parcel) {
          int end = SafeParcelReader.validateObjectHeader(parcel);
          while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
          }
          SafeParcelReader.ensureAtEnd(parcel, end);
          return new MediaQueue();
        }

        @Override
        public MediaQueue[] newArray(int size) {
          return new MediaQueue[size];
        }
      };

  /** An object block with no fields. */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
  }
}
