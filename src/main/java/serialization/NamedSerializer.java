package serialization;

import java.util.Set;

public interface NamedSerializer {

    /**
     * Returns a set of names, so it never holds a duplicate.
     */
    Set<String> names();
}
