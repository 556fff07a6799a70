/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads), which is not on Maven Central:
 * only the members AndroidLauncher and AdLoadListener call.
 */
package com.yandex.mobile.ads.common;

public enum AdTheme {
    DARK
}
