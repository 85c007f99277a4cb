package com.lanrovan.android.hotpatch;

/**
 * Hot patch settings: whether patches are fetched at all, whether only over Wi-Fi, and whether a
 * downloaded patch must match the md5 the server gives.
 */
public class WCHotpatchConfig {

    final boolean enabled;
    final boolean wifiOnly;
    final boolean checkMd5;

    private WCHotpatchConfig(Builder builder) {
        enabled = builder.enabled;
        wifiOnly = builder.wifiOnly;
        checkMd5 = builder.checkMd5;
    }

    public static class Builder {
        private boolean enabled;
        private boolean wifiOnly;
        private boolean checkMd5;

        /** Patches are fetched. */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /** Patches are downloaded only over Wi-Fi. */
        public Builder setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        /** A downloaded patch is kept only when its md5 is the one the server gave. */
        public Builder setCheckMd5(boolean checkMd5) {
            this.checkMd5 = checkMd5;
            return this;
        }

        public WCHotpatchConfig build() {
            return new WCHotpatchConfig(this);
        }
    }
}
