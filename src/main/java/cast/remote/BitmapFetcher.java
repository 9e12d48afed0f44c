/*
 * Remote contract for fetching a bitmap by URI. A nested stub turns a binder into an
 * implementation of this contract.
 */
package cast.remote;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;

public interface BitmapFetcher extends IInterface {

  Bitmap fetchBitmap(Uri url);

  abstract class BitmapFetcherStub extends RpcStub implements BitmapFetcher {
    protected BitmapFetcherStub() {
      super(null);
    }

    /**
     * A null binder yields null. A binder in the same process returns its local object directly,
     * and any other binder is wrapped in a BitmapFetcherProxy.
     */
    public static BitmapFetcher asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iface = binder.queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
      return (iface instanceof BitmapFetcher)
          ? (BitmapFetcher) iface
          : new BitmapFetcherProxy(binder);
    }
  }
}
