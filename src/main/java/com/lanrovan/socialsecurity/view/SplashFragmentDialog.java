/*
 * A full-screen, non-cancelable splash dialog shows one advertisement chosen by the AdvPicture
 * passed in its arguments under "EXTRA_PICTURE": either a picture from the app, an ad from the
 * IFlyTek container, or an ad from the AdMob container. Once the activity exists, loadAdvPicture
 * picks the source and arms a timeout on the shared Handler. Images load through Glide with
 * glideListener; on success it starts a visible countdown and cancels the timeout, and on failure
 * it reports and closes. Each path that ends the splash calls dismissSplash, and onDestroyView
 * stops timers, handler messages and image requests, then posts a SplashEvent.
 */
package com.lanrovan.socialsecurity.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanrovan.android.djsdk.iflytek.ADMobGenContainer;
import com.lanrovan.android.djsdk.iflytek.AdMobSDKHelper;
import com.lanrovan.android.djsdk.iflytek.IFlyTekContainer;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.data.util.JsonObjectBuilder;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.djMonitor.DjMonitor;
import com.lanrovan.socialsecurity.R;
import com.lanrovan.socialsecurity.event.SplashEvent;
import com.lanrovan.socialsecurity.listener.SimpleIFlyTekListener;
import com.lanrovan.socialsecurity.mode.module.AdvPicture;
import com.lanrovan.socialsecurity.mode.module.PictureType;
import com.lanrovan.socialsecurity.util.AdvPictureUtil;

import org.greenrobot.eventbus.EventBus;

public class SplashFragmentDialog extends DialogFragment implements View.OnClickListener
{
    private TextView timeTextView;
    private ImageView splashImage;
    private IFlyTekContainer iFlyTekContainer;
    private ADMobGenContainer adMobContainer;
    private View containerView;
    private View sloganView;
    /**
     * Shared by the timeout and picture runnables; removePendingCallbacks clears every message on
     * it, and onDestroyView sets it to null.
     */
    private Handler handler = new Handler();

    /**
     *  广告图片是否已加载完成
     */
    private boolean picLoaded;
    private AdvPicture advPicture;
    /**
     * Posted 900 ms after a picture tap that opens a link; it only closes the splash.
     */
    private PictureRunnable pictureRunnable;
    /**
     * Posted when an ad starts loading and closes the splash if nothing cancels it first.
     */
    private TimeOutRunnable timeOutRunnable;
    private CountDownTimer countDownTimer;
    private String imageUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A normal style with the translucent theme, combined with the full-size window set in
        // onCreateDialog, covers the screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.splash_dialog, container, false);
        timeTextView = (TextView) view.findViewById(R.id.TextView_Time);
        containerView = view.findViewById(R.id.frameContainer);
        iFlyTekContainer = (IFlyTekContainer) view.findViewById(R.id.IFlyTekContainer);
        adMobContainer = (ADMobGenContainer) view.findViewById(R.id.ADMobGenContainer);
        splashImage = (ImageView) view.findViewById(R.id.ImageView_Splash);
        sloganView = view.findViewById(R.id.Slogan);
        timeTextView.setOnClickListener(this);
        Skyline.trackPage("loading_screen_page", "闪屏页", null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        loadAdvPicture();
    }

    private void loadAdvPicture()
    {
        // The fragment must be created with arguments, otherwise getArguments returns null and
        // this throws; a missing picture closes the splash at once.
        advPicture = getArguments().getParcelable("EXTRA_PICTURE");

        if (advPicture == null)
        {
            dismissSplash();
            return;
        }

        // Both runnables are created before any ad path starts, because removePendingCallbacks
        // does nothing while pictureRunnable is null.
        pictureRunnable = new PictureRunnable();
        timeOutRunnable = new TimeOutRunnable();

        if (advPicture.picType == PictureType.APP.getType())
        {
            // 首先展示app内置图片广告
            showAppPicture();
        }
        else if (advPicture.picType == PictureType.I_FLY_TEK.getType())
        {
            // 加载SDK广告
            showIFlyTekAd();
        }
        else if (advPicture.picType == PictureType.AD_MOB.getType())
        {
            showAdMobAd();
        }
        else
        {
            // An unknown picture type closes the splash and returns before any timeout is posted.
            removePendingCallbacks();
            dismissSplash();
            return;
        }

        // The timeout is given in seconds, and 0 falls back to 2000 ms; for example, a timeout of
        // 5 gives 5000 ms. It is cancelled by onResourceReady, onAdReceived or any failure path.
        handler.postDelayed(timeOutRunnable, advPicture.timeout == 0 ? 2000 : advPicture.timeout * 1000);
    }

    /**
     * The three report methods send the same source label, material id and title, and differ only
     * in event name; the failure event also carries a reason.
     */
    private void reportLoadFailure(String screenSource, String errorReason)
    {
        final JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("screen_source_str", screenSource);
        builder.put("ss_error_content", errorReason);
        builder.put("ad_id", String.valueOf(advPicture.materialId));
        builder.put("ss_ad_name", advPicture.title);
        Skyline.track("error_loading_screen", builder.build());
    }

