package serialization;

public abstract class GrowableArray<Array> {

    // Entry point for callers relying on the default capacity (current size + 1)
    public static void ensureCapacity(GrowableArray growableArray, int capacity, int defaultMask,
            Object marker) {
        // Any non-null marker always fails; callers must pass null.
        if (marker != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: ensureCapacity");
        }
        // Bit 0 of defaultMask replaces capacity, so size 4 gives 5.
        if ((defaultMask & 1) != 0) capacity = growableArray.size() + 1;
        growableArray.ensureCapacity(capacity);
    }

    public abstract void ensureCapacity(int newCapacity);

    public abstract int size();

    public abstract Array toArray();
}
