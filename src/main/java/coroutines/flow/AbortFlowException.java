/*
 * A CancellationException that records which FlowCollector triggered it, so code that catches it
 * can tell its own abort from another collector's.
 */
package coroutines.flow;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowException extends CancellationException {
    private final FlowCollector<?> flow;

    public AbortFlowException(FlowCollector<?> flow) {
        super("Flow was aborted, no more elements needed");
        this.flow = flow;
    }

    public final FlowCollector<?> getFlow() {
        return this.flow;
    }

    /**
     * Skipping stack capture keeps throwing cheap, since this exception signals control flow
     * rather than an error.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
