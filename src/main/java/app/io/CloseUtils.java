package app.io;

import errors.ErrorLogger;

import java.io.Closeable;

public final class CloseUtils {
    /**
     * A null closable is ignored. With no pending exception, a close failure propagates unchecked.
     * Otherwise it is attached to exception as suppressed, so the original stays primary.
     */
    public static final void closeWithSuppressed(Closeable closable,
                                                 Throwable exception) {
        try {
            if (closable != null) {
                if (exception == null) closable.close();
                else {
                    try {
                        closable.close();
                    } catch (Throwable t) {
                        ErrorLogger.addSuppressed(exception, t);
                    }
                }
            }
        } catch (Throwable t) {
            // sneakyThrow never returns, and the throw only satisfies the compiler.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
