package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Wraps a Constructor so callers handle a single checked ReflectionException.
 */
public final class ConstructorWrapper {
    private final Constructor<?> constructor;

    ConstructorWrapper(Constructor<?> ctor) {
        constructor = ctor;
    }

    public Class<?> getDeclaringClass() {
        return constructor.getDeclaringClass();
    }

    /**
     * Each reflective failure is rethrown with the declaring class name. For
     * InvocationTargetException, the constructor's own exception stays reachable as the cause's
     * cause.
     */
    public Object create(Object... args) throws ReflectionException {
        try {
            return constructor.newInstance(args);
        } catch (IllegalArgumentException e) {
            throw new ReflectionException(
                "Illegal argument(s) supplied to constructor for class: " +
                    getDeclaringClass().getName(),
                e);
        } catch (InstantiationException e) {
            throw new ReflectionException(
                "Could not instantiate instance of class: " +
                    getDeclaringClass().getName(),
                e);
        } catch (IllegalAccessException e) {
            throw new ReflectionException(
                "Could not instantiate instance of class: " +
                    getDeclaringClass().getName(),
                e);
        } catch (InvocationTargetException e) {
            throw new ReflectionException(
                "Exception occurred in constructor for class: " +
                    getDeclaringClass().getName(),
                e);
        }
    }

    /**
     * Needed before create() on a constructor that is not accessible, which otherwise fails with
     * IllegalAccessException.
     */
    public void setAccessible(boolean accessible) {
        constructor.setAccessible(accessible);
    }
}
