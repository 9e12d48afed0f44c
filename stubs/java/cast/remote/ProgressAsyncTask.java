// Stands in for the Cast SDK's internal FetchBitmapTask, which loads a bitmap and reports progress.
package cast.remote;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

abstract class ProgressAsyncTask extends AsyncTask<Uri, Long, Bitmap> {

  /** Hands a progress report to AsyncTask, which passes it to onProgressUpdate. */
  final void publishProgress(long bytesLoaded, long bytesTotal) {
    publishProgress(new Long[] {bytesLoaded, bytesTotal});
  }
}