    private void reportShow(String screenSource)
    {
        final JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("screen_source_str", screenSource);
        builder.put("ad_id", String.valueOf(advPicture.materialId));
        builder.put("ss_ad_name", advPicture.title);
        Skyline.track("show_loading_screen", builder.build());
    }

    private void reportClick(String screenSource)
    {
        final JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("screen_source_str", screenSource);
        builder.put("ad_id", String.valueOf(advPicture.materialId));
        builder.put("ss_ad_name", advPicture.title);
        Skyline.track("click_loading_screen", builder.build());
    }

    /**
     * The show is reported before the image finishes loading, and taps are accepted only after
     * glideListener sets picLoaded.
     */
    private void showAppPicture()
    {
        ViewUtils.show(splashImage);
        splashImage.setOnClickListener(this);
        reportShow("APP");
        loadPictureInto(splashImage, advPicture.picUrl);
    }

    private void showAdMobAd()
    {
        ViewUtils.show(containerView);
        ViewUtils.show(adMobContainer);

        // On narrow screens the slogan is hidden.
        if (AdMobSDKHelper.isNarrowScreen(getContext()))
        {
            ViewUtils.hide(sloganView);
        }

        // Failure, click and close each end the splash; onAdReceived only cancels the timeout, so
        // a received ad stays until it is clicked or closed. Returning true from onAdClick reports
        // the click as handled.
        adMobContainer.setOnAdListener(new SimpleIFlyTekListener()
                                        {
                                            @Override
                                            public void onAdFailed(String error)
                                            {
                                                super.onAdFailed(error);
                                                Log.d("SplashFragmentDialog", "onAdFailed: " + error);
                                                reportLoadFailure("艾狄墨博", "艾狄墨博广告获取失败");

                                                cancelTimeout();

                                                dismissSplash();
                                            }

                                            @Override
                                            public void onAdReceived()
                                            {
                                                super.onAdReceived();
                                                Log.d("SplashFragmentDialog", "onADLoaded");

                                                reportShow("艾狄墨博");
                                                cancelTimeout();
                                            }

                                            @Override
                                            public boolean onAdClick(String url)
                                            {
                                                Log.d("SplashFragmentDialog", "onAdClicked");
                                                reportClick("艾狄墨博");

                                                cancelTimeout();

                                                dismissSplash();
                                                return true;
                                            }

                                            @Override
                                            public void onAdClose()
                                            {
                                                super.onAdClose();

                                                Log.d("SplashFragmentDialog", "onAdClose");

                                                cancelTimeout();

                                                dismissSplash();
                                            }
                                        }
        );

        adMobContainer.showSplashAd();
    }

    private void showIFlyTekAd()
    {
        ViewUtils.show(containerView);
        ViewUtils.show(iFlyTekContainer);
        // The container hands its own ImageView to onImageReady, which loads through the same
        // glideListener, so the countdown and picLoaded follow that load. A click is handled only
        // after the image is ready, and the return value reports whether it was handled.
        iFlyTekContainer.setOnAdListener(new SimpleIFlyTekListener()
                                         {
                                             @Override
                                             public boolean onAdClick(String url)
                                             {
                                                 Log.d("SplashFragmentDialog", "onAdClicked: " + picLoaded);
                                                 if (picLoaded)
                                                 {
                                                     reportClick("讯飞");
                                                     removePendingCallbacks();
                                                     dismissSplash();
                                                 }

                                                 return picLoaded;
                                             }

                                             @Override
                                             public void onImageReady(ImageView splashImage, String materialUrl)
                                             {
                                                 Log.d("SplashFragmentDialog", "onADLoaded: " + materialUrl);

                                                 reportShow("讯飞");
                                                 loadPictureInto(splashImage, materialUrl);
                                             }

                                             @Override
                                             public void onAdFailed(String error)
                                             {
                                                 Log.d("SplashFragmentDialog", "onAdFailed: " + error);
                                                 reportLoadFailure("讯飞", "讯飞广告获取失败");

                                                 cancelTimeout();

                                                 removePendingCallbacks();
                                                 dismissSplash();
                                             }
                                         }
        );

        iFlyTekContainer.loadAd();
    }

    private void loadPictureInto(ImageView splashImage, String picUrl)
    {
        // When the fragment is no longer attached, no Glide request is started.
        if (getContext() == null)
        {
            return;
        }

        imageUrl = picUrl;
        // Binding Glide to this fragment ties the request to its lifecycle, and glideListener
        // decides between the countdown and the failure path.
        Glide.with(this)
                .load(imageUrl)
                .listener(glideListener)
                .dontAnimate()
                .into(splashImage);
    }

