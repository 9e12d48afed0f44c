package coroutines.flow;

import rd.t_2;

/**
 * Subclasses decide per item whether it matches and which children it yields.
 */
public abstract class ChildSelector<F> {
    public abstract vd.d_2<t_2>[] getChildren(F item);

    public abstract boolean matches(F item);
}
