package serialization;

final class SerializerHolder<T> {

    public final serial.Serializer<T> serializer;

    /**
     * Stores the serializer as given; null is not rejected here.
     */
    public SerializerHolder(serial.Serializer<T> serializer) {
        this.serializer = serializer;
    }
}
