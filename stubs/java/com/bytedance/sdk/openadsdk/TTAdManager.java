/* Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public String getSdkVersion() { return "1.0.0.0"; }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
