/*
 * Checks that a language picked through SaveBase changes its texts at once and after a restart.
 * Each start swaps Gdx.app for a proxy whose getPreferences reads the same file anew, and restore
 * puts the earlier app back after the test. A first start gives Russian texts, language 2 gives
 * English, and language 1 gives Russian again.
 */
package app.cards;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import java.io.File;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The language screen's choice goes through SaveBase.setLanguage into GamePrefs' "pref_lang", and a
 * new start reads it back from the preferences file.
 */
public class LanguageSwitchTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Captured when the test instance is made, before start replaces the global Gdx.app.
     */
    private final Application previous = Gdx.app;

    @After
    public void restore() {
        Gdx.app = previous;
    }

    /** A fresh start: the app's preferences are read again from the same file. */
    private SaveBase start(File file) {
        final FileHandle handle = new FileHandle(file);
        // The proxy ignores the preferences name asked for and always uses this one file; every
        // other Application method answers null.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[] {Application.class},
                (proxy, method, args) -> method.getName().equals("getPreferences")
                        ? new HeadlessPreferences(handle) : null);
        return new SaveBase(new GamePrefs());
    }

    @Test
    public void choiceSwitchesTextsAndSurvivesRestart() throws Exception {
        File file = new File(folder.getRoot(), "KING");

        SaveBase texts = start(file);
        assertEquals("Настройки", texts.getSettingsTitle());

        texts.setLanguage(2);
        assertEquals("Settings", texts.getSettingsTitle());
        assertEquals("General", texts.getGeneralTitle());

        // A second start finds the English choice already in the file.
        texts = start(file);
        assertEquals("Settings", texts.getSettingsTitle());
        assertEquals("Will be sent soon", texts.getWillBeSentSoon());

        texts.setLanguage(1);
        assertEquals("Настройки", start(file).getSettingsTitle());
    }
}
