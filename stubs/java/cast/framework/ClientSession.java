// Stands in for the Cast SDK's CastSession with its older 7-argument constructor; never connects.
package cast.framework;

import android.content.Context;
import android.os.Bundle;

import cast.remote.CastClientFactory;
import cast.remote.MediaSessionHelper;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.Session;

public final class ClientSession extends Session {

  public ClientSession(
      Context context,
      String category,
      String sessionId,
      CastOptions options,
      Cast.CastApi castApi,
      CastClientFactory clientFactory,
      MediaSessionHelper mediaSessionHelper) {
    super(context, category, sessionId);
  }

  /** No receiver can be reached, so starting and resuming fail at once. */
  @Override
  protected void start(Bundle routeInfoExtra) {
    notifyFailedToStartSession(CastStatusCodes.FAILED);
  }

  @Override
  protected void resume(Bundle routeInfoExtra) {
    notifyFailedToResumeSession(CastStatusCodes.FAILED);
  }

  @Override
  protected void end(boolean stopCasting) {
    notifySessionEnded(CastStatusCodes.SUCCESS);
  }
}
