/* Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int IMAGE_MODE_VIDEO = 5;

    private TTAdConstant() {}
}
