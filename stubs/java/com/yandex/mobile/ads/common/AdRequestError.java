/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.common;

public class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The stand-in service's answer for a failing block. */
    public static AdRequestError noFill() {
        return new AdRequestError(4, "No fill");
    }

    public int getCode() { return code; }

    public String getDescription() { return description; }
}
