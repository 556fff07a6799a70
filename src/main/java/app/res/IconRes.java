/*
 * Holds one public, non-final static int drawable resource id, which can be reassigned at runtime.
 */
package app.res;

public final class IconRes {

    /** Resource id. */
    public static int drawableRes = 2131231021;
}
