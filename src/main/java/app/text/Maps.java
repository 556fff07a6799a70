package app.text;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Maps {
    /**
     * ConcurrentHashMap rejects null keys and values, unlike HashMap.
     */
    public static final <K, V> Map<K, V> newConcurrentMap(int capacity) {
        return new ConcurrentHashMap<>(capacity);
    }
}
