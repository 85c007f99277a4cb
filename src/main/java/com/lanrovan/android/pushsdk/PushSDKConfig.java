package com.lanrovan.android.pushsdk;

/**
 * Push settings. Whether push ids are uploaded to the server is the one setting; it takes effect
 * in {@link PushSDK#init(PushSDKConfig)}.
 */
public class PushSDKConfig {

    /** While set, RemoteDataSource sends no push id. */
    public static boolean uploadDisabled;

    private final boolean uploadEnabled;

    private PushSDKConfig(Builder builder) {
        uploadEnabled = builder.uploadEnabled;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public static class Builder {
        private boolean uploadEnabled;

        /** Push ids are uploaded to the server. */
        public Builder enableUpload() {
            uploadEnabled = true;
            return this;
        }

        public PushSDKConfig build() {
            return new PushSDKConfig(this);
        }
    }
}
