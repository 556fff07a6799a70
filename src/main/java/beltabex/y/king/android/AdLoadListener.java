/*
 * Receives the result of the single interstitial request started when AndroidLauncher creates its
 * ad loader, and writes it into that launcher's package-visible fields. A loaded ad goes into
 * interstitialAd for showInterstitial to use, and a failure sets adFailed, which stops every later
 * show.
 */
package beltabex.y.king.android;

import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

class AdLoadListener implements InterstitialAdLoadListener {
    final AndroidLauncher launcher;

    AdLoadListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Log.d("YandexMobileAds", "YandexAds loaded");
        // Stored for showInterstitial. It is shown only when showAd() is called.
        launcher.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        Log.d("YandexMobileAds", "YandexAds failedToLoad");
        launcher.adFailed = true;
    }
}
