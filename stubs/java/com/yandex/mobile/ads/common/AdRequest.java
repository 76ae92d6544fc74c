/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.common;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
