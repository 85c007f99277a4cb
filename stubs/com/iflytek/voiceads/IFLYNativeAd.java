package com.iflytek.voiceads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYNativeListener;

/**
 * Stand-in for the iFlytek native ad (com.iflytek.voiceads, served by no registry; an ad service
 * that is not rebuilt). No ad is served: each load reports a failure on the main thread.
 */
public class IFLYNativeAd {
    private final IFLYNativeListener listener;

    public IFLYNativeAd(Activity activity, String adUnitId, IFLYNativeListener listener) {
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(new AdError("no ad service"));
            }
        });
    }
}
