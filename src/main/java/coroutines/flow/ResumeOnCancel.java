package coroutines.flow;

import kotlinx.coroutines.internal.y_2;

/**
 * Construction passes context and continuation straight to y_2; only w is overridden.
 */
final class ResumeOnCancel<T> extends y_2<T> {
    public ResumeOnCancel(vd.g_2 context, vd.d_2<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public boolean w(Throwable cause) {
        return r(cause);
    }
}
