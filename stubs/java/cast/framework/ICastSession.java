// Stands in for the Cast SDK's ICastSession binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface ICastSession extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.ICastSession";

  final class Stub {
    public static ICastSession asInterface(IBinder binder) {
      return RpcStub.asInterface(binder, DESCRIPTOR, ICastSession.class, Proxy::new);
    }
  }

  final class Proxy extends RemoteProxy implements ICastSession {
    Proxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
