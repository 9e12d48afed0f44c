/*
 * Session provider that builds cast client sessions. Its route category comes from the receiver
 * application id and, when present, the supported namespaces. Each created session gets its own
 * client factory and media session helper, which share the provider's options and media router.
 */
package cast.remote;

import android.content.Context;

import cast.framework.ClientSession;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionProvider;

public final class DynamiteModuleProvider extends SessionProvider {
  private final CastOptions castOptions;
  private final MediaRouterImpl mediaRouter;

  public DynamiteModuleProvider(
      Context context, CastOptions castOptions, MediaRouterImpl mediaRouter) {
    // If the namespace list is empty, the category uses the application id alone. Otherwise it
    // also lists the namespaces, so routes are filtered by both the application id and the
    // namespaces.
    super(
        context,
        castOptions.getSupportedNamespaces().isEmpty()
            ? CastMediaControlIntent.categoryForCast(castOptions.getReceiverApplicationId())
            : CastMediaControlIntent.categoryForCast(
                castOptions.getReceiverApplicationId(), castOptions.getSupportedNamespaces()));
    this.castOptions = castOptions;
    this.mediaRouter = mediaRouter;
  }

  @Override
  public final Session createSession(String sessionId) {
    // Each call builds a fresh ClientSession with new factory and helper instances. Nothing is
    // cached between sessions except the options and the router.
    return new ClientSession(
        getContext(),
        getCategory(),
        sessionId,
        castOptions,
        Cast.CastApi,
        new CastClientFactory(),
        new MediaSessionHelper(getContext(), castOptions, mediaRouter));
  }

  @Override
  public final boolean isSessionRecoverable() {
    // Whether a saved session may be resumed depends only on the cast options.
    return castOptions.getResumeSavedSession();
  }
}
