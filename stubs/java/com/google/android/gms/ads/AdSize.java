/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
