package app.context;

import java.util.concurrent.Executor;

public final class RequestContext {
    private Executor executor;
    private String name;

    public final String getName() {
        return name;
    }
    public final Executor getExecutor() {
        return executor;
    }

    /**
     * Always returns null, so callers must handle a null call and dispatcher.
     */
    public final RequestCall getRequestCall() {
        return null;
    }
    public final Dispatcher getDispatcher() {
        return null;
    }
}
