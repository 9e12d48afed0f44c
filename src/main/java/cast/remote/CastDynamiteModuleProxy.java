/*
 * Client proxy for the module factory. Each method writes its arguments after the interface token
 * and makes a blocking call through transactWithReply. It then reads one strong binder from the
 * reply, wraps it in the matching typed interface through that interface's asInterface, and
 * recycles the reply. The transaction codes run from 1 to 6: context 1, session 2, cast session 3,
 * notification service 4, reconnection service 5 and bitmap task 6. Each method writes its
 * arguments in the order the remote side reads them. Every method except newFetchBitmapTaskImpl
 * passes its options object through writeParcelableNullable, while the wrapped objects and
 * callbacks go through writeParcelable.
 */
package cast.remote;

import android.os.IBinder;
import android.os.Parcel;

import cast.framework.ICastConnectionController;
import cast.framework.ICastContext;
import cast.framework.ICastSession;
import cast.framework.IReconnectionService;
import cast.framework.ISession;
import cast.framework.ISessionProxy;
import cast.media.IMediaNotificationService;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.Map;

public final class CastDynamiteModuleProxy extends RemoteProxy implements CastDynamiteModule {
  CastDynamiteModuleProxy(IBinder binder) {
    super(binder, "com.google.android.gms.cast.framework.internal.ICastDynamiteModule");
  }

  @Override
  public final ISession newSessionImpl(String appId, String sessionCategory, ISessionProxy sessionProxy) {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(appId);
    parcel.writeString(sessionCategory);
    ParcelUtil.writeParcelable(parcel, sessionProxy);
    // transactWithReply has already recycled the request parcel, so reassigning the variable to
    // the reply loses nothing.
    parcel = transactWithReply(2, parcel);
    // The binder has to be read before the reply is recycled on the next line, because afterwards
    // the parcel's data is no longer valid.
    ISession session = ISession.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return session;
  }

  @Override
  public final BitmapFetcher newFetchBitmapTaskImpl(
      IObjectWrapper context,
      ProgressPublisher publisher,
      int desiredWidth,
      int desiredHeight,
      boolean isLowRam,
      long timeoutSec,
      int maxWith,
      int maxHeight,
      int maxSize)  {
    Parcel parcel = obtainRequestParcel();
    ParcelUtil.writeParcelable(parcel, context);
    ParcelUtil.writeParcelable(parcel, publisher);
    parcel.writeInt(desiredWidth);
    parcel.writeInt(desiredHeight);
    // The flag goes through ParcelUtil.writeBoolean and not through a raw int, so the receiver has
    // to use the matching reader.
    ParcelUtil.writeBoolean(parcel, isLowRam);
    parcel.writeLong(timeoutSec);
    parcel.writeInt(maxWith);
    parcel.writeInt(maxHeight);
    parcel.writeInt(maxSize);
    parcel = transactWithReply(6, parcel);
    // Through BitmapFetcherStub.asInterface, a null binder in the reply becomes a null fetcher and
    // a binder from another process becomes a BitmapFetcherProxy.
    BitmapFetcher bitmapFetcher = BitmapFetcher.BitmapFetcherStub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return bitmapFetcher;
  }

  @Override
  public final ICastContext newCastContextImpl(
      IObjectWrapper context,
      CastOptions options,
      MediaRouterRemote callback,
      Map clientRegistrationData) {
    Parcel parcel = obtainRequestParcel();
    ParcelUtil.writeParcelable(parcel, context);
    ParcelUtil.writeParcelableNullable(parcel, options);
    ParcelUtil.writeParcelable(parcel, callback);
    // writeMap writes the map's entries, so each key and value must be a type that Parcel can
    // marshal.
    parcel.writeMap(clientRegistrationData);
    parcel = transactWithReply(1, parcel);
    ICastContext castContext = ICastContext.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return castContext;
  }

  @Override
  public final IMediaNotificationService newMediaNotificationServiceImpl(
      IObjectWrapper context, 
      IObjectWrapper sessionString, 
      IObjectWrapper namespace,
      CastMediaOptions channelOptions)  
  {
    Parcel parcel = obtainRequestParcel();
    ParcelUtil.writeParcelable(parcel, context);
    ParcelUtil.writeParcelable(parcel, sessionString);
    ParcelUtil.writeParcelable(parcel, namespace);
    ParcelUtil.writeParcelableNullable(parcel, channelOptions);
    // Code 4 carries three wrapped objects followed by the media options.
    parcel = transactWithReply(4, parcel);
    IMediaNotificationService notificationService = IMediaNotificationService.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return notificationService;
  }

  @Override
  public final IReconnectionService newReconnectionServiceImpl(
      IObjectWrapper context, 
      IObjectWrapper resumeSessionId, 
      IObjectWrapper namespaces)
 {
    Parcel parcel = obtainRequestParcel();
    ParcelUtil.writeParcelable(parcel, context);
    ParcelUtil.writeParcelable(parcel, resumeSessionId);
    ParcelUtil.writeParcelable(parcel, namespaces);
    // Code 5 carries three wrapped objects and no options.
    parcel = transactWithReply(5, parcel);
    IReconnectionService reconnectionService = IReconnectionService.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return reconnectionService;
  }

  @Override
  public final ICastSession newCastSessionImpl(
      CastOptions options,
      IObjectWrapper context,
      ICastConnectionController connectionController) {
    Parcel parcel = obtainRequestParcel();
    // Unlike newCastContextImpl, this call writes the options before the context.
    ParcelUtil.writeParcelableNullable(parcel, options);
    ParcelUtil.writeParcelable(parcel, context);
    ParcelUtil.writeParcelable(parcel, connectionController);
    parcel = transactWithReply(3, parcel);
    ICastSession castSession = ICastSession.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return castSession;
  }
}
