package serialization;

public final class EmptySerializers {

    /**
     * Zero-length, so one shared instance holds nothing that could change.
     */
    public static final serial.Serializer<?>[] EMPTY = new serial.Serializer[0];
}
