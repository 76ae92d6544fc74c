/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import adservice.AdService;

public class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes;
    private AdListener adListener = new AdListener() {};
    private ResponseInfo responseInfo;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize[] getAdSizes() { return adSizes; }

    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdManagerAdRequest request) {
        // Every failure reads as no fill and the adapter name is the service's, unlike the SDK,
        // which reports the actual cause and adapter.
        AdService.load(adUnitId, request.getCustomTargeting(), () -> {
            responseInfo = new ResponseInfo(AdService.class.getName());
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
