/*
 * Holds one public, non-final static int resource id, which can be reassigned at runtime.
 */
package app.cards;

public final class DialogRes {

    /** Resource id. */
    public static int appUrl = 2131558475;
}
