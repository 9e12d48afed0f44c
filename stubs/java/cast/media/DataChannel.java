// Stands in for the Cast SDK's IMediaNotificationService binder interface (obfuscated in the SDK).
package cast.media;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface DataChannel extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.media.IMediaNotificationService";

  final class DataChannelStub {
    public static DataChannel asInterface(IBinder binder) {
      return RpcStub.asInterface(binder, DESCRIPTOR, DataChannel.class, DataChannelProxy::new);
    }
  }

  final class DataChannelProxy extends RemoteProxy implements DataChannel {
    DataChannelProxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
