/*
 * Receives a bitmap once it has been loaded.
 */
package cast.remote;

import android.graphics.Bitmap;

public interface BitmapCallback {

  void onBitmapLoaded(Bitmap bitmap);
}
