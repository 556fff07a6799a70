/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads), which is not on Maven Central:
 * only the members AndroidLauncher and AdLoadListener call.
 */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

/** Showing reports shown, then dismissed. */
public class InterstitialAd {
    /** How many times an ad was shown. */
    public static int shown;

    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        // The listener may clear itself on the first report, so it is kept for the second.
        InterstitialAdEventListener l = listener;
        if (l == null) {
            return;
        }
        shown++;
        l.onAdShown();
        l.onAdDismissed();
    }
}
