package app.core;

import app.common.Values;

public final class InstanceHolder {
   /**
    * Created once when this class initializes; the final field is never reassigned.
    */
   private static final ScreenIds instance = new NetworkEvents(Values.create(), Values.create(), Values.create(), Values.create(), Values.create());

   public static final ScreenIds getInstance() {
      return instance;
   }
}
