// Stands in for the Cast SDK's internal Parcel codec for binder calls (obfuscated in the SDK).
package cast.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {

  private ParcelUtil() {}

  /** Writes 0 for null, else 1 and then the object itself. */
  public static void writeParcelableNullable(Parcel parcel, Parcelable value) {
    write(parcel, value, 0);
  }

  /** Writes a returned bundle the same way, flagged as a return value. */
  public static void writeBundle(Parcel parcel, Bundle value) {
    write(parcel, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
  }

  /** Reads what writeParcelableNullable wrote; a 0 flag gives null. */
  public static <T extends Parcelable> T readParcelable(
      Parcel parcel, Parcelable.Creator<T> creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  /** Writes the binder behind a binder interface; null stays null. */
  public static void writeParcelable(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }

  public static void writeBoolean(Parcel parcel, boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

  private static void write(Parcel parcel, Parcelable value, int flags) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, flags);
    }
  }
}
