/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.banner;

public final class AdSize {
    private AdSize() {}

    public static AdSize flexibleSize(int width, int height) {
        return new AdSize();
    }
}
