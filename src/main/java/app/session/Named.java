package app.session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An empty target list allows use only as a nested annotation value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Named {
    String[] names();
}
