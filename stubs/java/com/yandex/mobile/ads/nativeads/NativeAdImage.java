/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.nativeads;

import android.graphics.Bitmap;

public class NativeAdImage {
    private final Bitmap bitmap;

    NativeAdImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() { return bitmap; }
}
