/*
 * Points count as near when each axis gap is under 20.
 */
package app.input;

public class NearbyChecker {
    public static boolean isNear(float x1, float y1, float x2, float y2) {
        var NEAR_EPS = 20.0f;
        return Math.abs(x1 - x2) < NEAR_EPS && Math.abs(y1 - y2) < NEAR_EPS;
    }
}
