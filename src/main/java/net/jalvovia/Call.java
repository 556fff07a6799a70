package net.jalvovia;

/**
 * Extends Cloneable without declaring clone, so clone stays protected.
 */
public interface Call extends Cloneable {
    HttpRequest execute();

    void cancel();
}
