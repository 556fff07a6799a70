/*
 * Yields a random 0, 1 or 2 from one shared Random.
 */
package app.input;

import java.util.Random;

public class RandomPicker {
    private static final Random random = new Random();

    public static int pick() {
        return random.nextInt(3);
    }
}
