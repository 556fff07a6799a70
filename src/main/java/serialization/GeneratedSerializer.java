package serialization;

public interface GeneratedSerializer<T> extends serial.Serializer<T> {

    serial.Serializer<?>[] childSerializers();

    serial.Serializer<?>[] typeParametersSerializers();

    public static final class Defaults {

        /**
         * Ignores its argument and always returns the one shared empty array.
         */
        public static <T> serial.Serializer<?>[] emptySerializers(GeneratedSerializer<T> generatedSerializer) {
            return EmptySerializers.EMPTY;
        }
    }
}
