/*
 * Binder stub that decodes incoming progress-publisher transactions and forwards them to the
 * abstract ProgressPublisher methods that a subclass supplies. Code 1 forwards two longs to
 * onProgress. Code 2 answers with a constant. Any other code returns false without touching either
 * parcel.
 */
package cast.remote;

import android.os.Parcel;

public abstract class BaseProgressPublisherStub extends RpcStub implements ProgressPublisher {
  public BaseProgressPublisherStub() {
    super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
  }

  @Override
  protected final boolean dispatchTransaction(int transaction, Parcel in, Parcel out, int flags) {
    switch (transaction) {
      case 1:
        // The two longs are read in the order the caller wrote them, so the first argument must be
        // the current count and the second the total.
        onProgress(in.readLong(), in.readLong());
        // The no-exception marker must come first so that the caller's readException sees success
        // before it reads any payload.
        out.writeNoException();
        break;
      case 2:
        // The reply always carries the fixed client version.
        getVersion();
        out.writeNoException();
        out.writeInt(12451009);
        break;
      default:
        return false;
    }
    return true;
  }
}
