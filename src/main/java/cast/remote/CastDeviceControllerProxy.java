/*
 * Client proxy that turns each CastDeviceController call into a oneway binder transaction. Every
 * method starts from a parcel that already holds the interface token, appends its arguments in a
 * fixed order, and hands the parcel to transactOneway. That call recycles the parcel and returns
 * without waiting, so none of these methods gets a result back. The transaction code and the write
 * order of each method must match the receiving side exactly, or the arguments will be misread.
 */
package cast.remote;

import android.os.IBinder;
import android.os.Parcel;

import cast.core.JoinOptions;
import com.google.android.gms.cast.LaunchOptions;

public final class CastDeviceControllerProxy extends RemoteProxy implements CastDeviceController {
    CastDeviceControllerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void disconnect() {
        // Code 1 carries no arguments beyond the interface token.
        transactOneway(1, obtainRequestParcel());
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void launchApplication(String applicationId, LaunchOptions launchOptions) {
        // Transaction 13: the application id, then the launch options.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(applicationId);
        ParcelUtil.writeParcelableNullable(inParcel, launchOptions);
        transactOneway(13, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void requestStatus() {
        // Code 6 likewise sends only the token, so the status comes back through some other
        // channel and not as a return value.
        transactOneway(6, obtainRequestParcel());
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void registerNamespace(String namespace) {
        // Code 11 takes the namespace alone; unregisterNamespace sends the same layout under code
        // 12.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(namespace);
        transactOneway(11, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void sendMessage(String namespace, String message, long requestId) {
        // Code 9 sends the namespace, then the message, then the request id. Swapping the two
        // strings would deliver the message under the wrong namespace.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(namespace);
        inParcel.writeString(message);
        inParcel.writeLong(requestId);
        transactOneway(9, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void joinApplication(String applicationId, String sessionId, JoinOptions joinOptions) {
        // Transaction 14: two strings, then the join options.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(applicationId);
        inParcel.writeString(sessionId);
        ParcelUtil.writeParcelableNullable(inParcel, joinOptions);
        transactOneway(14, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void stopApplication(String sessionId) {
        // Code 5 takes only the session id.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(sessionId);
        transactOneway(5, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void unregisterNamespace(String namespace) {
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(namespace);
        transactOneway(12, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void setVolume(double deltaApplicationVolume, double volumeLevelDb, boolean isMuted) {
        // Code 7 sends two doubles and then a boolean.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeDouble(deltaApplicationVolume);
        inParcel.writeDouble(volumeLevelDb);
        // The boolean is written through ParcelUtil, not through a raw Parcel call, so the
        // receiver has to decode it with the matching reader.
        ParcelUtil.writeBoolean(inParcel, isMuted);
        transactOneway(7, inParcel);
    }
}
