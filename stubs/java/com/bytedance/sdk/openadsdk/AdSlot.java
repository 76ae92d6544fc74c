/* Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() { return codeId; }

    public static final class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setNativeAdType(int type) { return this; }

        public Builder setAdCount(int count) { return this; }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
