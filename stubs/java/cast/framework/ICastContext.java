// Stands in for the Cast SDK's ICastContext binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface ICastContext extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.ICastContext";

  final class Stub {
    public static ICastContext asInterface(IBinder binder) {
      return RpcStub.asInterface(binder, DESCRIPTOR, ICastContext.class, Proxy::new);
    }
  }

  final class Proxy extends RemoteProxy implements ICastContext {
    Proxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
