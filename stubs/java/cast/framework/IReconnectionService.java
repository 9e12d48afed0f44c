// Stands in for the Cast SDK's IReconnectionService binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface IReconnectionService extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.IReconnectionService";

  final class Stub {
    public static IReconnectionService asInterface(IBinder binder) {
      return RpcStub.asInterface(binder, DESCRIPTOR, IReconnectionService.class, Proxy::new);
    }
  }

  /**
   * Declares no service calls, unlike the Cast SDK interface it imitates.
   */
  final class Proxy extends RemoteProxy implements IReconnectionService {
    Proxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
