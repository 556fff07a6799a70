/*
 * Holds one public static int id, not final, so reassignable.
 */
package app.res2;

public final class DrawableIds {
   public static int iconId = 2130837754;
}
