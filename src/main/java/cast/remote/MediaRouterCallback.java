/*
 * Remote callback contract for route events: a route is added, changed, removed, selected or
 * unselected. Each event carries the route id and a Bundle.
 */
package cast.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** Interface corresponding to IMediaRouterCallback. */
public interface MediaRouterCallback extends IInterface {

  /**
   * Only this event carries an extra int reason after the bundle.
   */
  void onRouteUnselected(String routeId, Bundle bundle, int reason)
      throws RemoteException;

  void onRouteChanged(String routeId, Bundle bundle)
      throws RemoteException;

  void onRouteRemoved(String routeId, Bundle bundle)
      throws RemoteException;

  void onRouteSelected(String routeId, Bundle bundle)
      throws RemoteException;

  void onRouteAdded(String routeId, Bundle bundle)
      throws RemoteException;
}
