/*
 * Holds one mutable static integer resource identifier, resourceId.
 */
package resources;

public final class ResourceIds {

    public static int resourceId = 2131231018;
}
