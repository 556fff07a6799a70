/*
 * Holds three public static int ids, none final, so each reassignable.
 */
package app.res2;

public final class LabelIds {
   public static int labelTitleId = 2131034285;
   public static int labelSubtitleId = 2131034286;
   public static int labelHintId = 2131034287;
}
