/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.ResponseInfo;

import adservice.AdService;

/** The stand-in service's native ad: a headline, body, call to action, advertiser and rating. */
public class NativeAd {
    private final Runnable clickReporter;

    public NativeAd(Runnable clickReporter) {
        this.clickReporter = clickReporter;
    }

    void reportClick() {
        clickReporter.run();
    }

    public String getHeadline() { return "Stand-in ad"; }

    public String getBody() { return "Served by the stand-in ad service"; }

    public String getCallToAction() { return "Open"; }

    public Image getIcon() { return null; }

    public String getPrice() { return null; }

    public String getStore() { return null; }

    public Double getStarRating() { return 4.5; }

    public String getAdvertiser() { return "Ad service"; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(AdService.class.getName()); }

    public void destroy() {}

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
