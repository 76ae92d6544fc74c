/* Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.bytedance.sdk.openadsdk;

import java.util.Collections;
import java.util.List;

import adservice.AdService;

public class TTAdNative {
    private static final int NO_FILL = 20001;

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        AdService.load(slot.getCodeId(), null, () -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd())),
                () -> listener.onError(NO_FILL, "No fill"));
    }

    /**
     * This stub never calls onRewardVideoCached, which Pangle calls once the loaded video is
     * cached.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdService.load(slot.getCodeId(), null, () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()),
                () -> listener.onError(NO_FILL, "No fill"));
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
