/*
 * Stand-in for the phone: starts the real game (app.cards.GameScreen) in a window on libGDX's
 * desktop backend (LWJGL3), with a plain PlayerControls of its own in place of AndroidLauncher.
 * No ad is shown: there is no ad service. The first splash asks for the interstitial (showAd), which
 * prints that there is none and reports it failed (isAdFailed), as on a phone whose ad cannot be had,
 * so later menus open without the splash. Share and open-link print what they would send; picking an
 * image reads the JPEG that the system property king.avatar names and hands its bytes to
 * GameScreen.uploadAvatar. It reports itself as Android, so the game shows its phone-only controls.
 */
package desktop;

import app.cards.GameScreen;
import app.cards.PlayerControls;
import server.ServerKey;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DesktopLauncher implements PlayerControls {
    /** The value of the app's link string (src/main/res/values/strings.xml). */
    private static final String APP_URL = "https://example.com/king?code=";

    private GameScreen game;
    /** Set once the interstitial has been asked for and failed. */
    private boolean adFailed;

    public static void main(String[] args) {
        // The online mode talks to a server on this machine unless king.server names another,
        // and encrypts the account requests for the stand-in's key unless king.key names another.
        if (System.getProperty("king.server") == null) {
            System.setProperty("king.server", "127.0.0.1");
        }
        if (System.getProperty("king.key") == null) {
            System.setProperty("king.key", ServerKey.MODULUS);
        }
        DesktopLauncher launcher = new DesktopLauncher();
        launcher.game = new GameScreen(launcher);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("King");
        config.setWindowedMode(1280, 720);
        config.setForegroundFPS(30);
        new Lwjgl3Application(launcher.game, config) {
            // The game offers its phone-only controls (the avatar picker) to the phone it stands in for.
            @Override
            public ApplicationType getType() {
                return ApplicationType.Android;
            }
        };
    }

    @Override
    public boolean isAdShown() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isAdFailed() {
        return adFailed;
    }

    @Override
    public String getVersionName() {
        return "1.0";
    }

    @Override
    public void shareRoom(int code) {
        System.out.println("share: " + APP_URL + code);
    }

    @Override
    public void showAd() {
        System.out.println("interstitial: no ad service");
        adFailed = true;
    }

    @Override
    public void pickImage() {
        String path = System.getProperty("king.avatar");
        if (path == null) {
            System.out.println("pick image: set -Dking.avatar=<file.jpg>");
            return;
        }
        try {
            game.uploadAvatar(Files.readAllBytes(Paths.get(path)));
        } catch (IOException e) {
            System.out.println("pick image: " + e);
        }
    }

    @Override
    public void openLink() {
        System.out.println("open link: " + APP_URL);
    }
}
