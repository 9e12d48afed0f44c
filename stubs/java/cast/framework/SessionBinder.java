// Stands in for the Cast SDK's ISession binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface SessionBinder extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.ISession";

  final class SessionBinderStub {
    public static SessionBinder asInterface(IBinder binder) {
      return RpcStub.asInterface(binder, DESCRIPTOR, SessionBinder.class, SessionBinderProxy::new);
    }
  }

  final class SessionBinderProxy extends RemoteProxy implements SessionBinder {
    SessionBinderProxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
