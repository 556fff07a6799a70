/*
 * Holds one public static int field, defaultIcon, which is not final.
 */
package app.res3;

public final class ResourceIds {
    public static int defaultIcon = 2131231020;
}
