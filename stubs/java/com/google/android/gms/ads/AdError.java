/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public String getDomain() { return domain; }
}
