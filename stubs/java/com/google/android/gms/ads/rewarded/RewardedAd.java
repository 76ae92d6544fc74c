/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import adservice.AdService;

public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, RewardedAdLoadCallback callback) {
        AdService.load(adUnitId, request.getCustomTargeting(),
                () -> callback.onAdLoaded(new RewardedAd()),
                () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(AdService.class.getName()); }

    /** Shown and watched to the end (the reward is earned), then closed by the user. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        RewardItem reward = new RewardItem() {
            @Override
            public String getType() { return "reward"; }

            @Override
            public int getAmount() { return 1; }
        };
        AdService.play(() -> fullScreenContentCallback.onAdShowedFullScreenContent(),
                () -> listener.onUserEarnedReward(reward),
                () -> fullScreenContentCallback.onAdDismissedFullScreenContent());
    }
}
