package coroutines.flow;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.b_2;

public final class AbortFlowException extends CancellationException {
    private final b_2<?> flow;

    public AbortFlowException(b_2<?> flow) {
        super("Flow was aborted, no more elements needed");
        this.flow = flow;
    }

    public final b_2<?> getFlow() {
        return this.flow;
    }

    /**
     * Skips stack capture so throwing it is cheap; traces always come out empty.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
