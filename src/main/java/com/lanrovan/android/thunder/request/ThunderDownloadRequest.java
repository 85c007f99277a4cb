package com.lanrovan.android.thunder.request;

/**
 * A file to download: from where, to where, how often to retry, whether a file already at the
 * target is replaced, and who hears the outcome.
 */
public class ThunderDownloadRequest {

    private final String url;
    private final String targetPath;
    private final int retryTimes;
    private final boolean overwrite;
    private final Callback callback;

    private ThunderDownloadRequest(Builder builder) {
        url = builder.url;
        targetPath = builder.targetPath;
        retryTimes = builder.retryTimes;
        overwrite = builder.overwrite;
        callback = builder.callback;
    }

    public String getUrl() {
        return url;
    }

    public String getTargetPath() {
        return targetPath;
    }

    int getRetryTimes() {
        return retryTimes;
    }

    boolean isOverwrite() {
        return overwrite;
    }

    Callback getCallback() {
        return callback;
    }

    public static class Builder {
        private String url;
        private String targetPath;
        private int retryTimes;
        private boolean overwrite;
        private Callback callback;

        /** The URL. */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** The file saved to. */
        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        /** How many times a failed download is tried again. */
        public Builder setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        /** Whether a file already at the target is downloaded again and replaced. */
        public Builder setOverwrite(boolean overwrite) {
            this.overwrite = overwrite;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ThunderDownloadRequest build() {
            return new ThunderDownloadRequest(this);
        }
    }
}
