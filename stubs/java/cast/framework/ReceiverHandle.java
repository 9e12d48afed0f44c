// Stands in for the Cast SDK's IReconnectionService binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface ReceiverHandle extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.IReconnectionService";

  abstract class ReceiverHandleStub extends RpcStub implements ReceiverHandle {
    protected ReceiverHandleStub() {
      super(DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder in this process returns its local object; any other
     * binder is wrapped in a proxy.
     */
    public static ReceiverHandle asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
      return iface instanceof ReceiverHandle
          ? (ReceiverHandle) iface
          : new ReceiverHandleProxy(binder);
    }
  }

  final class ReceiverHandleProxy extends RemoteProxy implements ReceiverHandle {
    ReceiverHandleProxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
