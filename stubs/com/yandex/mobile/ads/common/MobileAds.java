/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads), which is not on Maven Central:
 * only the members AndroidLauncher and AdLoadListener call.
 */
package com.yandex.mobile.ads.common;

import android.content.Context;

/** Initializing completes at once. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
