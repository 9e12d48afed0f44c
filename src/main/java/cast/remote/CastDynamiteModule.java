/*
 * Factory contract of a dynamically loaded module. Each method takes wrapped objects and options
 * and returns a remote interface for a session, context, notification service, reconnection
 * service or bitmap fetch task. CastDynamiteModuleProxy assigns each method its own transaction
 * code.
 */
package cast.remote;

import android.os.IInterface;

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

/** Interface corresponding to ICastDynamiteModule. */
public interface CastDynamiteModule extends IInterface {

  /**
   * The proxy sends this under transaction 2 as two strings followed by the session proxy, and it
   * wraps the binder it gets back.
   */
  ISession newSessionImpl(String appId, String sessionCategory, ISessionProxy sessionProxy);

  /**
   * The nine arguments are sent under transaction 6 in exactly this order. The progress publisher
   * goes across as a binder so the remote task can report progress back.
   */
  BitmapFetcher newFetchBitmapTaskImpl(
      IObjectWrapper context,
      ProgressPublisher publisher,
      int desiredWidth,
      int desiredHeight,
      boolean isLowRam,
      long timeoutSec,
      int maxWith,
      int maxHeight,
      int maxSize);

  /**
   * Sent under transaction 1. The map is written with Parcel.writeMap, so its entries must be
   * types that Parcel can write.
   */
  ICastContext newCastContextImpl(
      IObjectWrapper context,
      CastOptions options,
      MediaRouterRemote callback,
      Map clientRegistrationData);

  /**
   * Sent under transaction 4 as three wrapped objects followed by the media options.
   */
  IMediaNotificationService newMediaNotificationServiceImpl(
      IObjectWrapper context,
      IObjectWrapper sessionString,
      IObjectWrapper namespace,
      CastMediaOptions channelOptions);

  /**
   * Sent under transaction 5 as three wrapped objects.
   */
  IReconnectionService newReconnectionServiceImpl(
      IObjectWrapper context,
      IObjectWrapper resumeSessionId,
      IObjectWrapper namespaces);

  /**
   * Sent under transaction 3. Here the options come first, before the wrapped context.
   */
  ICastSession newCastSessionImpl(
      CastOptions options,
      IObjectWrapper context,
      ICastConnectionController connectionController);
}
