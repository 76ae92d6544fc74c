/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.nativeads;

/** The stand-in service's native ad: a title, body, call to action and sponsor; no images. */
public class NativeAdAssets {
    public String getTitle() { return "Stand-in ad"; }

    public String getBody() { return "Served by the stand-in ad service"; }

    public String getCallToAction() { return "Open"; }

    public Float getRating() { return null; }

    public NativeAdImage getIcon() { return null; }

    public NativeAdImage getImage() { return null; }

    public NativeAdMedia getMedia() { return null; }

    public String getSponsored() { return "Ad service"; }

    public String getDomain() { return null; }

    public String getPrice() { return null; }

    public String getWarning() { return null; }

    public String getAge() { return null; }
}
