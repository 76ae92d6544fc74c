/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestError;

import adservice.AdService;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {}

    public void setNativeAdLoadListener(NativeAdLoadListener listener) { this.listener = listener; }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        AdService.load(configuration.getBlockId(), null, () -> {
            if (listener != null) listener.onAdLoaded(new NativeAd());
        }, () -> {
            if (listener != null) listener.onAdFailedToLoad(AdRequestError.noFill());
        });
    }
}
