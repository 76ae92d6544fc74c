/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.nativeads;

public class NativeAd {
    private final NativeAdAssets adAssets = new NativeAdAssets();
    private NativeAdEventListener listener;

    NativeAd() {}

    public NativeAdAssets getAdAssets() { return adAssets; }

    public void setNativeAdEventListener(NativeAdEventListener listener) { this.listener = listener; }

    public void bindNativeAd(NativeAdViewBinder binder) {}
}
