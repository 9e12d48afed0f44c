/*
 * Rebuilds a MediaInfoParcelable from a safe-parcel block. It reads tagged fields until the block
 * ends, skips any unknown id, and then checks that it stopped exactly at the block boundary.
 */
package cast.remote;

import android.os.Parcel;
import android.os.Parcelable;

import cast.core.EqualizerSettings;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // A field missing from the parcel keeps the default set here: 0.0 volume, false mute and 0 for
    // both states. These differ from the no-argument constructor's NaN and -1 markers.
    boolean muteState = false;
    int activeInputState = 0;
    ApplicationMetadata metadata = null;
    int standbyState = 0;
    EqualizerSettings equalizerSettings = null;
    double volume = 0.0;
    // The returned value is the position where the block ends, and the loop below must not read
    // past it.
    int block = SafeParcelReader.validateObjectHeader(parcel);

    while (parcel.dataPosition() < block) {
      int header = SafeParcelReader.readHeader(parcel);
      // Field ids 2 to 7 must match the ids that MediaInfoParcelable.writeToParcel uses. For
      // example, an int written under id 4 lands in activeInputState.
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          volume = SafeParcelReader.readDouble(parcel, header);
          break;
        case 3:
          muteState = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 4:
          activeInputState = SafeParcelReader.readInt(parcel, header);
          break;
        case 5:
          metadata = SafeParcelReader.createParcelable(parcel, header, ApplicationMetadata.CREATOR);
          break;
        case 6:
          standbyState = SafeParcelReader.readInt(parcel, header);
          break;
        case 7:
          equalizerSettings = SafeParcelReader.createParcelable(parcel, header, EqualizerSettings.CREATOR);
          break;
        default:
          // An unknown id is skipped by its encoded length, so a writer that adds fields can still
          // be read here.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // This fails if the loop stopped anywhere other than the block end, which catches a truncated
    // or misframed parcel.
    SafeParcelReader.ensureAtEnd(parcel, block);
    return new MediaInfoParcelable(volume, muteState, activeInputState, metadata, standbyState, equalizerSettings);
  }

  @Override
  public final Object[] newArray(int size) {
    // The new array holds only null slots, as Parcelable.Creator requires.
    return new MediaInfoParcelable[size];
  }
}
