package app.res;

import com.bradefen.store.mobile.R;

public final class ExtraResIds {

    /**
     * Follows whatever value R.id.htab_header has when this class is compiled.
     */
    public static final int resId = R.id.htab_header;
}
