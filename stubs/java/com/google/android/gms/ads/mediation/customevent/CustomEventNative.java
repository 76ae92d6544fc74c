/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.NativeMediationAdRequest;

public interface CustomEventNative extends CustomEvent {
    void requestNativeAd(Context context, CustomEventNativeListener listener, String serverParameter,
            NativeMediationAdRequest mediationAdRequest, Bundle customEventExtras);
}
