// Stands in for the Cast SDK's ISession binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface ISession extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.ISession";

  final class Stub {
    public static ISession asInterface(IBinder binder) {
      return RpcStub.asInterface(binder, DESCRIPTOR, ISession.class, Proxy::new);
    }
  }

  final class Proxy extends RemoteProxy implements ISession {
    Proxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
