/*
 * Client side of the bitmap-fetch contract: it marshals the URI, makes a blocking call, and reads
 * a Bitmap from the reply.
 */
package cast.remote;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

public final class BitmapFetcherProxy extends RemoteProxy implements BitmapFetcher {

    BitmapFetcherProxy(IBinder binder) {
      super(binder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
    }

    @Override
    public final Bitmap fetchBitmap(Uri uri) {
      Parcel inputParcel = obtainRequestParcel();
      ParcelUtil.writeParcelableNullable(inputParcel, uri);
      // The request parcel is recycled inside transactWithReply, so the variable is reused for the
      // reply that transactWithReply hands back.
      inputParcel = transactWithReply(1, inputParcel);
      Bitmap bitmap = ParcelUtil.readParcelable(inputParcel, Bitmap.CREATOR);
      // The reply belongs to this method and is recycled only after the bitmap has been read out
      // of it.
      inputParcel.recycle();
      return bitmap;
    }
}
