/*
 * Holds the app key, default channel and debug flag; once built, no setter can change them. Values
 * are filled only by Builder.build, which copies the builder's current fields into a new instance.
 */
package com.velvitro.android.container;

/**
 * Read once by VelviTro.init; getters return null or false for values left unset.
 */
public class VelviTroConfig {

    private String appKey;

    private String defaultChannel;

    private boolean debugMode = false;

    public String getAppKey() {
        return appKey;
    }

    public String getDefaultChannel() {
        return defaultChannel;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public static final class Builder {
        private String appKey;
        private String defaultChannel;

        /**
         * Public, so it can be assigned directly as well as through setDebugMode, and build reads
         * it either way.
         */
        public boolean debugMode = false;


        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setDefaultChannel(String defaultChannel) {
            this.defaultChannel = defaultChannel;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * Each call returns a new config, so later changes to the builder do not affect configs
         * already built.
         */
        public VelviTroConfig build() {
            VelviTroConfig config = new VelviTroConfig();
            config.appKey = this.appKey;
            config.defaultChannel = this.defaultChannel;
            config.debugMode = debugMode;
            return config;
        }
    }
}
