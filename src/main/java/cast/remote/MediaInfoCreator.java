package cast.remote;

import android.os.Parcel;
import android.os.Parcelable;

import cast.core.MediaAttributes;
import cast.core.MediaQueue;
import cast.parcel.ParcelReader;

public final class MediaInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Fields missing from the parcel keep these values, which differ from the no-argument
    // constructor's NaN and -1 defaults.
    boolean live = false;
    int trackIndex = 0;
    MediaAttributes metadata = null;
    int volume = 0;
    MediaQueue settings = null;
    double d = 0.0;
    // Reading stops at the returned end position of this object's block.
    int block = ParcelReader.readBlockEnd(parcel);

    while (parcel.dataPosition() < block) {
      int header = ParcelReader.readFieldHeader(parcel);
      switch (ParcelReader.getFieldId(header)) {
        case 2:
          d = ParcelReader.readDouble(parcel, header);
          break;
        case 3:
          live = ParcelReader.readBoolean(parcel, header);
          break;
        case 4:
          trackIndex = ParcelReader.readInt(parcel, header);
          break;
        case 5:
          metadata = ParcelReader.readParcelable(parcel, header, MediaAttributes.CREATOR);
          break;
        case 6:
          volume = ParcelReader.readInt(parcel, header);
          break;
        case 7:
          settings = ParcelReader.readParcelable(parcel, header, MediaQueue.CREATOR);
          break;
        // Unknown field ids are skipped, so extra fields from a writer do not break reading.
        default:
          ParcelReader.skipField(parcel, header);
      }
    }
    // Checks that reading ended exactly at the block end.
    ParcelReader.checkBlockEnd(parcel, block);
    return new MediaInfoParcelable(d, live, trackIndex, metadata, volume, settings);
  }

  @Override
  public final Object[] newArray(int size) {
    return new MediaInfoParcelable[size];
  }
}
