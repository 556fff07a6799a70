/*
 * Android activity that hosts the libGDX GameScreen and acts as its PlayerControls, so the game
 * asks it to pick an avatar image, share or open the app link, show an ad and report ad state.
 * onCreate builds the game, then starts the ad SDK, whose init callback creates the loader and
 * requests one interstitial; AdLoadListener stores the loaded ad here. showInterstitial displays
 * that stored ad at most once, and its event listener records the outcome in adShown or adFailed
 * before releasing the ad. For avatars, pickImage opens the system picker and onActivityResult
 * turns the chosen image into a small JPEG for game.uploadAvatar.
 */
package beltabex.y.king.android;

import app.cards.DialogRes;
import app.cards.GameScreen;
import app.cards.PlayerControls;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdTheme;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AndroidLauncher extends AndroidApplication implements PlayerControls {
    /**
     * Set when loading or showing fails. isAdFailed reports it, and it blocks all further
     * interstitials.
     */
    boolean adFailed;
    /**
     * Becomes true once an interstitial has been displayed, and then showInterstitial refuses
     * every further show; only onCreate sets it back to false.
     */
    private boolean adShown;
    /**
     * Filled by AdLoadListener.onAdLoaded and cleared by releaseAd after a show, a failed show, a
     * dismissal or onDestroy.
     */
    InterstitialAd interstitialAd = null;
    /**
     * Null until the SDK init callback runs, and null again after onDestroy.
     */
    private InterstitialAdLoader adLoader = null;
    /**
     * Matched in onActivityResult so only the picker's result is handled there.
     */
    private final int pickImageRequestCode = 3211;
    protected GameScreen game;

    /**
     * The event listener is detached before the reference is dropped, so a released ad calls
     * nothing back into this activity; when no ad is held the call does nothing, which lets each
     * event handler and onDestroy call it.
     */
    private void releaseAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(null);
            interstitialAd = null;
        }
    }

    private void enableFullscreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showInterstitial() {
        // Proceeds only with a loaded ad, no earlier failure and no earlier show; in any other
        // case showAd returns without doing anything.
        if (interstitialAd != null && !adFailed && !adShown) {
            interstitialAd.setAdEventListener(
                    new InterstitialAdEventListener() {
                        @Override
                        public void onAdShown() {
                            // Setting adShown before release makes every later showAd call a
                            // no-op.
                            adShown = true;
                            releaseAd();
                        }

                        @Override
                        public void onAdFailedToShow(AdError adError) {
                            // A failed show sets adFailed, which isAdFailed reports and which
                            // blocks all future shows.
                            adFailed = true;
                            releaseAd();
                        }

                        @Override
                        public void onAdDismissed() {
                            // Dismissal only releases the ad; adShown was already set when it
                            // appeared.
                            releaseAd();
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdImpression(
                                ImpressionData impressionData) {
                        }
                    });
            interstitialAd.show(AndroidLauncher.this);
        }
    }

    @Override
    public boolean isAdShown() {
        return adShown;
    }

    @Override
    public boolean isDebug() {
        // Always reports false.
        return false;
    }

    @Override
    public void shareRoom(int code) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // code is appended directly after the DialogRes.appUrl string with no separator.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getContext().getResources()
                        .getString(DialogRes.appUrl) + code);
        sendIntent.setType("text/plain");
        // The chooser has no title, so the system supplies its default.
        startActivity(Intent.createChooser(sendIntent, null));
    }

    @Override
    public void openLink() {
        // The link is opened by whichever app handles that URI through ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                getContext().getResources()
                        .getString(DialogRes.appUrl))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and files that do not decode as an image are
        // ignored.
        if (requestCode == pickImageRequestCode &&
                resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                if (uri != null) {
                    Bitmap rawBitmap;
                    // Try-with-resources closes the stream even if decoding throws; an IOException
                    // from opening it is caught and logged below.
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        rawBitmap = BitmapFactory.decodeStream(in);
                    }
                    if (rawBitmap == null) return;

                    // Crop the picked image to a centered square
                    Bitmap croppedBitmap;
                    // Squares are copied whole; for a wider image the height sets the side, for
                    // example 1920x1080 takes x from 960 - 540 = 420 and keeps a 1080x1080 square.
                    if (rawBitmap.getWidth() == rawBitmap.getHeight()) {
                        croppedBitmap = Bitmap.createBitmap(rawBitmap, 0, 0,
                                rawBitmap.getWidth(), rawBitmap.getHeight());
                    } else if (rawBitmap.getWidth() > rawBitmap.getHeight()) {
                        croppedBitmap = Bitmap.createBitmap(rawBitmap,
                                (rawBitmap.getWidth() / 2) -
                                        (rawBitmap.getHeight() / 2),
                                0,
                                rawBitmap.getHeight(),
                                rawBitmap.getHeight());
                    } else {
                        // For a taller image, for example 1080x1920, y starts at 960 - 540 = 420
                        // and the side is 1080.
                        croppedBitmap = Bitmap.createBitmap(rawBitmap,
                                0,
                                (rawBitmap.getHeight() / 2) -
                                        (rawBitmap.getWidth() / 2),
                                rawBitmap.getWidth(),
                                rawBitmap.getWidth());
                    }

                    // Whatever the source size, the avatar is always 200x200, filtered, then
                    // JPEG-compressed at quality 75.
                    Bitmap resizedBitmap =
                            Bitmap.createScaledBitmap(croppedBitmap,
                                    200,
                                    200,
                                    true);
                    ByteArrayOutputStream stream =
                            new ByteArrayOutputStream();
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG,
                            75,
                            stream);
                    byte[] bytes = stream.toByteArray();
                    // The bitmap is recycled only after its bytes are copied out, so the array
                    // stays valid.
                    resizedBitmap.recycle();

                    game.uploadAvatar(bytes);
                }
            } catch (IOException e) {
                Log.e("MAIN", "onActivityResult", e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ad flags start false for each new activity instance.
        adFailed = false;
        adShown = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        game = new GameScreen(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // initializeForView returns the view that renders GameScreen.
        setContentView(initializeForView(game, config));

        // The loader exists only after the SDK finishes initializing. Until onAdLoaded fires,
        // interstitialAd stays null and showAd() does nothing.
        MobileAds.initialize(this, () -> {
            Log.d("YandexMobileAds", "YandexAds initialized");
            adLoader = new InterstitialAdLoader(this);
            adLoader.setAdLoadListener(new AdLoadListener(this));
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(
                            "YOUR_AD_UNIT_ID")
                            .setPreferredTheme(AdTheme.DARK)
                            .build();
            // This is the only ad request, so at most one interstitial is loaded per activity
            // instance.
            adLoader.loadAd(adRequestConfiguration);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener keeps a load that finishes after destruction from writing into
        // this activity.
        if (adLoader != null) {
            adLoader.setAdLoadListener(null);
            adLoader = null;
        }
        releaseAd();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // With focus on API 30 or higher the status bar is hidden through the insets controller,
        // and any exception is only logged; every other case, including losing focus, applies
        // FLAG_FULLSCREEN instead.
        if (hasFocus && Build.VERSION.SDK_INT >= 30) {
            try {
                WindowInsetsController insetsController =
                        getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars());
                }
            } catch (Exception ex) {
                Log.e("MAIN", "WindowInsetsController", ex);
            }
        } else {
            enableFullscreen();
        }
    }

    @Override
    public void pickImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The picked image arrives in onActivityResult under pickImageRequestCode.
        startActivityForResult(photoPickerIntent, pickImageRequestCode);
    }

    @Override
    public void showAd() {
        // Does nothing unless an ad has loaded, none has failed and none has been shown yet.
        showInterstitial();
    }

    @Override
    public String getVersionName() {
        try {
            // Reads versionName from the installed package info; any exception, such as the
            // package not being found, gives an empty string.
            return getPackageManager()
                    .getPackageInfo(getPackageName(), 0)
                    .versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public boolean isAdFailed() {
        // Stays true once set, since this class never clears it outside onCreate.
        return adFailed;
    }
}
