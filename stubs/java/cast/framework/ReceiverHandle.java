// Stands in for the Cast SDK's IReconnectionService binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface ReceiverHandle extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.IReconnectionService";

  final class ReceiverHandleStub {
    public static ReceiverHandle asInterface(IBinder binder) {
      return RpcStub.asInterface(binder, DESCRIPTOR, ReceiverHandle.class, ReceiverHandleProxy::new);
    }
  }

  final class ReceiverHandleProxy extends RemoteProxy implements ReceiverHandle {
    ReceiverHandleProxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
