// Stands in for the Cast SDK's ICastContext binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface RouteFilter extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.ICastContext";

  abstract class RouteFilterStub extends RpcStub implements RouteFilter {
    protected RouteFilterStub() {
      super(DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder in this process returns its local object; any other
     * binder is wrapped in a proxy.
     */
    public static RouteFilter asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
      return iface instanceof RouteFilter ? (RouteFilter) iface : new RouteFilterProxy(binder);
    }
  }

  final class RouteFilterProxy extends RemoteProxy implements RouteFilter {
    RouteFilterProxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
