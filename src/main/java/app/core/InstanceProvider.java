package app.core;

public final class InstanceProvider {
   /**
    * Delegates to InstanceHolder, so every caller receives the same single instance.
    */
   public static final ScreenIds getInstance() {
      return InstanceHolder.getInstance();
   }
}