    private void startCountdown(int countDownTime)
    {
        ViewUtils.show(timeTextView);
        // picTime 3 gives a 4000 ms timer ticking every second; each tick shows the remaining
        // whole seconds by integer division.
        countDownTimer = new CountDownTimer(countDownTime * 1000 + 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Ticks can arrive after the view or activity is gone, so the text is updated only
                // while both exist.
                if (timeTextView != null && getActivity() != null)
                {
                    timeTextView.setText(String.format(getActivity().getString(R.string.splash_time_alert), millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish()
            {
                // When the countdown ends, any pending timeout or picture callback is dropped and
                // the splash closes.
                cancelTimeout();
                removePendingCallbacks();

                dismissSplash();
            }
        };
        countDownTimer.start();
    }

    class TimeOutRunnable implements Runnable
    {
        @Override
        public void run()
        {
            removePendingCallbacks();
            dismissSplash();
        }
    }

    class PictureRunnable implements Runnable
    {
        @Override
        public void run()
        {
            removePendingCallbacks();
            dismissSplash();
        }
    }

    /**
     * Removes only the timeout and nulls the field, so later calls do nothing.
     */
    private void cancelTimeout()
    {
        if (handler != null && timeOutRunnable != null)
        {
            handler.removeCallbacks(timeOutRunnable);
        }
        timeOutRunnable = null;
    }

    /**
     * 移除handler所有消息
     */
    private void removePendingCallbacks()
    {
        // Clears every pending message, the timeout included, but only once loadAdvPicture has
        // created pictureRunnable.
        if (pictureRunnable != null && handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 关闭本页面
     */
    private void dismissSplash()
    {
        // Allowing state loss lets ad and timer callbacks close the dialog even after the activity
        // has saved its state.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside taps do not close the splash; only the paths that call
        // dismissSplash do.
        setCancelable(false);
        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // after onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.SplashDialogFadeOut);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.ImageView_Splash)
        {
            // Taps before the picture has loaded are ignored.
            if (picLoaded)
            {
                // Without a link, a tap simply closes the splash.
                if (advPicture == null || TextUtils.isEmpty(advPicture.picLink))
                {
                    removePendingCallbacks();

                    dismissSplash();
                    return;
                }
                reportClick("APP");

                // The third argument is true when needLogin is 0; the splash then closes 900 ms
                // later through pictureRunnable rather than at once.
                NeutronUtil.dispatchHomeEvent(getActivity(), advPicture.picLink, advPicture.needLogin == 0);

                handler.postDelayed(pictureRunnable, 900);
            }

        }
        else if (id == R.id.TextView_Time)
        {
            // The countdown label acts as a skip button.
            removePendingCallbacks();

            dismissSplash();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // The cached picture record is overwritten on every teardown, whichever ad path ran.
        AdvPictureUtil.saveCachedPicture("");

        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        countDownTimer = null;

        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
        // After this, cancelTimeout and removePendingCallbacks skip the handler because of their
        // null checks.
        handler = null;
        if (splashImage != null)
        {
            // Clearing both image views stops a pending load from reaching glideListener after
            // teardown.
            Glide.clear(splashImage);
        }
        if (iFlyTekContainer != null)
        {
            Glide.clear(iFlyTekContainer.getIFlyContainer());
        }
        iFlyTekContainer = null;
        adMobContainer = null;
        splashImage = null;
        timeTextView = null;
        pictureRunnable = null;
        timeOutRunnable = null;

        QualeDexSDKManager.getInstance().setLoggedIn(false);

        // Posted on every teardown so subscribers learn the splash has gone.
        EventBus.getDefault().post(new SplashEvent("Splash销毁"));
    }

    /**
     * Shared by the APP picture and the IFlyTek material loads.
     */
    private RequestListener glideListener = new RequestListener()
    {
        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource)
        {
            // Only APP and IFlyTek types get a labelled failure event; every failure is also sent
            // to DjMonitor with code 6004 and the exception message.
            if (advPicture.picType == PictureType.APP.getType())
            {
                reportLoadFailure("APP", "APP图片加载失败");
            }
            else if (advPicture.picType == PictureType.I_FLY_TEK.getType())
            {
                reportLoadFailure("讯飞", "讯飞图片加载失败");
            }

            DjMonitor.report("Splash", "SS_Splash_show_fail", "6004", "广告图片加载失败", new JsonObjectBuilder()
                    .put("materialId", advPicture.materialId)
                    .put("exception", e == null ? "Exception is null" : e.getMessage()).build());

            cancelTimeout();
            removePendingCallbacks();

            dismissSplash();
            // Returning true marks the failure as handled by this listener.
            return true;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource)
        {
            // A picTime of 0 falls back to 3 seconds; setting picLoaded enables clicks, and
            // returning false lets Glide place the image on its target.
            if (advPicture != null)
            {
                startCountdown(advPicture.picTime == 0 ? 3 : advPicture.picTime);
                cancelTimeout();
                picLoaded = true;
            }
            return false;
        }
    };
}
