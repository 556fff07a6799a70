/*
 * Checks that GamePrefs writes each change through to its preferences file. One instance changes
 * every setting and one statistics counter, then a second instance, reading the file that
 * OnlineRig.app keeps in a temporary folder, must see all of them.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GamePrefsTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void settingsAreReadBackByTheNextStart() {
        // Each getPreferences reads the flushed file again, as after a restart of the app.
        HeadlessApplication app = OnlineRig.app(dir.getRoot());
        try {
            GamePrefs prefs = new GamePrefs();
            prefs.setCardStyle(3);
            prefs.setCardBack(7);
            prefs.setBackground(2);
            prefs.setTakeCardsDelay(0);
            // Each toggle is called once; the next start must read all five as set.
            prefs.toggleSoundOff();
            prefs.toggleDialogOff();
            prefs.toggleLastRoundOff();
            prefs.toggleKingNeed();
            prefs.toggleTrampNeed();
            // Counter 2 is what getStatSecond reads, so after one increment the next start sees 1.
            prefs.incrementStat(2);

            GamePrefs next = new GamePrefs();
            assertEquals(3, next.getCardStyle());
            assertEquals(7, next.getCardBack());
            assertEquals(2, next.getBackground());
            assertEquals(0, next.getTakeCardsDelay());
            assertTrue(next.isSoundOff() && next.isDialogOff() && next.isLastRoundOff());
            assertTrue(next.isKingNeed() && next.isTrampNeed());
            assertEquals(1, next.getStatSecond());
        } finally {
            app.exit();
        }
    }
}
