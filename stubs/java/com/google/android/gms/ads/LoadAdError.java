/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The stand-in service's answer for a failing ad unit. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
