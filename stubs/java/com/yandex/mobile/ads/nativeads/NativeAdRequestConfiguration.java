/* Stand-in for Yandex Mobile Ads (not served by Maven Central); called members only, loads answered by adservice.AdService. */
package com.yandex.mobile.ads.nativeads;

public final class NativeAdRequestConfiguration {
    private final String blockId;

    private NativeAdRequestConfiguration(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockId() { return blockId; }

    public static final class Builder {
        private final String blockId;

        public Builder(String blockId) {
            this.blockId = blockId;
        }

        public Builder setShouldLoadImagesAutomatically(boolean load) {
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(blockId);
        }
    }
}
