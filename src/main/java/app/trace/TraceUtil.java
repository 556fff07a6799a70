/*
 * Reports whether Android system tracing is currently enabled, via android.os.Trace.isEnabled.
 */
package app.trace;

import android.os.Trace;

final class TraceUtil {
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
