// Stands in for the Cast SDK's ICastContext binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface RouteFilter extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.ICastContext";

  final class RouteFilterStub {
    public static RouteFilter asInterface(IBinder binder) {
      return RpcStub.asInterface(binder, DESCRIPTOR, RouteFilter.class, RouteFilterProxy::new);
    }
  }

  final class RouteFilterProxy extends RemoteProxy implements RouteFilter {
    RouteFilterProxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
