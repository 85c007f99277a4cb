/*
 * Hosts a full-screen splash ad from the ADMobGen SDK inside an inflated layout. Each constructor
 * inflates the layout and caches its inner FrameLayout. showSplashAd then creates a splash view
 * bound to the enclosing Activity, forwards each SDK callback to the optional OnAdListener,
 * attaches the view and starts loading. The listener is read only when a callback fires, so it can
 * be set before or after showSplashAd.
 */
package com.lanrovan.android.djsdk.iflytek;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.admob.admobgensdk.ad.listener.ADMobGenSplashAdListener;
import cn.admob.admobgensdk.ad.splash.ADMobGenSplashView;

public class ADMobGenContainer extends FrameLayout {

    /**
     * Optional receiver of forwarded ad events; every callback checks it for null before use.
     */
    private OnAdListener adListener;

    /**
     * Inner container from the inflated layout that receives the splash view; it is null until
     * initView has run.
     */
    private FrameLayout adContainer;

    public ADMobGenContainer(@NonNull Context context) {
        super(context);
        initView();
    }

    public ADMobGenContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ADMobGenContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot true makes the layout's views children of this container, so the
        // findViewById call below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.ifly_ad_mob_fullscreen_view, this, true);
        adContainer = findViewById(R.id.flContainer);
    }

    /**
     * Walks down ContextWrapper layers until it finds an Activity. It returns null when the chain
     * ends without one or a lookup throws.
     */
    private Activity getActivity() {
        try {
            Context context = getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void showSplashAd() {
        ADMobGenSplashView splashView = new ADMobGenSplashView(getActivity(), -1.0);
        splashView.setListener(new ADMobGenSplashAdListener() {
            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdExposure();
                }
            }

            @Override
            public void onADFailed(String msg) {
                if (adListener != null) {
                    adListener.onAdFailed(msg);
                }
            }

            @Override
            public void onADReceiv() {
                if (adListener != null) {
                    adListener.onAdReceived();
                }
            }

            @Override
            public void onADClick() {
                if (adListener != null) {
                    // The click is forwarded with an empty string, and the listener's boolean
                    // result is not used here.
                    adListener.onAdClick("");
                }
            }

            @Override
            public void onAdClose() {
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }
        });
        // The splash view is added before loading starts. Each call adds another view to the
        // container instead of replacing the last one.
        adContainer.addView(splashView);
        splashView.loadAd();
    }

    public void setOnAdListener(OnAdListener adListener) {
        this.adListener = adListener;
    }
}
