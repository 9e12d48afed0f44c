package cast.remote;

import android.os.IBinder;
import android.os.Parcel;

import cast.core.CastCallbackData;
import com.google.android.gms.cast.LaunchOptions;

public final class CastDeviceControllerProxy extends RemoteProxy implements CastDeviceController {
    CastDeviceControllerProxy(IBinder binder) {
      // This descriptor goes out as the interface token on every request.
      super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void onStart() {
        // Transaction 1 carries only the interface token.
        transactOneway(1, obtainRequestParcel());
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void sendCustomMessage(String messageId, LaunchOptions messageData) {
        // Transaction 13: the id string, then the message object.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(messageId);
        ParcelUtil.writeParcelableNullable(inParcel, messageData);
        transactOneway(13, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void onStop() {
        // Transaction 6 carries only the interface token.
        transactOneway(6, obtainRequestParcel());
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void leaveSession(String namespace) {
        // Transaction 11 carries a single string.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(namespace);
        transactOneway(11, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void sendMessageWithId(String namespace, String namespaceList, long requestId) {
        // Transaction 9: two strings, then the long request id, in this order.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(namespace);
        inParcel.writeString(namespaceList);
        inParcel.writeLong(requestId);
        transactOneway(9, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void launchApplication(String namespace, String senderId, CastCallbackData callbackData) {
        // Transaction 14: two strings, then the callback data.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(namespace);
        inParcel.writeString(senderId);
        ParcelUtil.writeParcelableNullable(inParcel, callbackData);
        transactOneway(14, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void onMessageReceived(String namespaceList) {
        // Transaction 5 carries a single string.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(namespaceList);
        transactOneway(5, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void joinSession(String namespace) {
        // Transaction 12 carries a single string.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeString(namespace);
        transactOneway(12, inParcel);
    }

    @Override /* com.google.android.gms.cast.internal.ICastDeviceController */
    public final void setVolume(double deltaApplicationVolume, double volumeLevelDb, boolean isMuted) {
        // Transaction 7: two doubles, then the mute flag. The remote reader must use this order.
        Parcel inParcel = obtainRequestParcel();
        inParcel.writeDouble(deltaApplicationVolume);
        inParcel.writeDouble(volumeLevelDb);
        ParcelUtil.writeBoolean(inParcel, isMuted);
        transactOneway(7, inParcel);
    }
}
