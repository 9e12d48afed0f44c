package coroutines.flow;

import kotlinx.coroutines.flow.b_2;

public final class FlowAbortKt {
    public static final void checkAbortOwner(AbortFlowException exception, b_2<?> owner) {
        // Identity check: an abort raised for another flow is rethrown, so only its owner absorbs
        // it.
        if (exception.getFlow() != owner) {
            throw exception;
        }
    }
}
