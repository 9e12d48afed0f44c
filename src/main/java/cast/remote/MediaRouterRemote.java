/*
 * Remote media-router contract: callback registration, route availability queries, route selection
 * and route lookups. MediaRouterStub dispatches incoming calls to it.
 */
package cast.remote;

import android.os.Bundle;
import android.os.IInterface;

/** Interface corresponding to IMediaRouter. */
public interface MediaRouterRemote extends IInterface {

  void registerCallback(Bundle bundle, MediaRouterCallback callback);

  void addCallback(Bundle selector, int flags);

  void removeCallback(Bundle selector);

  boolean isRouteAvailable(Bundle selector, int flags);

  void selectRoute(String routeId);

  void selectDefaultRoute();

  boolean isDefaultRouteSelected();

  Bundle getRouteExtras(String routeId);

  String getSelectedRouteId();

  /**
   * MediaRouterStub calls this but discards the result and replies with its own constant.
   */
  int getVersion();

  void clearCallbacks();
}
