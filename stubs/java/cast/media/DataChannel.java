// Stands in for the Cast SDK's IMediaNotificationService binder interface (obfuscated in the SDK).
package cast.media;

import android.os.IBinder;
import android.os.IInterface;

import cast.remote.RemoteProxy;
import cast.remote.RpcStub;

public interface DataChannel extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.cast.framework.media.IMediaNotificationService";

  abstract class DataChannelStub extends RpcStub implements DataChannel {
    protected DataChannelStub() {
      super(DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder in this process returns its local object; any other
     * binder is wrapped in a proxy.
     */
    public static DataChannel asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
      return iface instanceof DataChannel ? (DataChannel) iface : new DataChannelProxy(binder);
    }
  }

  final class DataChannelProxy extends RemoteProxy implements DataChannel {
    DataChannelProxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
