/*
 * Three distinct marker objects used as sentinel values; they compare by identity, and the string
 * passed to each is only its label.
 */
package coroutines.flow;

import kotlinx.coroutines.internal.Symbol;

public final class Symbols {
    public static final Symbol nullSymbol = new Symbol("NULL");
    public static final Symbol uninitializedSymbol = new Symbol("UNINITIALIZED");
    public static final Symbol doneSymbol = new Symbol("DONE");
}
