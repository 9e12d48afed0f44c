/*
 * Client proxy for route callbacks. Unlike the device controller proxy, it uses the blocking
 * transact, so each call waits for the reply and surfaces a remote failure as a RemoteException.
 * Every method writes the route id before the bundle. The transaction codes are added 1, changed
 * 2, removed 3, selected 4 and unselected 6, with code 5 left unused here.
 */
package cast.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder proxy for IMediaRouterCallback. */
public final class MediaRouterCallbackProxy extends RemoteProxy implements MediaRouterCallback {

    MediaRouterCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
    }

    @Override
    public final void onRouteUnselected(String routeId, Bundle bundle, int reason) throws RemoteException {
      // Code 6 sends the route id, the bundle and then the reason.
      Parcel inputParcel = obtainRequestParcel();
      inputParcel.writeString(routeId);
      ParcelUtil.writeParcelableNullable(inputParcel, bundle);
      inputParcel.writeInt(reason);
      transact(6, inputParcel);
    }

    @Override
    public final void onRouteChanged(String routeId, Bundle bundle) throws RemoteException {
      // Code 2 sends the route id and then the bundle.
      Parcel inputParcel = obtainRequestParcel();
      inputParcel.writeString(routeId);
      ParcelUtil.writeParcelableNullable(inputParcel, bundle);
      transact(2, inputParcel);
    }

    @Override
    public final void onRouteRemoved(String routeId, Bundle bundle) throws RemoteException {
      // Transaction 3, with the route id written before the bundle.
      Parcel inputParcel = obtainRequestParcel();
      inputParcel.writeString(routeId);
      ParcelUtil.writeParcelableNullable(inputParcel, bundle);
      transact(3, inputParcel);
    }

    @Override
    public final void onRouteSelected(String routeId, Bundle bundle) throws RemoteException {
      // Code 4 uses the same layout as the other route events.
      Parcel inputParcel = obtainRequestParcel();
      inputParcel.writeString(routeId);
      ParcelUtil.writeParcelableNullable(inputParcel, bundle);
      transact(4, inputParcel);
    }

    @Override
    public final void onRouteAdded(String routeId, Bundle bundle) throws RemoteException {
      // Code 1 uses the same route-id-then-bundle layout.
      Parcel inputParcel = obtainRequestParcel();
      inputParcel.writeString(routeId);
      ParcelUtil.writeParcelableNullable(inputParcel, bundle);
      transact(1, inputParcel);
    }
}
