// Stands in for the Cast SDK's ICastSession binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface CallbackHandle extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.ICastSession";

  final class CallbackHandleStub {
    public static CallbackHandle asInterface(IBinder binder) {
      return RpcStub.asInterface(binder, DESCRIPTOR, CallbackHandle.class, CallbackHandleProxy::new);
    }
  }

  final class CallbackHandleProxy extends RemoteProxy implements CallbackHandle {
    CallbackHandleProxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
