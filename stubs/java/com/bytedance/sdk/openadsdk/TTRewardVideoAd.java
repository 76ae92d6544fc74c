/* Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adservice.AdService;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    /** Shown and watched to the end (the reward is verified), then closed by the user. */
    public void showRewardVideoAd(Activity activity) {
        AdService.play(() -> listener.onAdShow(), () -> listener.onVideoComplete(),
                () -> listener.onRewardVerify(true, 1, "reward"), () -> listener.onAdClose());
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewarded, int amount, String rewardName);

        void onSkippedVideo();
    }
}
