/* Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** The stand-in service's feed ad: a title, description, button and source; no images. */
public class TTNativeAd {
    public String getTitle() { return "Stand-in ad"; }

    public String getDescription() { return "Served by the stand-in ad service"; }

    public String getButtonText() { return "Open"; }

    public int getAppScore() { return 4; }

    public String getSource() { return "Ad service"; }

    public TTImage getIcon() { return null; }

    public List<TTImage> getImageList() { return Collections.emptyList(); }

    public int getImageMode() { return TTAdConstant.IMAGE_MODE_LARGE_IMG; }

    public View getAdView() { return null; }

    public View getAdLogoView() { return null; }

    public void showPrivacyActivity() {}

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {}

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
