package coroutines.flow;

import kotlinx.coroutines.internal.z_2;

public final class Symbols {
    /**
     * Each label gets its own instance, created once at class load and shared.
     */
    public static final z_2 nullSymbol = new z_2("NULL");
    public static final z_2 uninitializedSymbol = new z_2("UNINITIALIZED");
    public static final z_2 doneSymbol = new z_2("DONE");
}
