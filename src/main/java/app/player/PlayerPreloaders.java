package app.player;

import com.yandex.div.core.player.DivPlayerFactory;
import com.yandex.div.core.player.DivPlayerPreloader;

public final class PlayerPreloaders {
    public static DivPlayerPreloader createPreloader(DivPlayerFactory factory) {
        // The factory argument is ignored, so every caller gets the same shared stub preloader.
        return DivPlayerPreloader.STUB;
    }
}
