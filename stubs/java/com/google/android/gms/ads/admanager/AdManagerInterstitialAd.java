/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import adservice.AdService;

public class AdManagerInterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private AdManagerInterstitialAd() {}

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        AdService.load(adUnitId, request.getCustomTargeting(),
                () -> callback.onAdLoaded(new AdManagerInterstitialAd()),
                () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(AdService.class.getName()); }

    /** Shown, then closed by the user. */
    public void show(Activity activity) {
        AdService.play(() -> fullScreenContentCallback.onAdShowedFullScreenContent(),
                () -> fullScreenContentCallback.onAdDismissedFullScreenContent());
    }
}
