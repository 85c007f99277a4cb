/*
 * Drives the screen that shows one account's bill import while it runs, and then its outcome.
 * onCreate builds a presenter from the launch intent and reads the cached status. A terminal
 * status jumps straight to the success or failure view. Otherwise a looping video plays and
 * QueryTimerTask polls every 5 seconds on a Timer thread, posting list rows and status reactions
 * to the UI thread, while a second timer refreshes the progress text every 200 ms. The list's
 * finish callback, the timeout and the interrupt path pick the final view, and subclasses supply
 * all data and navigation through the abstract methods.
 */
package com.velvitro.android.sdk.billbase.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.billbase.activity.presenter.BBBaseParsePresenter;
import com.lanrovan.sdk.billbase.activity.view.BBImportView;
import com.lanrovan.sdk.billbase.progress.ProgressManager;
import com.velvitro.android.sdk.billbase.R;
import com.velvitro.android.sdk.billbase.view.BBParseFailedView;
import com.velvitro.android.sdk.billbase.view.BBParseSuccView;
import com.velvitro.android.sdk.billbase.view.BBProgressListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BBBaseImportActivity extends BBBaseActivity implements BBImportView {

    /**
     * Created in onCreate from this view; every account lookup goes through it, so nothing that
     * reads the account can run before onCreate.
     */
    protected BBBaseParsePresenter mPresenter;
    private BBProgressListView listview;
    protected BBParseFailedView failedView;
    protected BBParseSuccView succView;
    protected boolean hasCard = false;
    protected boolean isSuc = false;
    /**
     * Gates onBackPressed: false while parsing runs, set true by showEnd and cleared again by a
     * retry.
     */
    private boolean mIsFinish;
    /**
     * Counts poll ticks; multiplied by the 5000 ms period, it gives the elapsed time that is
     * checked against setTimeOut.
     */
    protected int queryParseTime = 0;
    private TextView gotoHome;
    private TimerTask timerTask;
    private TextView tvShowSuc;
    private VideoView videoview;
    /**
     * Both timers are replaced in initView; a cancelled java.util.Timer cannot schedule again, so
     * each restart needs a new one.
     */
    Timer progressTimer = new Timer();
    Timer requestTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velvitro_bb_activity_import_parse);
        mPresenter = new BBBaseParsePresenter(this);
        mPresenter.readIntentExtras(getIntent());

        initStartTime(mPresenter.getAccount());
        // Must run before directShowEnd, which appends to listview, the view that initView looks
        // up; initView also creates the timerTask that startView schedules.
        initView();
        if (directShowEnd()) {
            if (isSuc)
                shwoSuccess();
            else
                showFailed();
        } else {
            // Poll results reach the list only through runOnUiThread, and those posts run after
            // onCreate returns, so the finish listener set by initListView is in place first.
            startView();
            initListView();
        }
    }

    protected void startView() {
        videoview.start();
        // The first poll runs at once, then one runs every 5000 ms; the timeout arithmetic in
        // QueryTimerTask assumes this period.
        requestTimer.schedule(timerTask, 0, 5000);
    }

    /**
     * 是否是返回直接不显示进度直接显示结果
     *
     * @return true/false
     */
    public boolean directShowEnd() {
        boolean directShowEnd = false;
        int billStatus = getBillBaseResult(mPresenter.getAccount(), true).getStatus();
        // No poll runs on this path, so the rows found so far are loaded here for getSuccessNum.
        if (billStatus == 888 || billStatus == 887) {
            listview.appendData(addResultData(mPresenter.getAccount()));
        }
        if (billStatus == 888) {
            // 解析成功
            directShowEnd = true;
            isSuc = true;
        } else if (billStatus == 887) {
            // 解析结束，邮箱有账单时算成功
            directShowEnd = true;
            if (mPresenter.getAccount().contains("@") && getSuccessNum(mPresenter.getAccount()) > 0) {
                isSuc = true;
            } else {
                isSuc = false;
            }
        } else if (billStatus == 881
                || billStatus == 880) {
            // 解析失败
            isSuc = false;
            directShowEnd = true;
        }

        return directShowEnd;
    }

    /**
     * 解析的账号
     */
    public String getParseAccount() {
        return mPresenter.getAccount();
    }

    /**
     * 初始化数据显示的列表
     */
    private void initListView() {
        // This is the same view initView already found; it is looked up again here.
        listview = (BBProgressListView) findViewById(R.id.listview);
        // onShowFinish ends the normal polling path: it stops the progress-text timer, pauses the
        // video and shows the view chosen by isSuc, which the poll sets before telling the list to
        // finish.
        listview.setShowFinishListener(new BBProgressListView.ShowFinishListener() {
            @Override
            public void onShowFinish() {
                progressTimer.cancel();
                if (videoview != null) {
                    videoview.suspend();
                }
                if (isSuc)
                    shwoSuccess();
                else
                    showFailed();
            }
        });
        // The rows from getInitData form the starting content that later polls extend with
        // appendData.
        listview.setDefaultData(getInitData());
    }

    private void initView() {
        gotoHome = (TextView) findViewById(R.id.ivRightItem);
        gotoHome.setVisibility(View.GONE);
        findViewById(R.id.ivLiftItem).setVisibility(View.GONE);
        findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Looked up here so that directShowEnd can use the list before initListView runs.
        listview = (BBProgressListView) findViewById(R.id.listview);
        failedView = (BBParseFailedView) findViewById(R.id.faield_view);
        succView = (BBParseSuccView) findViewById(R.id.success_view);
        // Only the import button acts on the success view; it passes the counted rows as both
        // successNum and totalNum.
        succView.setOnBtnClick(new BBParseFailedView.ButtonListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onChangeEmail() {
            }

            @Override
            public void onImportBank() {
                // Example: with 3 counted rows this passes
                // {"successNum":3,"totalNum":3,"type":"email"}.
                gotoSuccess("{\"successNum\":" + getSuccessNum(mPresenter.getAccount()) + "," +
                        "\"totalNum\":" + getSuccessNum(mPresenter.getAccount()) + "," +
                        "\"type\":\"email\"}");
            }

            @Override
            public void onInterrupt() {
            }
        });
        videoview = (VideoView) findViewById(R.id.videoView);
        // Plays a raw resource of this package through an android.resource URI.
        videoview.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.velvitro_media_parse));
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The white background set below covers the video surface until the first
                        // frame renders, and then it turns transparent.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoview.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            }
        });
        videoview.setBackgroundColor(Color.WHITE);

        Animation mShowAction = new AlphaAnimation(0, 1);
        mShowAction.setDuration(200);
        mShowAction.setFillAfter(true);
        videoview.setAnimation(mShowAction);

        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion loops the video until it is suspended.
                videoview.start();
            }
        });
        tvShowSuc = (TextView) findViewById(R.id.suc_status_decs);
        progressTimer = new Timer();

        // Every 200 ms, on the UI thread, writes the ProgressManager progress for this account,
        // computed from the non-cached result, into the email string when the account contains
        // "@", and into the bank string otherwise.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPresenter.getAccount().contains("@"))
                            tvShowSuc.setText(getResources().getString(R.string.velvitro_bb_import_bill_status,
                                    ProgressManager.getInstance(mPresenter.getAccount(), getBillBaseResult(mPresenter.getAccount(), false)).calculateProgress()));
                        else
                            tvShowSuc.setText(getResources().getString(R.string.velvitro_bb_import_bank_bill_status,
                                    ProgressManager.getInstance(mPresenter.getAccount(), getBillBaseResult(mPresenter.getAccount(), false)).calculateProgress()));
                    }
                });

            }
        }, 0, 200);
        mIsFinish = false;
        requestTimer = new Timer();
        // Created here, scheduled in startView, and replaced by RetryListener on a retry, since a
        // scheduled TimerTask cannot be scheduled again.
        timerTask = new QueryTimerTask();
    }

    /**
     * Shared by every result view: it marks the screen finished so that back is handled, sets the
     * layout title and keeps the home item hidden.
     */
    public void showEnd() {
        mIsFinish = true;
        setTitle("导入账单");
        gotoHome.setVisibility(View.GONE);
    }

    /**
     * 异常中断
     */
    protected void showInterrupt() {
        showEnd();
        failedView.showInterruptState();
        failedView.setVisibility(View.VISIBLE);
    }

    /**
     * 解析失败
     */
    protected void showFailed() {
        // showNoBillFailed and showEmailNoNewBillFail do the same as this method here; they stay
        // separate methods that subclasses may override one at a time.
        showEnd();
        failedView.setVisibility(View.VISIBLE);
    }

    /**
     * 没有解析到账单
     */
    protected void showNoBillFailed() {
        showEnd();
        failedView.setVisibility(View.VISIBLE);
    }


    /**
     * 邮箱没有新账单
     */
    protected void showEmailNoNewBillFail() {
        showEnd();
        failedView.setVisibility(View.VISIBLE);
    }


    /**
     * 显示成功页面
     */

    protected void shwoSuccess() {
        showEnd();
        // A success for an email account with no counted rows still shows as a failure: the
        // no-new-bill view when getIncrementBillType returns 1, which the base version never does,
        // and the no-bill view otherwise.
        if (mPresenter.getAccount() != null && mPresenter.getAccount().contains("@") && getSuccessNum(mPresenter.getAccount()) < 1) {
            if (getIncrementBillType(mPresenter.getAccount()) == 1)
                showEmailNoNewBillFail();
            else
                showNoBillFailed();
        } else {
            succView.setVisibility(View.VISIBLE);
            succView.setSuccText("最近12个月中，共搜索到" + getSuccessNum(mPresenter.getAccount()) + "封账单");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the view makes the null checks in the timer, finish and back paths skip suspend.
        videoview = null;
        // Removes this account's entry from ProgressManager's stop times, then cancels both timers
        // so that no further tick is scheduled against the destroyed screen.
        ProgressManager.getInstance(mPresenter.getAccount(), getBillBaseResult(mPresenter.getAccount(), false)).getStopTimes().removeProgressTime(mPresenter.getAccount());
        if (progressTimer != null)
            progressTimer.cancel();
        if (requestTimer != null)
            requestTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the video on every return to the foreground, including right after onCreate.
        videoview.start();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while parsing runs.
        if (!mIsFinish) {
            return;
        } else {
            if (progressTimer != null)
                progressTimer.cancel();
            if (requestTimer != null)
                requestTimer.cancel();
            if (videoview != null) {
                videoview.suspend();
            }
            // Navigation and finishing happen only once the left item is visible, which the poll,
            // timeout and interrupt paths set; otherwise the press stops the timers and the video
            // but leaves the screen open.
            if (findViewById(R.id.ivLiftItem).getVisibility() != View.GONE) {
                if (isSuc) {
                    gotoSuccess("{\"successNum\":" + getSuccessNum(mPresenter.getAccount()) + "," +
                            "\"totalNum\":" + getSuccessNum(mPresenter.getAccount()) + "," +
                            "\"type\":\"email\"}");
                } else {
                    gotoFail(mPresenter.getAccount());
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * 获取成功解析的账单个数
     */
    public int getSuccessNum(String account) {
        // Counts every list row but one and ignores account; with 4 rows it returns 3, and with a
        // single row it returns 0.
        return listview.getDataSize() - 1;
    }

    /**
     * 增量解析成功（非首次解析结果）
     *
     * @param account 账户
     * @return 1 表示没有新增账单
     */
    public int getIncrementBillType(String account) {
        // The base version returns 0, so shwoSuccess picks the no-bill view; a subclass returns 1
        // when an increment found nothing new.
        return 0;
    }

    public void setTitle(String title) {
        // Writes the layout's own title TextView; this String overload does not change the window
        // title.
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    /**
     * Runs on requestTimer's thread, so each view change is posted with runOnUiThread, while the
     * timers, isSuc and the counter are touched directly.
     */
    public class QueryTimerTask extends TimerTask {
        @Override
        public void run() {
            queryParseTime++;
            // Example: with setTimeOut 60000 the timeout fires on tick 13 (65000 > 60000), after
            // 12 polls.
            if (queryParseTime * 5000 > setTimeOut()) {
                progressTimer.cancel();
                requestTimer.cancel();
                if (videoview != null) {
                    videoview.suspend();
                }
                isSuc = false;
                // Stops the subclass's parsing before the failure view is posted; back then calls
                // gotoFail, since isSuc is false.
                stopParsing(mPresenter.getAccount());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                        showFailed();
                    }
                });
                return;
            }
            // New rows are fetched off the UI thread and appended on it; a null or empty result
            // posts nothing.
            final ArrayList<String> addData = addResultData(mPresenter.getAccount());
            if (addData != null && addData.size() != 0)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listview.appendData(addData);
                    }
                });

            // The status is read after this tick's rows are queued, so the 887 rule counts them on
            // the UI thread.
            int billStatus = getBillBaseResult(mPresenter.getAccount(), true).getStatus();
            if (billStatus == 888) {
                // 解析成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isSuc is set before finishLoading, so onShowFinish, whenever the list
                        // calls it, reads the final value.
                        isSuc = true;
                        listview.finishLoading(true);
                        requestTimer.cancel();
                        findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                    }
                });

            } else if (billStatus == 887) {
                // 解析结束，邮箱有账单时算成功
                requestTimer.cancel();
                // isSuc is set on the UI thread, after any posted append, before the list is told
                // to finish, using the same rule as directShowEnd.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPresenter.getAccount().contains("@") && getSuccessNum(mPresenter.getAccount()) > 0)
                            isSuc = true;
                        else
                            isSuc = false;
                        findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                        listview.finishLoading(false);
                    }
                });
            } else if (billStatus == 883) {
                // 解析中断
                requestTimer.cancel();
                // An interrupt skips the list's finish path and shows the interrupt state
                // directly.
                isSuc = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                        showInterrupt();
                    }
                });
            }
        }
    }

    /**
     * Timeout in milliseconds, compared with the tick count times 5000.
     */
    public abstract int setTimeOut();

    /**
     * 跳转到成功结果页
     *
     * @param data 结果数据（JSON）
     */
    public abstract void gotoSuccess(String data);

    /**
     * 回到失败页面
     *
     * @param data 账户信息
     */
    public abstract void gotoFail(String data);

    /**
     * 开始导入的时间
     */
    public abstract void initStartTime(String account);

    /**
     * 停止解析
     *
     * @param account 解析邮箱
     */
    public abstract void stopParsing(String account);

    /**
     * 轮询请求本地进度数据
     */
    public abstract ArrayList<String> addResultData(String account);

    /**
     * onCreate里面显示初始化的数据
     *
     * @return 初始化数据
     */
    public abstract ArrayList<String> getInitData();

    /**
     * 轮询请求获取SDK的数据
     *
     * @param account 邮箱
     * @param isCache 是否为离线数据
     * @return {BillBaseResult}
     */
    public abstract BillBaseResult getBillBaseResult(String account, boolean isCache);


    /**
     * 重新连接请求计时器,在点重试的时候运行
     */
    public abstract void reConnect();

    /**
     * 解析失败页面的重试按钮
     */
    public abstract class RetryListener implements BBParseFailedView.ButtonListener {

        /**
         * A retry returns the screen to polling: it hides the failure view and the left item and
         * clears mIsFinish so that back is blocked again, then calls reConnect and schedules a
         * fresh QueryTimerTask on a fresh Timer.
         */
        @Override
        public void onInterrupt() {
            failedView.setVisibility(View.GONE);
            findViewById(R.id.ivLiftItem).setVisibility(View.GONE);
            mIsFinish = false;
            mPresenter.showImportTip();
            gotoHome.setVisibility(View.GONE);
            //重新解析
            reConnect();
            requestTimer = null;
            requestTimer = new Timer();
            timerTask = null;
            timerTask = new QueryTimerTask();
            // The first poll waits 3000 ms, then one runs every 5000 ms.
            requestTimer.schedule(timerTask, 3000, 5000);
        }
    }
}
