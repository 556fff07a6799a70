package app.image;

/**
 * Holds at most one loadedCallback in a public field that may stay null.
 */
public class CallbackHolder<T> {

    public interface LoadedCallback {
    }

    public LoadedCallback loadedCallback;
}
