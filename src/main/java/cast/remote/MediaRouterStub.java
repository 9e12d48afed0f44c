/*
 * Server-side stub for the media router. It reads the arguments of each transaction code from the
 * request, calls the matching abstract method, writes a no-exception marker and then writes any
 * result to the reply. Codes 1 to 11 map in order to the methods of MediaRouterRemote. An unknown
 * code returns false, and in that case nothing is written to the reply.
 */
package cast.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/** Stub for IMediaRouter. */
public abstract class MediaRouterStub extends RpcStub implements MediaRouterRemote {

  public MediaRouterStub() {
    super("com.google.android.gms.cast.framework.internal.IMediaRouter");
  }

  @Override
  protected final boolean dispatchTransaction(
      int transaction, Parcel inputParcel, Parcel outputParcel, int flags) {
    switch (transaction) {
      case 1:
        {
          // The bundle must be read before the binder because the caller writes it first.
          Bundle bundle = ParcelUtil.readParcelable(inputParcel, Bundle.CREATOR);
          IBinder binder = inputParcel.readStrongBinder();
          MediaRouterCallback callback;
          // A null binder gives a null callback. A same-process object is used directly, and a
          // remote binder is wrapped in a MediaRouterCallbackProxy.
          if (binder == null) {
            callback = null;
          } else {
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
            callback = iface instanceof MediaRouterCallback
                ? (MediaRouterCallback) iface
                : new MediaRouterCallbackProxy(binder);
          }
          registerCallback(bundle, callback);
          outputParcel.writeNoException();
          break;
        }
      case 2:
        {
          // Java evaluates arguments from left to right, so the bundle is read before the int
          // flags, matching the order in which they were written.
          addCallback(
              ParcelUtil.readParcelable(inputParcel, Bundle.CREATOR), 
              inputParcel.readInt());
          outputParcel.writeNoException();
          break;
        }
      case 3:
        {
          removeCallback(ParcelUtil.readParcelable(inputParcel, Bundle.CREATOR));
          outputParcel.writeNoException();
          break;
        }
      case 4:
        {
          // As in code 2, the selector comes first and the flags after it.
          boolean isRouteAvailable =
              isRouteAvailable(
                  ParcelUtil.readParcelable(inputParcel, Bundle.CREATOR), 
                  inputParcel.readInt());
          outputParcel.writeNoException();
          // The result follows the no-exception marker and must be written with the reader's
          // matching boolean encoding.
          ParcelUtil.writeBoolean(outputParcel, isRouteAvailable);
          break;
        }
      case 5:
        {
          selectRoute(inputParcel.readString());
          outputParcel.writeNoException();
          break;
        }
      case 6:
        {
          selectDefaultRoute();
          outputParcel.writeNoException();
          break;
        }

      case 7:
        {
          boolean b = isDefaultRouteSelected();
          outputParcel.writeNoException();
          ParcelUtil.writeBoolean(outputParcel, b);
          break;
        }

      case 8:
        {
          // A route id is read, and the extras Bundle for that route is written back after the
          // marker.
          Bundle bundle = getRouteExtras(inputParcel.readString());
          outputParcel.writeNoException();
          ParcelUtil.writeBundle(outputParcel, bundle);
          break;
        }
      case 9:
        {
          String id = getSelectedRouteId();
          outputParcel.writeNoException();
          // The selected id is written as a plain string after the marker.
          outputParcel.writeString(id);
          break;
        }
      case 10:
        {
          // The reply always carries the fixed client version.
          getVersion();
          outputParcel.writeNoException();
          outputParcel.writeInt(12451009);
          break;
        }
      case 11:
        {
          // Code 11 takes no arguments and sends back only the marker.
          clearCallbacks();
          outputParcel.writeNoException();
          break;
        }

      default:
        // Returning false tells the caller that this stub did not handle the code.
        return false;
    }
    return true;
  }
}
