package app.res;

public final class ExtraResIds {

    /**
     * Follows whatever value R.id.htab_header has when this class is compiled.
     */
    public static final int resId = R.id.htab_header;
}
