/*
 * Robolectric tests check the launcher's own platform jobs: sharing a room link, opening the app
 * link, asking for an image and turning the picked one into a square JPEG avatar, reporting the
 * version name, and showing the interstitial at most once. Each test builds its own activity
 * through launch(), and picked avatars are caught in the subclass instead of being sent on. The ad
 * flags are static, so they are put back after every test.
 */
package beltabex.y.king.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import app.cards.DialogRes;
import app.cards.GameScreen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The launcher's own jobs on the activity Robolectric builds. Robolectric has no EGL, so only the
 * GL surface is left out: initializeForView gives a plain view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidLauncherTest {

    /**
     * The subclass puts in a GameScreen whose uploadAvatar only stores the bytes it gets, so a
     * test can read the avatar that onActivityResult produced.
     */
    public static class Launcher extends AndroidLauncher {
        /**
         * Stays null until an avatar reaches uploadAvatar.
         */
        byte[] uploaded;

        @Override
        public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
            game = new GameScreen(this) {
                @Override
                public void uploadAvatar(byte[] data) {
                    uploaded = data;
                }
            };
            return new View(this);
        }
    }

    private static Launcher launch() {
        // create() takes the activity through its creation, so the launcher's setup has run before
        // a test calls into it.
        return Robolectric.buildActivity(Launcher.class).create().get();
    }

    /**
     * InterstitialAdLoader.failLoad and InterstitialAd.shown are static and outlive a test, so a
     * failed load or a show count would otherwise carry into the next test.
     */
    @After
    public void resetAds() {
        InterstitialAdLoader.failLoad = false;
        InterstitialAd.shown = 0;
    }

    @Test
    public void shareSendsTheLinkWithTheCode() {
        Launcher launcher = launch();
        // The shared text is the app link with the code appended, e.g. appUrl + "4321".
        launcher.shareRoom(4321);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(launcher.getString(DialogRes.appUrl) + "4321", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openLinkViewsTheLink() {
        Launcher launcher = launch();
        launcher.openLink();
        Intent view = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(launcher.getString(DialogRes.appUrl)), view.getData());
    }

    @Test
    public void pickImageAsksForAnImage() {
        Launcher launcher = launch();
        launcher.pickImage();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The request code the result must carry back; the image tests below pass the same 3211 to
        // onActivityResult.
        assertEquals(3211, pick.requestCode);
    }

    @Test
    public void pickedImageIsCroppedToACentredSquareJpeg() {
        Launcher launcher = launch();
        // Both orientations: 400x300 gives side 300 at x 50, y 0; 300x400 gives side 300 at x 0, y
        // 50.
        for (int[] size : new int[][] {{400, 300}, {300, 400}}) {
            // Green in the centred square, red in the margins the crop must cut off.
            Bitmap picked = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.RED);
            Paint green = new Paint();
            green.setColor(Color.GREEN);
            int side = Math.min(size[0], size[1]);
            int x = (size[0] - side) / 2;
            int y = (size[1] - side) / 2;
            new Canvas(picked).drawRect(x, y, x + side, y + side, green);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            picked.compress(Bitmap.CompressFormat.PNG, 100, png);
            Uri uri = Uri.parse("content://media/picked/" + size[0] + "x" + size[1]);
            // The content resolver then serves these PNG bytes for the uri, as if the user had
            // picked that file.
            shadowOf(launcher.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

            // Cleared on each pass, so the check below sees this pass's avatar and not the
            // previous one.
            launcher.uploaded = null;
            launcher.onActivityResult(3211, Activity.RESULT_OK, new Intent().setData(uri));

            assertNotNull(launcher.uploaded);
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, new byte[] {launcher.uploaded[0], launcher.uploaded[1]});
            Bitmap avatar = BitmapFactory.decodeByteArray(launcher.uploaded, 0, launcher.uploaded.length);
            // Either input size comes out at 200x200.
            assertEquals(200, avatar.getWidth());
            assertEquals(200, avatar.getHeight());
            // Points two pixels in from each corner fall in the red margins if the crop is off
            // centre; the loose thresholds allow for JPEG's lossy colours.
            for (int[] p : new int[][] {{2, 2}, {197, 2}, {2, 197}, {197, 197}}) {
                int c = avatar.getPixel(p[0], p[1]);
                assertTrue("corner is green", Color.green(c) > 200 && Color.red(c) < 60);
            }
        }
    }

    @Test
    public void pickedFileThatIsNoImageIsIgnored() {
        Launcher launcher = launch();
        Uri uri = Uri.parse("content://media/picked/text");
        // These bytes do not decode as an image, so nothing may reach uploadAvatar.
        shadowOf(launcher.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("text".getBytes()));
        launcher.onActivityResult(3211, Activity.RESULT_OK, new Intent().setData(uri));
        assertNull(launcher.uploaded);
    }

    @Test
    public void versionNameComesFromThePackage() {
        // The value is read from the package the test runs in.
        assertEquals("1.0", launch().getVersionName());
    }

    @Test
    public void interstitialIsShownAtMostOnce() {
        Launcher launcher = launch();
        assertFalse(launcher.isAdShown());
        launcher.showAd();
        // The second call must not show a second ad.
        launcher.showAd();
        assertEquals(1, InterstitialAd.shown);
        assertTrue(launcher.isAdShown());
    }

    @Test
    public void noInterstitialAfterAFailedLoad() {
        // Set before launch, so a load made while the activity is created already fails.
        InterstitialAdLoader.failLoad = true;
        Launcher launcher = launch();
        launcher.showAd();
        assertEquals(0, InterstitialAd.shown);
        assertTrue(launcher.isAdFailed());
        assertFalse(launcher.isAdShown());
    }
}
