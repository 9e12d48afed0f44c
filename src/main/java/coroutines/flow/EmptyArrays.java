package coroutines.flow;

import rd.t_2;

public final class EmptyArrays {
    /**
     * A zero-length array can hold nothing, so one shared instance serves all callers.
     */
    public static final vd.d_2<t_2>[] empty = new vd.d_2[0];
}
