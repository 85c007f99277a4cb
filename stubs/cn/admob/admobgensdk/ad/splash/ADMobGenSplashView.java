package cn.admob.admobgensdk.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.admob.admobgensdk.ad.listener.ADMobGenSplashAdListener;

/**
 * Stand-in for the ADMobGen splash ad view (cn.admob.admobgensdk, served by no registry; an ad
 * service that is not rebuilt). No ad is served: each load reports a failure on the main thread
 * and the view stays empty.
 */
public class ADMobGenSplashView extends FrameLayout {
    private ADMobGenSplashAdListener listener;

    public ADMobGenSplashView(Activity activity, double ratio) {
        super(activity);
    }

    public void setListener(ADMobGenSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADFailed("no ad service");
                }
            }
        });
    }
}
