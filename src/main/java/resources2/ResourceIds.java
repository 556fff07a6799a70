/*
 * Holds one static int resource id that any code can read or reassign.
 */
package resources2;

public final class ResourceIds {
   public static int resId = 2131558431;
}
