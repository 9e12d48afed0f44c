// Stands in for the Cast SDK's internal base binder Stub (obfuscated in the served SDK).
package cast.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.function.Function;

/** Base binder stub: checks the interface token, then hands the call to dispatchTransaction. */
public abstract class RpcStub extends Binder implements IInterface {

  protected RpcStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  /**
   * The binder as a {@code type}: null for a null binder, the local object for a binder in this
   * process, else a proxy that {@code proxy} wraps around it.
   */
  public static <T extends IInterface> T asInterface(
      IBinder binder, String descriptor, Class<T> type, Function<IBinder, T> proxy) {
    if (binder == null) {
      return null;
    }
    IInterface iface = binder.queryLocalInterface(descriptor);
    return type.isInstance(iface) ? type.cast(iface) : proxy.apply(binder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  /** Handles one transaction; false marks the code as not handled here. */
  protected abstract boolean dispatchTransaction(int transaction, Parcel in, Parcel out, int flags)
      throws RemoteException;

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above the call range (ping, dump, interface query) belong to Binder itself.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(getInterfaceDescriptor());
    return dispatchTransaction(code, data, reply, flags);
  }
}
