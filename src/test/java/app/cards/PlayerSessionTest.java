/*
 * End-to-end tests of the account features over a real connection. Each test gets a fresh
 * OnlineRig with its own server, headless app and temporary preferences folder, drives presenters
 * as a screen would and reads the calls their recording views receive through rig.next. register
 * leaves the email and password in GamePrefs, and logIn submits without typing anything, so it
 * works only after register. The numbers in onError events are the codes the views receive for
 * each refusal.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.screens.ExtendedPresenter;
import app.screens.PasswordChangePresenter;
import app.screens.PinPresenter;
import app.screens.RoundPresenter;
import app.screens.SettingsPresenter;
import app.screens.WordGuessPresenter;
import com.badlogic.gdx.Gdx;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The account jobs, through the presenters, PlayerSession and NetworkManager, against the stand-in server. */
public class PlayerSessionTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Rebuilt for each test, so no server state, files or session carry over from one test to the
     * next.
     */
    private OnlineRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new OnlineRig(dir.getRoot());
    }

    @After
    public void tearDown() {
        rig.close();
    }

    private void register() throws InterruptedException {
        PasswordChangePresenter form = new PasswordChangePresenter(rig.game, rig.view(PasswordChangePresenter.PasswordChangeView.class));
        form.attach();
        form.setEmail("new@user.org");
        form.setName("New user");
        form.setPassword("secret1");
        form.setRepeatPassword("secret1");
        form.submit();
        // rig.next waits up to 5 s; a missing reply shows up as "nothing" in the failure.
        assertEquals("onRegistered", rig.next());
    }

    private void logIn() throws InterruptedException {
        WordGuessPresenter login = new WordGuessPresenter(rig.game, rig.view(WordGuessPresenter.WordGuessView.class));
        login.attach();
        // Submits with whatever the form holds after attach; the test depends on the credentials
        // saved by register.
        login.submit();
        assertEquals("onLoggedIn", rig.next());
    }

    @Test
    public void registerLogOutLogInAgainAndRename() throws Exception {
        register();
        assertEquals("new@user.org", rig.prefs.getEmail());
        assertEquals("secret1", rig.prefs.getPassword());
        logIn();
        assertEquals("New user", rig.session().getUser().getName());

        ExtendedPresenter panel = new ExtendedPresenter(rig.game, rig.view(ExtendedPresenter.ExtendedListener.class));
        panel.attach();
        // Logging out first makes the wrong password meet the server's refusal rather than an
        // existing session.
        panel.logOut();
        WordGuessPresenter login = new WordGuessPresenter(rig.game, rig.view(WordGuessPresenter.WordGuessView.class));
        login.attach();
        login.setPassword("wrong12");
        login.submit();
        assertEquals("onError:[11]", rig.next());
        // On libGDX's thread, as a touch is: after the refusal has cleared the sent flag.
        login.setPassword("secret1");
        Gdx.app.postRunnable(login::submit);
        assertEquals("onLoggedIn", rig.next());

        // A new name with an empty password, which keeps the old one; the user read back has it.
        SettingsPresenter settings = new SettingsPresenter(rig.game, rig.view(SettingsPresenter.SettingsView.class));
        settings.attach();
        settings.setName("Renamed");
        settings.submit();
        assertEquals("onProfileSaved", rig.next());
        panel.attach();
        panel.requestUser();
        String event = rig.next();
        assertTrue(event, event.startsWith("onOwnUser"));
        assertEquals("Renamed", panel.getDisplayName());
        assertEquals("secret1", rig.prefs.getPassword());
    }

    @Test
    public void recoveryRefusesAnUnknownAddressThenSendsThePassword() throws Exception {
        register();
        PinPresenter recovery = new PinPresenter(rig.game, rig.view(PinPresenter.PinView.class));
        recovery.attach();
        recovery.setEmail("nobody@user.org");
        recovery.submit();
        // An address no account uses is refused; the retry with the registered address is posted
        // to libGDX's thread, as the login retry is.
        assertEquals("onError:[18]", rig.next());
        recovery.setEmail("new@user.org");
        Gdx.app.postRunnable(recovery::submit);
        assertEquals("showPasswordSent", rig.next());
    }

    @Test
    public void nameAndPasswordAreRefusedWhenEmptyOrShortElseSaved() throws Exception {
        register();
        logIn();
        SettingsPresenter settings = new SettingsPresenter(rig.game, rig.view(SettingsPresenter.SettingsView.class));
        settings.attach();
        settings.setName("");
        // An empty name must produce no view call at all: the next recorded event has to be the
        // short-password one from the following submit.
        settings.submit();
        settings.setName("Renamed");
        // Three characters are refused, while seven-character passwords such as "secret1" and
        // "longer1" are accepted.
        settings.setPassword("abc");
        settings.submit();
        assertEquals("showPasswordShort", rig.next());

        settings.setPassword("longer1");
        settings.submit();
        assertEquals("onProfileSaved", rig.next());
        assertEquals("Renamed", rig.session().getUser().getName());
        assertEquals("longer1", rig.prefs.getPassword());
    }

    @Test
    public void topListShowsTheUsers() throws Exception {
        register();
        RoundPresenter top = new RoundPresenter(rig.game, rig.view(RoundPresenter.View.class));
        top.attach();
        String event = rig.next();
        assertTrue(event, event.startsWith("showUsers:"));
        // The only registered user has id 1, so findUser(1) must find it in the list the screen
        // received.
        assertEquals(1, top.findUser(1).getUserId());
    }

    @Test
    public void avatarUploadIsAnsweredAndCached() throws Exception {
        register();
        logIn();
        // The recording view becomes the session's listener, so the upload reply shows up in
        // events.
        rig.session().setListener(rig.view(PlayerSession.PlayerListener.class));
        // The five bytes open with 0xFF 0xD8, the JPEG start marker; the cached copy in the rig's
        // local folder must keep all five.
        rig.session().uploadAvatar(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        assertEquals("onAvatarUploaded", rig.next());
        assertEquals(5, Gdx.files.local("1.jpg").length());
    }

    @Test
    public void logoutThenServerGoneReachTheScreens() throws Exception {
        register();
        logIn();
        ExtendedPresenter panel = new ExtendedPresenter(rig.game, rig.view(ExtendedPresenter.ExtendedListener.class));
        panel.attach();
        panel.logOut();
        panel.requestUser();
        // Logged out: the own user is refused.
        assertEquals("onError:[25]", rig.next());

        rig.server.stop();
        // Stopping the server must reach the panel as onDisconnected.
        assertEquals("onDisconnected", rig.next());
        // Nothing else is reported within the next 200 ms, so the disconnect reaches the screens
        // as a single call.
        assertNull(rig.events.poll(200, TimeUnit.MILLISECONDS));
    }
}
