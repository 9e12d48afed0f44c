package coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Subclasses decide per item whether it matches and which children it yields.
 */
public abstract class ChildSelector<F> {
    public abstract Continuation<Unit>[] getChildren(F item);

    public abstract boolean matches(F item);
}
