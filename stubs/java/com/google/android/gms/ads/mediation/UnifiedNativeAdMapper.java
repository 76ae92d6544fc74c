/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

/** What a mediation adapter maps its network's native ad onto. */
public class UnifiedNativeAdMapper {
    private String headline;
    private String body;
    private String callToAction;
    private Double starRating;
    private String advertiser;
    private String store;
    private String price;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;
    private Bundle extras;
    private View mediaView;
    private boolean overrideImpressionRecording;
    private boolean overrideClickHandling;
    private boolean hasVideoContent;

    public String getHeadline() { return headline; }

    public void setHeadline(String headline) { this.headline = headline; }

    public String getBody() { return body; }

    public void setBody(String body) { this.body = body; }

    public String getCallToAction() { return callToAction; }

    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    public Double getStarRating() { return starRating; }

    public void setStarRating(Double starRating) { this.starRating = starRating; }

    public String getAdvertiser() { return advertiser; }

    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }

    public String getStore() { return store; }

    public void setStore(String store) { this.store = store; }

    public String getPrice() { return price; }

    public void setPrice(String price) { this.price = price; }

    public NativeAd.Image getIcon() { return icon; }

    public void setIcon(NativeAd.Image icon) { this.icon = icon; }

    public List<NativeAd.Image> getImages() { return images; }

    public void setImages(List<NativeAd.Image> images) { this.images = images; }

    public Bundle getExtras() { return extras; }

    public void setExtras(Bundle extras) { this.extras = extras; }

    public View getMediaView() { return mediaView; }

    public void setMediaView(View mediaView) { this.mediaView = mediaView; }

    public boolean getOverrideImpressionRecording() { return overrideImpressionRecording; }

    public void setOverrideImpressionRecording(boolean value) { overrideImpressionRecording = value; }

    public boolean getOverrideClickHandling() { return overrideClickHandling; }

    public void setOverrideClickHandling(boolean value) { overrideClickHandling = value; }

    public boolean getHasVideoContent() { return hasVideoContent; }

    public void setHasVideoContent(boolean value) { hasVideoContent = value; }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {}
}
