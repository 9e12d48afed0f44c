package cast.remote;

import android.content.Context;

import cast.core.Channels;
import cast.core.ProviderUtil;
import cast.framework.CastOptions;
import cast.framework.ClientSession;
import cast.framework.ProviderBase;
import cast.framework.Session;

public final class DynamiteModuleProvider extends ProviderBase {
  private final CastOptions castOptions;
  private final SessionFactory sessionFactory;

  public DynamiteModuleProvider(
      Context context, CastOptions castOptions, SessionFactory sessionFactory) {
    // An empty supported-namespace list selects single-app options built from the receiver
    // application id. Otherwise the multi-app options also carry those namespaces.
    super(
        context,
        castOptions.getSupportedNamespaces().isEmpty()
            ? ProviderUtil.getAppOptions(castOptions.getReceiverApplicationId())
            : ProviderUtil.getMultiAppOptions(
                castOptions.getReceiverApplicationId(), castOptions.getSupportedNamespaces()));
    this.castOptions = castOptions;
    this.sessionFactory = sessionFactory;
  }

  @Override
  public final Session createSession(String sessionId) {
    return new ClientSession(
        getContext(),
        getCategory(),
        sessionId,
        castOptions,
        Channels.API,
        new SessionCallbacks(),
        new CastSessionProxy(getContext(), castOptions, sessionFactory));
  }

  @Override
  public final boolean isResumeEnabled() {
    return castOptions.isResumeSavedSession();
  }
}
