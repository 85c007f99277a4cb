package com.lanrovan.android.thunder.request;

/**
 * A file to download: from a URL to a path, tried again on failure up to the retry count.
 */
public class ThunderDownloadRequest {

    final String url;
    final String targetPath;
    final int retryTimes;
    final boolean overwrite;
    final Callback callback;

    private ThunderDownloadRequest(Builder builder) {
        url = builder.url;
        targetPath = builder.targetPath;
        retryTimes = builder.retryTimes;
        overwrite = builder.overwrite;
        callback = builder.callback;
    }

    public static class Builder {
        private String url;
        private String targetPath;
        private int retryTimes;
        private boolean overwrite;
        private Callback callback;

        /** The URL. */
        public Builder a(String url) {
            this.url = url;
            return this;
        }

        /** The path the file is saved to. */
        public Builder b(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        /** How many times a failed download is tried again. */
        public Builder a(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        /** Whether a file already at the path is replaced; else the download fails. */
        public Builder a(boolean overwrite) {
            this.overwrite = overwrite;
            return this;
        }

        public Builder a(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ThunderDownloadRequest a() {
            return new ThunderDownloadRequest(this);
        }
    }
}
