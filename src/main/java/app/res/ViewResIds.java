/*
 * Re-exports the htab_header view id from the app's generated R class under its own name.
 */
package app.res;

import com.bradefen.store.mobile.R;

public final class ViewResIds {

    public static final int htabHeader = R.id.htab_header;
}
