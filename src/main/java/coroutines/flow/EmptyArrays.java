/*
 * A shared zero-length continuation array that callers can return instead of allocating a new
 * empty array each time.
 */
package coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyArrays {
    public static final Continuation<Unit>[] empty = new Continuation[0];
}
