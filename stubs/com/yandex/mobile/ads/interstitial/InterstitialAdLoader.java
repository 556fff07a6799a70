/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads), which is not on Maven Central:
 * only the members AndroidLauncher and AdLoadListener call.
 */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

/** Each load delivers one ad at once; or, while failLoad is set, reports a failure. */
public class InterstitialAdLoader {
    /** Set by a test to make loading fail. */
    public static boolean failLoad;

    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        if (listener == null) {
            return;
        }
        if (failLoad) {
            listener.onAdFailedToLoad(new AdRequestError());
        } else {
            listener.onAdLoaded(new InterstitialAd());
        }
    }
}
