package com.lanrovan.android.skyline;

/**
 * Where Skyline sends events and how it names the app.
 */
public class Config {

    private String serverUrl;
    private String appName;
    private boolean debug;
    private boolean flag;

    /** The URL events are posted to. */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** A switch the host sets (off); nothing in this app reads it. */
    public void a(boolean flag) {
        this.flag = flag;
    }

    /** Debug builds log each event they send. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }
}
