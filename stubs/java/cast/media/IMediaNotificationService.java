// Stands in for the Cast SDK's IMediaNotificationService binder interface (obfuscated in the SDK).
package cast.media;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface IMediaNotificationService extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.media.IMediaNotificationService";

  final class Stub {
    public static IMediaNotificationService asInterface(IBinder binder) {
      return RpcStub.asInterface(binder, DESCRIPTOR, IMediaNotificationService.class, Proxy::new);
    }
  }

  /**
   * Declares no service calls, unlike the Cast SDK interface it imitates.
   */
  final class Proxy extends RemoteProxy implements IMediaNotificationService {
    Proxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
