package cast.remote;

import android.os.IInterface;

public interface ProgressPublisher extends IInterface {

  /**
   * BaseProgressPublisherStub reads the two longs in this order under transaction 1.
   */
  void onProgress(long bytesLoaded, long bytesTotal);

  int getVersion();
}
