/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads), which is not on Maven Central:
 * only the members AndroidLauncher and AdLoadListener call.
 */
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {
    private final String adUnitId;
    private final AdTheme preferredTheme;

    private AdRequestConfiguration(Builder builder) {
        adUnitId = builder.adUnitId;
        preferredTheme = builder.preferredTheme;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdTheme getPreferredTheme() {
        return preferredTheme;
    }

    public static final class Builder {
        private final String adUnitId;
        private AdTheme preferredTheme;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setPreferredTheme(AdTheme theme) {
            preferredTheme = theme;
            return this;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(this);
        }
    }
}
