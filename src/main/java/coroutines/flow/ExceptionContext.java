package coroutines.flow;

import ce.p_2;

/**
 * Carries cause while acting as delegate for every lookup; plus and minusKey return the delegate's
 * results, which do not carry cause.
 */
public final class ExceptionContext implements vd.g_2 {
    public final Throwable cause;
    private final vd.g_2 delegate;

    public ExceptionContext(Throwable cause, vd.g_2 delegate) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public <R> R fold(R initial, p_2<? super R, ? super vd.g_2.b_2, ? extends R> operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public <E extends vd.g_2.b_2> E get(vd.g_2.c_2<E> key) {
        return this.delegate.get(key);
    }

    @Override
    public vd.g_2 minusKey(vd.g_2.c_2<?> key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public vd.g_2 plus(vd.g_2 context) {
        return this.delegate.plus(context);
    }
}
