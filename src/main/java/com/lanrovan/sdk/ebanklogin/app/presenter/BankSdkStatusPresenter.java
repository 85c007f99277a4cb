/*
 * Drives the bill import status screen by polling the import actuator through BankSdkStatusModel
 * and turning each status into calls on the view. resume starts an Rx subscription through load,
 * pause cancels it, and every actuator that arrives goes through handleActuator. A java.util.Timer
 * counts seconds while not paused, and handleActuator ends the import with a timeout once that
 * count passes 120. The flags errorShown, finished and paused are shared by the polling callback,
 * the timer task and the user actions: errorShown blocks further status handling and allows back
 * to close the screen, finished picks success or failure on back, and retry resets all three.
 */
package com.lanrovan.sdk.ebanklogin.app.presenter;

import android.content.Intent;

import com.jalvotra.point.PointSDK;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.sdk.bindcommon.vo.BACImportExecutorResult;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.app.activity.BankSdkStatusActivity;
import com.lanrovan.sdk.ebanklogin.app.model.BankSdkStatusModel;
import com.lanrovan.sdk.ebanklogin.app.view.BankSdkStatusView;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Action1;

public class BankSdkStatusPresenter {
    /**
     * Read by the timer thread and written on the caller's thread; while true, seconds are not
     * counted.
     */
    boolean paused = false;
    boolean errorShown = false;
    private BankSdkStatusView view;
    Subscription subscription;
    /**
     * Counted by the timer task, reset only by creating a new presenter; retry does not reset it.
     */
    int elapsedSeconds;
    boolean finished = false;
    private int importStatus = 0;
    private BankSdkStatusModel model;

    /**
     * The model is built from the same activity, so the view and the model share one context.
     */
    public BankSdkStatusPresenter(BankSdkStatusActivity view) {
        this.view = view;
        model = new BankSdkStatusModel(view);
    }

    private Timer timer;
    private TimerTask timerTask;

    public void pause() {
        paused = true;
        // Cancelling here and nulling the field lets resume start a single fresh subscription.
        SubscriberHelper.unsubscribe(subscription);
        subscription = null;
    }

    public void resume() {
        // The old subscription is cancelled before load assigns a new one, so repeated resumes
        // never leave two queries feeding handleActuator.
        paused = false;
        SubscriberHelper.unsubscribe(subscription);
        load();
    }


    public void handleBackPressed() {
        // While errorShown is false (import still running), back presses are ignored.
        if (errorShown) {
            if (finished) {
                view.finishWithSuccess();
            } else {
                view.finishWithFailure();
            }
        }
    }

    public void initFromIntent(Intent intent) {
        long id = -1;
        if (intent != null) {
            try {
                // A missing extra also ends here, because Long.parseLong(null) throws
                // NumberFormatException; for example, "12" gives 12, while "abc" or no extra
                // leaves -1.
                id = Long.parseLong(intent.getStringExtra("key_account"));
            } catch (NumberFormatException ignored) {
                // no entry id: the first import running is shown
            }
        }
        model.setEntryId(id);
    }

