/*
 * Lazily created singleton holding the host Application, the host info objects from init, the base
 * URL that EvaluateDialog submits to, and the channel read by event tracking.
 */
package com.lanrovan.android.evaluate;

import android.app.Application;
import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public final class FeedbackSdkManager {
    private static FeedbackSdkManager instance;

    private Application application;
    private HostInfoExtractor extractor;
    private HostInfoUpdater updater;
    private String baseUrl;
    private String channel;

    private FeedbackSdkManager() {

    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized FeedbackSdkManager getInstance() {
        if (instance == null) {
            instance = new FeedbackSdkManager();
        }
        return instance;
    }

    public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
        this.application = application;
        this.extractor = extractor;
        this.updater = updater;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getChannel() {
        // Never returns null: an unset or empty channel yields "shebao", so callers can call
        // equals on the result directly.
        if (TextUtils.isEmpty(channel)) {
            return "shebao";
        }
        return channel;
    }
}
