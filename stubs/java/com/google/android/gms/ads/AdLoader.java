/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import adservice.AdService;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** A native ad: handed to the forNativeAd listener, or a failure to the ad listener. */
    public void loadAd(AdManagerAdRequest request) {
        AdService.load(builder.adUnitId, request.getCustomTargeting(),
                () -> builder.nativeAdListener.onNativeAdLoaded(new NativeAd(() -> builder.adListener.onAdClicked())),
                () -> builder.adListener.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener = new AdListener() {};

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
