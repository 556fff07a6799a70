package app.reflect;

/**
 * Checked, so callers of create and invoke must handle reflective failures.
 */
public class ReflectionException extends Exception {
    public ReflectionException(String message,
                               Throwable cause) {
        super(message, cause);
    }
}
