package cast.remote;

import android.os.Parcel;
import android.os.Parcelable;

import cast.core.MediaQueue;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Fields missing from the parcel keep these values, which differ from the no-argument
    // constructor's NaN and -1 defaults.
    boolean live = false;
    int trackIndex = 0;
    ApplicationMetadata metadata = null;
    int volume = 0;
    MediaQueue settings = null;
    double d = 0.0;
    // Reading stops at the returned end position of this object's block.
    int block = SafeParcelReader.validateObjectHeader(parcel);

    while (parcel.dataPosition() < block) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          d = SafeParcelReader.readDouble(parcel, header);
          break;
        case 3:
          live = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 4:
          trackIndex = SafeParcelReader.readInt(parcel, header);
          break;
        case 5:
          metadata = SafeParcelReader.createParcelable(parcel, header, ApplicationMetadata.CREATOR);
          break;
        case 6:
          volume = SafeParcelReader.readInt(parcel, header);
          break;
        case 7:
          settings = SafeParcelReader.createParcelable(parcel, header, MediaQueue.CREATOR);
          break;
        // Unknown field ids are skipped, so extra fields from a writer do not break reading.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Checks that reading ended exactly at the block end.
    SafeParcelReader.ensureAtEnd(parcel, block);
    return new MediaInfoParcelable(d, live, trackIndex, metadata, volume, settings);
  }

  @Override
  public final Object[] newArray(int size) {
    return new MediaInfoParcelable[size];
  }
}
