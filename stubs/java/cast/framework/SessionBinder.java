// Stands in for the Cast SDK's ISession binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface SessionBinder extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.ISession";

  abstract class SessionBinderStub extends RpcStub implements SessionBinder {
    protected SessionBinderStub() {
      super(DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder in this process returns its local object; any other
     * binder is wrapped in a proxy.
     */
    public static SessionBinder asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
      return iface instanceof SessionBinder
          ? (SessionBinder) iface
          : new SessionBinderProxy(binder);
    }
  }

  final class SessionBinderProxy extends RemoteProxy implements SessionBinder {
    SessionBinderProxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
