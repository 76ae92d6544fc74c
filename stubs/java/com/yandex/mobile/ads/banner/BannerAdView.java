/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

import adservice.AdService;

public class BannerAdView extends FrameLayout {
    private String blockId;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) { this.blockId = blockId; }

    /**
     * The size is ignored in this stub. The Yandex SDK uses it to size the banner it loads.
     */
    public void setAdSize(AdSize size) {}

    public void setBannerAdEventListener(BannerAdEventListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        AdService.load(blockId, null, () -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(AdRequestError.noFill()));
    }

    public void destroy() {
        listener = null;
    }
}
