package serialization;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

final class SerializerCache<T> {

    /**
     * Keys are lists, matched by element equality; the map allows concurrent access.
     */
    private final ConcurrentHashMap<List<TaskScheduler>, result.Outcome<serial.Serializer<T>>> cache = new ConcurrentHashMap<>();

    public SerializerCache() {}

    // Gives outside callers access to the cache map
    public static final ConcurrentHashMap getCache(SerializerCache serializerCache) {
        return serializerCache.cache;
    }
}
