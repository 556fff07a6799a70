package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodWrapper {
    private final Method method;

    MethodWrapper(Method m) {
        method = m;
    }

    public String getName() {
        return method.getName();
    }

    /**
     * instance is ignored for static methods. Failures carry the method name, and an exception
     * thrown by the method itself stays inside the InvocationTargetException cause.
     */
    public Object invoke(Object instance,
                         Object... args) throws ReflectionException {
        try {
            return method.invoke(instance, args);
        } catch (IllegalArgumentException e) {
            throw new ReflectionException(
                "Illegal argument(s) supplied to method: " + getName(), e);
        } catch (IllegalAccessException e) {
            throw new ReflectionException(
                "Illegal access to method: " + getName(), e);
        } catch (InvocationTargetException e) {
            throw new ReflectionException(
                "Exception occurred in method: " + getName(), e);
        }
    }
}
