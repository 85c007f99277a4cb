/*
 * Shows a full-screen, non-cancelable splash dialog with the cached advertisement picture. On
 * construction it reads the "picture_config" JSON, starts the image download, and arms a 5-second
 * timeout on a static Handler that closes the dialog if no download result has come in. Once
 * loaded, the image may start a skip countdown and opens its link when tapped. The skip text,
 * countdown end, link tap, download failure and timeout each call cancelTimers before dismiss, so
 * no pending callback fires after the dialog closes.
 */
package com.lanrovan.socialsecurity.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.bridge.utils.UrlDispatchEvent;
import com.lanrovan.socialsecurity.R;
import com.lanrovan.socialsecurity.mode.module.AdvPicture;
import com.lanrovan.socialsecurity.util.AdvPictureUitl;
import com.lanrovan.socialsecurity.util.StorageUtils;

public class PictureDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView timeText;
    private ImageView imageView;

    private CountDownTimer countDownTimer;
    /**
     * Static, so one Handler is shared by all instances; each dialog removes only its own
     * runnables in cancelTimers.
     */
    private static Handler handler = new Handler();
    /**
     * Set on download success or failure, and tells TimeOutRunnable whether it still needs to
     * close the dialog.
     */
    private boolean picLoaded = false;

    public PictureDialog(@NonNull Context context) {
        super(context, R.style.SplashDialogTheme);
        this.context = context;
        setContentView(R.layout.picture_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.SplashDialogFadeOut);
        findViews();
        showAdvPicture();
        // The runnables are created after showAdvPicture starts the download; cancelTimers checks
        // pictureRunnable for null, so a call before this line only cancels the countdown.
        pictureRunnable = new PictureRunnable();
        timeOutRunnable = new TimeOutRunnable();
        // If no download result arrives within 5000 ms, TimeOutRunnable closes the dialog; once
        // picLoaded is true it does nothing.
        handler.postDelayed(timeOutRunnable, 5000);
    }

    private void findViews() {
        timeText = (TextView) findViewById(R.id.tv_time);
        imageView = (ImageView) findViewById(R.id.netImg);
        timeText.setOnClickListener(this);
    }

    private void showAdvPicture() {
        String pictureConfig = StorageUtils.getString("picture_config");
        // With no cached config nothing is downloaded, and only the 5-second timeout closes the
        // dialog.
        if (!TextUtils.isEmpty(pictureConfig)) {
            Gson gson = new Gson();
            final AdvPicture advPicture = gson.fromJson(pictureConfig, AdvPicture.class);
            if (advPicture != null) {
                AdvPictureUitl.getInstance(context).downloadPicture(advPicture.picUrl,
                        new AdvPictureUitl.OnDownloadPictureListener() {
                            @Override
                            public void onDownloadSuccess(Bitmap bitmap) {
                                picLoaded = true;
                                imageView.setImageBitmap(bitmap);

                                // With a picTime of 0 or less no countdown is shown; since
                                // picLoaded is already true, the timeout no longer closes the
                                // dialog either.
                                if (advPicture.picTime > 0) {
                                    startCountdown(advPicture.picTime);
                                }

                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty link makes taps do nothing; otherwise the link
                                        // is dispatched and the dialog closes 900 ms later.
                                        if (!TextUtils.isEmpty(advPicture.picLink)) {
                                            UrlDispatchEvent urlDispatchEvent = new UrlDispatchEvent(
                                                    (Activity) context, advPicture.picLink);
                                            if (urlDispatchEvent.processUrl()
                                                    && urlDispatchEvent.getIntent() != null) {
                                                context.startActivity(urlDispatchEvent.getIntent());
                                            }
                                            handler.postDelayed(pictureRunnable, 900);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDownloadFailed() {
                                picLoaded = true;
                                cancelTimers();
                                dismiss();
                            }
                        });
            } else {
                // A config that parses to null closes the dialog at once.
                cancelTimers();
                dismiss();
            }
        }
    }

    private CountDownTimer startCountdown(int timer) {
        timeText.setVisibility(View.VISIBLE);
        // One extra second is added: for a picTime of 3 the timer runs 4000 ms, and its first tick
        // reports at most 4000 ms left, which integer division shows as 3 once any time has
        // passed.
        this.countDownTimer = new CountDownTimer(timer * 1000 + 1000,
                1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeText.setText("跳过" + "\n" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                cancelTimers();
                dismiss();
            }
        }.start();
        return countDownTimer;
    }

    /**
     * Assigned in the constructor; the image tap listener posts pictureRunnable later, so it is
     * set by then.
     */
    private PictureRunnable pictureRunnable;
    private TimeOutRunnable timeOutRunnable;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                cancelTimers();
                dismiss();
                break;
            default:
                break;
        }
    }

    class PictureRunnable implements Runnable {
        @Override
        public void run() {
            cancelTimers();
            dismiss();
        }
    }

    class TimeOutRunnable implements Runnable {
        @Override
        public void run() {
            // Does nothing once a download succeeded or failed, because those paths handle closing
            // themselves.
            if (!picLoaded) {
                cancelTimers();
                dismiss();
            }
        }
    }

    private void cancelTimers() {
        // Both runnables are assigned together in the constructor, so the null check on
        // pictureRunnable also guards timeOutRunnable.
        if (pictureRunnable != null) {
            handler.removeCallbacks(pictureRunnable);
            handler.removeCallbacks(timeOutRunnable);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
