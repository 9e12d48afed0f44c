/*
 * Four int constants with fixed literal values; as compile-time constants they can serve as switch
 * case labels.
 */
package app.res;

public final class ColorResIds {

    public static final int resId1 = 2131099682;

    public static final int resId2 = 2131099851;

    public static final int resId3 = 2131100363;

    public static final int resId4 = 2131100422;
}
