/* Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    private TTAdSdk() {}

    public static TTAdManager getAdManager() {
        return manager;
    }
}
