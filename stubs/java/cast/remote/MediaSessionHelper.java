// Stands in for the Cast SDK's internal media session helper; the session only carries it.
package cast.remote;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

public final class MediaSessionHelper {

  MediaSessionHelper(Context context, CastOptions options, MediaRouterImpl mediaRouter) {}
}
