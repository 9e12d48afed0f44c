/*
 * Rethrows an AbortFlowException unless the given collector raised it; when the owner matches, the
 * call returns normally and the exception is swallowed.
 */
package coroutines.flow;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAbortKt {
    public static final void checkAbortOwner(AbortFlowException exception, FlowCollector<?> owner) {
        if (exception.getFlow() != owner) {
            throw exception;
        }
    }
}