    public void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {

            // 每秒计时一次,暂停时不计
            @Override
            public void run() {
                if (!paused) {
                    elapsedSeconds++;
                }

            }
        };
        // The first tick runs at once and then once per second, so about 120 unpaused seconds
        // bring the count to 121.
        timer.schedule(timerTask, 0, 1000);
    }

    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            // Both fields are set to null, so a second call, such as the one from onDestroy after
            // a timeout, does nothing.
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void retry() {
        BAABindLoader bankLoader = LoadManager.getInstance().getLoader(BAABindLoader.class);
        // Asks the shared BAABindLoader to resume the same entry; no new query is started here, so
        // later status still comes through the existing subscription, if any.
        bankLoader.resumeInterrupted(model.getEntryId());
        errorShown = false;
        paused = false;
        finished = false;
        view.showNormalState();
    }

    private void load() {
        // Only a positive id means a known entry; -1 from initFromIntent, or 0, takes the list
        // query instead.
        if (model.getEntryId() > 0) {
            subscription = model.queryActuator(model.getEntryId()).subscribe(new Action1<BACNbkLoginActuator>() {

                @Override
                public void call(BACNbkLoginActuator actuator) {
                    Log.d("xike", "actuator" + actuator);
                    if (actuator != null) {
                        handleActuator(actuator);
                    } else {
                        // The toast is shown once; setting errorShown also blocks later
                        // handleActuator calls until retry.
                        if (!errorShown) {
                            view.showToast("返回数据有误,请重试");
                            errorShown = true;
                        }
                        Log.d("xike", "finish");
                    }
                }
            });
        } else {
            subscription = model.queryActuators().subscribe(new Action1<List<BACNbkLoginActuator>>() {

                @Override
                public void call(List<BACNbkLoginActuator> baaNbkLoginActuators) {
                    Log.d("xike", "baaNbkLoginActuators" + baaNbkLoginActuators);
                    // The first actuator in the list is followed, and its entry id is saved, so
                    // the entry id is known from then on.
                    if (baaNbkLoginActuators != null && baaNbkLoginActuators.size() > 0) {
                        BACNbkLoginActuator actuator = baaNbkLoginActuators.get(0);
                        model.setEntryId(actuator.getEntryId());
                        handleActuator(actuator);
                    } else {
                        if (!errorShown) {
                            view.showToast("返回数据有误,请重试");
                            errorShown = true;
                        }
                        Log.d("xike", "finish");
                    }
                }
            });
        }
    }

    public void handleActuator(BACNbkLoginActuator actuator) {

        // Once a success, failure, timeout, interruption or empty result has set errorShown, every
        // further status update is dropped.
        if (!errorShown) {
            // 超过120秒未完成则按超时处理
            if (elapsedSeconds > 120) {
                errorShown = true;
                finished = true;
                view.finishWithError("导入超时,请重试",model.getEntryId());
                stopTimer();
            } else {

                importStatus = 0;// 原始状态
                // Nothing happens for a null actuator, an abandoned one, or one with no last
                // status or no status value.
                if (actuator != null) {
                    if (!actuator.isAbandon()) {
                        if (actuator.getLastExecutorStatus() != null) {
                            if (actuator.getLastExecutorStatus().status != null) {
                                switch (actuator.getLastExecutorStatus().status) {
                                    case ImportFailure:
                                        importStatus = 3;
                                        errorShown = true;
                                        PointSDK.trackEvent("IMPORT_FAILURE_PAGE_NETBANK_IMPORT");
                                        // 处理导入失败
                                        String reason = "导入失败,请重试";
                                        try {
                                            // Falls back to the default message if the result is
                                            // missing or getPrompt throws.
                                            reason = actuator.getLastExecutorStatus().result.getPrompt();
                                        } catch (Exception ignored) {
                                        }

                                        HashMap<String, String> param = new HashMap<String, String>();
                                        param.put("entryID", actuator.getEntryId() + "");
                                        // The failure event carries the entry id, the current
                                        // user's uid and the reason as strings.
                                        param.put("uid", SDKManager.getInstance().getUserProvider().getUid() + "");
                                        param.put("reason", reason);

                                        PointSDK.trackEventWithParams("NETBANK_IMPORT_FAILURE",param);

                                        // Passes the model's entry id, which is taken from the
                                        // first actuator listed when the screen was opened
                                        // without one.
                                        view.finishWithError(reason,model.getEntryId());

                                        break;
                                    case ImportProgress:
                                        errorShown = false;
                                        // 处理导入进度
                                        if (actuator.getLastExecutorStatus().result != null && actuator.getLastExecutorStatus().result instanceof BACImportExecutorResult) {
                                            BACImportExecutorResult result = (BACImportExecutorResult) actuator.getLastExecutorStatus().result;
                                            view.updateProgress((int) result.getProgress());

                                        }
                                        break;
                                    case ImportSuccessful:
                                        PointSDK.trackEvent("NETBANK_IMPORT_SUCCESS");
                                        // finished is set so that a later back press returns
                                        // success rather than failure.
                                        importStatus = 3;
                                        errorShown = true;
                                        finished = true;
                                        PointSDK.trackEvent("IMPORT_PARSE_COMPLETE");

                                        // 导入成功
                                        view.onParseSuccess(actuator.getEntryId());
                                        view.showSuccess();
                                        break;
                                    case SuspendedImportProgress:
                                        importStatus = 2;
                                        errorShown = true;
                                        // Setting paused stops the timeout count until retry
                                        // clears it, so time spent on the interrupted screen is
                                        // not counted.
                                        paused = true;
                                        finished = false;
                                        view.showInterrupted();
                                        break;
                                    default:
                                        break;
                                }

                            }

                        }

                    }

                }
            }

        }
    }



}
