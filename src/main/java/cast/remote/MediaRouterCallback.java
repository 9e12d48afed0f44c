package cast.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** Interface corresponding to IMediaRouterCallback. */
public interface MediaRouterCallback extends IInterface {

  /**
   * Every method is a two-way call in the proxy, so a failure reported by the remote side surfaces
   * as RemoteException. Transaction codes do not follow declaration order.
   */
  void onRouteDetailsChanged(String routeId, Bundle bundle, int state)
      throws RemoteException;

  void onRouteUnselected(String routeId, Bundle bundle)
      throws RemoteException;

  void onRouteSelected(String sessionCategory, Bundle bundle)
      throws RemoteException;

  void onRouteVolumeChanged(String routeId, Bundle bundle)
      throws RemoteException;

  void onRouteMessage(String routeId, Bundle bundle)
      throws RemoteException;
}
