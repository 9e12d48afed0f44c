// Stands in for the Cast SDK's equalizer-settings parcelable, not public in the served SDK.
package cast.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EqualizerSettings extends AbstractSafeParcelable {

  /** Reads an object block, skipping any fields in it. */
  public static final Parcelable.Creator<EqualizerSettings> CREATOR =
      new Parcelable.Creator<EqualizerSettings>() {
        @Override
        public EqualizerSettings createFromParcel(Parcel parcel) {
          int end = SafeParcelReader.validateObjectHeader(parcel);
          while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
          }
          SafeParcelReader.ensureAtEnd(parcel, end);
          return new EqualizerSettings();
        }

        @Override
        public EqualizerSettings[] newArray(int size) {
          return new EqualizerSettings[size];
        }
      };

  /** An object block with no fields. */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
  }
}
