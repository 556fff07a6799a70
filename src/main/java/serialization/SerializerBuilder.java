package serialization;

import java.util.List;

public interface SerializerBuilder<T> {

    /**
     * Returns Object, so callers must cast the result themselves.
     */
    Object build(reflect.ClassReference<Object> tClass, List<? extends reflect.TypeReference> list);
}
