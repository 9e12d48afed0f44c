package coroutines.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * Construction passes context and continuation straight to ScopeCoroutine; only childCancelled
 * is overridden.
 */
final class ResumeOnCancel<T> extends ScopeCoroutine<T> {
    public ResumeOnCancel(CoroutineContext context, Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return cancelImpl$kotlinx_coroutines_core(cause);
    }
}
