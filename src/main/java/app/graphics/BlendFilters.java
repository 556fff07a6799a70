package app.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

/**
 * Factory for creating {@link BlendModeColorFilter} instances.
 */
public final class BlendFilters {

    /**
     * Creates a {@link BlendModeColorFilter} with the given color and blend mode.
     *
     * @param color the source color
     * @param mode  the blend mode to apply
     * @return a new color filter
     */
    public static BlendModeColorFilter createColorFilter(final int color, final BlendMode mode) {
        // BlendModeColorFilter exists only from Android API 29; each call builds a new filter.
        return new BlendModeColorFilter(color, mode);
    }
}
