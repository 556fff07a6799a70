package serialization;

public interface SerializerFactory<T> {

    /**
     * Builds a serializer for the class that tClass refers to.
     */
    serial.Serializer<T> createSerializer(reflect.ClassReference<Object> tClass);

}
