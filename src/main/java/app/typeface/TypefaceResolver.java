package app.typeface;

import android.graphics.Typeface;

import com.yandex.div.core.font.DivTypefaceProvider;

/**
 * Ranges are half-open: 349 gets light, 350 regular, 450 medium, and 600 or more bold.
 */
public final class TypefaceResolver {

    public static Typeface pickTypeface(DivTypefaceProvider tp, int weight) {
        if (weight >= 0 && weight < 350) return tp.getLight();
        if (weight >= 350 && weight < 450) return tp.getRegular();
        if (weight >= 450 && weight < 600) return tp.getMedium();
        return tp.getBold();
    }

}
