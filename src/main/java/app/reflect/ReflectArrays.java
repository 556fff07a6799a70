package app.reflect;

import java.lang.reflect.Array;

/**
 * Plain pass-throughs to java.lang.reflect.Array. Index, type and null errors reach the caller
 * unchanged.
 */
public final class ReflectArrays {
    public static Object get(Object array,
                             int index) {
        return Array.get(array, index);
    }

    public static int getLength(Object array) {
        return Array.getLength(array);
    }

    public static Object newInstance(Class<?> componentType,
                                     int size) {
        return Array.newInstance(componentType, size);
    }

    public static void set(Object array,
                           int index,
                           Object value) {
        Array.set(array, index, value);
    }
}
