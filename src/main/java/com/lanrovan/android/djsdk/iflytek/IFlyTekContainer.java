/*
 * Loads one iFlyTek native ad and shows it through an ImageView in an inflated layout. loadAd
 * checks the context, the ad unit id from the manifest and the enclosing Activity before it
 * creates the native ad. The ad's load callback stores the returned data and calls showAd. showAd
 * hands the image URL to the OnAdListener to draw, reports exposure and registers this view as the
 * click handler. onClick then lets the listener decide whether the click reaches the SDK. Every
 * failure goes through notifyError, which reaches the listener only if one is set.
 */
package com.lanrovan.android.djsdk.iflytek;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;
import com.iflytek.voiceads.dex.DexLoader;
import com.iflytek.voiceads.listener.IFLYNativeListener;
import com.lanrovan.lib.common.sdk.SDKManager;

public class IFlyTekContainer extends FrameLayout implements View.OnClickListener {

    /**
     * Data for the last loaded ad; set in onAdLoaded and read by showAd and onClick.
     */
    private NativeDataRef nativeAdRef;
    /**
     * Native ad request built by loadAd; each loadAd call replaces it.
     */
    private IFLYNativeAd nativeAd;

    private OnAdListener adListener;

    /**
     * ImageView from the layout; the listener is handed this view to draw the ad image into.
     */
    private ImageView adImageView;

    public IFlyTekContainer(@NonNull Context context) {
        super(context);
        initView();
    }

    public IFlyTekContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IFlyTekContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ifly_ad_fullscreen_view, this, true);
        adImageView = findViewById(R.id.iFlyContainer);
    }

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

    public void loadAd() {
        try {
            if (getContext() == null) {
                notifyError("context is null");
                return;
            }
            // The SDK module is set up with the context before any ad object is created.
            DexLoader.initIFLYADModule(getContext());
            String adUnitId = ADUtil.getMetaDataString(getContext(), "IFLYTEK_AD_UNIT_ID");
            // TextUtils.isEmpty covers both the null from a missing meta-data key and the ""
            // fallback from ADUtil.
            if (TextUtils.isEmpty(adUnitId)) {
                notifyError("广告位ID为空");
                return;
            }
            Activity activity = getActivity();
            // A finishing Activity is refused as well as a missing one.
            if (activity == null || activity.isFinishing()) {
                notifyError("activity is null");
                return;
            }
            nativeAd = new IFLYNativeAd(activity, adUnitId, new IFLYNativeListener() {
                @Override
                public void onAdLoaded(NativeDataRef nativeDataRef) {
                    if (nativeDataRef != null) {
                        nativeAdRef = nativeDataRef;
                        showAd();
                    } else {
                        notifyError("广告信息为空");
                    }
                }

                @Override
                public void onAdFailed(AdError adError) {
                    notifyError("广告请求失败：" + adError.getErrorDescription());
                }

                @Override
                public void onConfirm() {
                    if (adListener != null) {
                        adListener.onConfirm();
                    }
                }

                @Override
                public void onCancel() {
                    if (adListener != null) {
                        adListener.onCancel();
                    }
                }
            });
            // These parameters are set after construction and before loadAd, so they apply to this
            // request.
            nativeAd.setParameter("download_alert", true);
            nativeAd.setParameter("app_ver", SDKManager.getInstance().getAppVersion());
            nativeAd.loadAd();
        } catch (Exception e) {
            // Any exception from the steps above is reported as a failure with its message, which
            // may itself be null.
            notifyError(e.getMessage());
        }
    }

    private void showAd() {
        // showAd runs from the load callback, so it checks the stored data and the context again.
        if (nativeAdRef == null || getContext() == null) {
            notifyError("广告信息为空");
            return;
        }
        String imgUrl = nativeAdRef.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            if (adListener != null) {
                // This container does not fetch the image; it gives the URL and the target view to
                // the listener.
                adListener.onImageReady(adImageView, imgUrl);
            }
            // Exposure is forwarded only when the SDK's onExposure returns true for the image
            // view.
            if (nativeAdRef.onExposure(adImageView) && adListener != null) {
                adListener.onAdExposure();
            }
            // The click handler is attached only after an ad is shown, so clicks before a load
            // never reach onClick.
            adImageView.setOnClickListener(this);
        } else {
            notifyError("广告图片为空");
        }
    }

    /**
     * Errors are dropped when no listener is set.
     */
    private void notifyError(String errMsg) {
        if (adListener != null) {
            adListener.onAdFailed(errMsg);
        }
    }

    public void setOnAdListener(OnAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Returns the ad ImageView so a caller can work with it directly.
     */
    public ImageView getIFlyContainer() {
        return adImageView;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The id check limits handling to the ad image, the only view given this listener.
        if (id == R.id.iFlyContainer) {
            if (nativeAdRef == null) {
                return;
            }
            if (adListener != null) {
                // The listener receives the ad title and decides. Only a true return passes the
                // click to the SDK, and with no listener the click goes nowhere.
                if (adListener.onAdClick(nativeAdRef.getTitle())) {
                    nativeAdRef.onClick(v);
                }
            }
        }
    }
}
