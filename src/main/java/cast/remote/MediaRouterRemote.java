package cast.remote;

import android.os.Bundle;
import android.os.IInterface;

/** Interface corresponding to IMediaRouter. */
public interface MediaRouterRemote extends IInterface {

  /**
   * These methods map, in declaration order, to transaction codes 1 through 11 in MediaRouterStub.
   */
  void registerCallback(Bundle bundle, MediaRouterCallback callback);

  void onRouteChanged(Bundle bundle, int callType);

  void onRouteAdded(Bundle bundle);

  boolean isRouteSelectable(Bundle bundle, int callType);

  void onRouteRemoved(String routeId);

  void onStart();

  boolean isDiscoveryEnabled();

  Bundle getRouteExtras(String routeId);

  String getRouteId();

  /**
   * The stub ignores this result and replies with a fixed version.
   */
  int getVersion();

  void onSessionEnded();
}
