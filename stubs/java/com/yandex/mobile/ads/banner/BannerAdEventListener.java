/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onLeftApplication();

    void onReturnedToApplication();
}
