package coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A collector's slot in a shared flow: allocateLocked claims it, freeLocked gives it back and
 * returns the continuations to resume.
 */
public abstract class AbstractSharedFlowSlot<F> {
    public abstract Continuation<Unit>[] freeLocked(F flow);

    public abstract boolean allocateLocked(F flow);
}
