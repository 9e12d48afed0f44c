/*
 * A CoroutineContext that forwards every operation to a wrapped delegate while also carrying a
 * Throwable in a public field. Lookups, folds, key removal and plus all behave exactly as on the
 * delegate. The contexts they return are the delegate's own, so the cause does not carry over into
 * them.
 */
package coroutines.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final Throwable cause;
    private final CoroutineContext delegate;

    public ExceptionContext(Throwable cause, CoroutineContext delegate) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return this.delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }
}
