// Stands in for the Cast SDK's ICastSession binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface CallbackHandle extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.ICastSession";

  abstract class CallbackHandleStub extends RpcStub implements CallbackHandle {
    protected CallbackHandleStub() {
      super(DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder in this process returns its local object; any other
     * binder is wrapped in a proxy.
     */
    public static CallbackHandle asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
      return iface instanceof CallbackHandle
          ? (CallbackHandle) iface
          : new CallbackHandleProxy(binder);
    }
  }

  final class CallbackHandleProxy extends RemoteProxy implements CallbackHandle {
    CallbackHandleProxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
