// Stands in for the Cast SDK's internal media session helper; the session only carries it.
package cast.remote;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

public final class CastSessionProxy {

  CastSessionProxy(Context context, CastOptions options, SessionFactory mediaRouter) {}
}
