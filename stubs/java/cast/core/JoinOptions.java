// Stands in for the Cast SDK's JoinOptions parcelable, which the served SDK does not make public.
package cast.core;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class JoinOptions extends AbstractSafeParcelable {

  /** An object block with no fields. */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
  }
}
