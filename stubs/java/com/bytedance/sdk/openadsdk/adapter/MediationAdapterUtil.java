/* Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.bytedance.sdk.openadsdk.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTImage;

import java.util.List;

public final class MediationAdapterUtil {
    private MediationAdapterUtil() {}

    /** Puts the feed ad's main view, if it has one, into the media view. */
    public static void addNativeFeedMainView(Context context, int imageMode, MediaView mediaView, View adView, List<TTImage> images) {
        if (adView != null) mediaView.addView(adView);
    }
}
