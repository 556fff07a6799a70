/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads), which is not on Maven Central:
 * only the members AndroidLauncher and AdLoadListener call.
 */
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {

    public static final class Builder {

        public Builder(String adUnitId) {
        }

        public Builder setPreferredTheme(AdTheme theme) {
            return this;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
