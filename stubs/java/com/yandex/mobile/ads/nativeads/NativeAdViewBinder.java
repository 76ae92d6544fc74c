/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Every setter ignores its view and build keeps none, unlike the SDK builder, whose binder holds
 * the views an ad is bound to.
 */
public final class NativeAdViewBinder {
    private NativeAdViewBinder() {}

    public static final class Builder {
        Builder(View nativeAdView) {}

        public Builder setBodyView(TextView view) { return this; }

        public Builder setCallToActionView(Button view) { return this; }

        public Builder setTitleView(TextView view) { return this; }

        public Builder setSponsoredView(TextView view) { return this; }

        public Builder setIconView(ImageView view) { return this; }

        public Builder setMediaView(MediaView view) { return this; }

        public Builder setAgeView(TextView view) { return this; }

        public Builder setWarningView(TextView view) { return this; }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder();
        }
    }
}
