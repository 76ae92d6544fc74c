/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

import adservice.AdService;

public class InterstitialAd {
    private String blockId;
    private InterstitialAdEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setBlockId(String blockId) { this.blockId = blockId; }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        AdService.load(blockId, null, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(AdRequestError.noFill()));
    }

    public boolean isLoaded() { return loaded; }

    /** Shown, then closed by the user. */
    public void show() {
        AdService.play(() -> listener.onAdShown(), () -> listener.onAdDismissed());
    }

    public void destroy() {
        loaded = false;
    }
}
