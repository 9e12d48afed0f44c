package coroutines.flow;

final class EmptyContinuation implements vd.d_2<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    private static final vd.g_2 context = vd.h_2.a;

    private EmptyContinuation() {
    }

    @Override
    public vd.g_2 getContext() {
        return context;
    }

    /**
     * Results are dropped and nothing is resumed; one shared instance suffices since it holds no
     * state.
     */
    @Override
    public void resumeWith(Object result) {
    }
}
