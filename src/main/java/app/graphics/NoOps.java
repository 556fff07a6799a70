package app.graphics;

/**
 * Static holder; noop() has no side effects and returns nothing.
 */
public final class NoOps {

    /** Does nothing. */
    public static void noop() {}
}
