package serialization;

public final class Sentinel {

    /**
     * A single shared instance, so only an identity comparison can match it.
     */
    private static final Object sentinel = new Object();

    public static final Object getSentinel() {
        return sentinel;
    }
}
