/* Stand-in for Google Mobile Ads (play-services-ads: no served version has both the v20 API and custom events); called members only, loads answered by adservice.AdService. */
package com.google.android.gms.ads.admanager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdManagerAdRequest {
    private final Map<String, String> customTargeting;

    private AdManagerAdRequest(Map<String, String> customTargeting) {
        this.customTargeting = customTargeting;
    }

    public Map<String, String> getCustomTargeting() { return customTargeting; }

    public static final class Builder {
        private final Map<String, String> customTargeting = new LinkedHashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(customTargeting);
        }
    }
}
