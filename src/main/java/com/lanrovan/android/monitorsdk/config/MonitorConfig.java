package com.lanrovan.android.monitorsdk.config;

/**
 * How the monitor reports: a toast for each report, each report in the log, and the moment the app
 * started.
 */
public class MonitorConfig {

    private final boolean showToast;
    private final boolean printLog;
    private final long appStartTime;

    private MonitorConfig(Builder builder) {
        showToast = builder.showToast;
        printLog = builder.printLog;
        appStartTime = builder.appStartTime;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public boolean isPrintLog() {
        return printLog;
    }

    public long getAppStartTime() {
        return appStartTime;
    }

    public static class Builder {
        private boolean showToast;
        private boolean printLog;
        private long appStartTime;

        public Builder setShowToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public Builder setPrintLog(boolean printLog) {
            this.printLog = printLog;
            return this;
        }

        public Builder setAppStartTime(long appStartTime) {
            this.appStartTime = appStartTime;
            return this;
        }

        public MonitorConfig build() {
            return new MonitorConfig(this);
        }
    }
}
