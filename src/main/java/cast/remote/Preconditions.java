/*
 * Argument check that returns a non-null value unchanged.
 */
package cast.remote;

public final class Preconditions {

  public static <T> T checkNotNull(T param) {
    if (param == null) {
      // Throwing null raises a NullPointerException.
      throw null;
    }
    return param;
  }
}
