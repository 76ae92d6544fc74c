/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onVideoStart();

    void reportAdClicked();

    void onAdClosed();

    void onVideoComplete();

    void onAdFailedToShow(String error);

    void onUserEarnedReward(RewardItem reward);
}
