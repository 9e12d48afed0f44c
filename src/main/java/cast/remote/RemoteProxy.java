/*
 * Base class for binder client proxies. It holds the remote binder and its interface descriptor
 * and offers three ways to send a request parcel that already carries the interface token.
 * transactWithReply blocks and returns the reply. transact blocks and discards the reply, with
 * RemoteException declared. transactOneway sends without a reply. In every case the request parcel
 * is recycled here, so callers must not reuse it.
 */
package cast.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base proxy that sends interface-token tagged parcels over a binder. */
public class RemoteProxy implements IInterface {

  private final IBinder binder;
  private final String descriptor;

  protected RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  /**
   * The caller owns the returned reply and must recycle it. On failure the reply is recycled
   * before the exception is rethrown, so nothing leaks.
   */
  protected final Parcel transactWithReply(int transaction, Parcel inputParcel) {
    try {
      Parcel outputParcel = Parcel.obtain();
      try {
        binder.transact(transaction, inputParcel, outputParcel, 0);
        // This rethrows any exception that the remote side wrote into the reply before the caller
        // reads the payload.
        outputParcel.readException();
        return outputParcel;
      } catch (RemoteException | RuntimeException e) {
        outputParcel.recycle();
        throw e;
      } finally {
        inputParcel.recycle();
      }
    } catch (Throwable thrown) {
      // This rethrows a checked RemoteException without declaring it, so callers see the original
      // exception type.
      throw sneakyThrow(thrown);
    }
  }

  protected final Parcel obtainRequestParcel() {
    Parcel parcel = Parcel.obtain();
    // The token must be the first thing in the parcel, because the receiving stub checks it before
    // reading any argument.
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  /**
   * Both parcels are recycled whether or not the call fails. Any remote exception comes back as a
   * declared RemoteException.
   */
  protected final void transact(int transaction, Parcel inputParcel) throws RemoteException {
    Parcel outputParcel = Parcel.obtain();
    try {
      binder.transact(transaction, inputParcel, outputParcel, 0);
      outputParcel.readException();
    } finally {
      inputParcel.recycle();
      outputParcel.recycle();
    }
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  protected final void transactOneway(int transaction, Parcel inputParcel) {
    try {
      try {
        // Flag 1 is Binder's oneway flag, so the call returns at once and a null reply is allowed.
        binder.transact(transaction, inputParcel, null, 1);
      } finally {
        inputParcel.recycle();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** Rethrows any throwable, including a RemoteException, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased at runtime, so any Throwable passes through the throw
    // unchanged. The declared return type only lets callers write throw.
    throw (T) thrown;
  }
}
