/*
 * Moves a disabled ListView through rows of text, one step every 500 ms, using a chain of
 * java.util.Timer stages whose ticks are passed back to the thread that created them. Before real
 * rows arrive, setDefaultData plays up to three scripted steps. appendData adds rows, at most 20
 * in total, and starts the progress stage, which walks progress up to the adapter's last index and
 * then hands over to the scroll stage. The scroll stage steps past that index once for each
 * appended row. Only after finishLoading has set completed does the toggle stage scroll to the end
 * and call ShowFinishListener.
 */
package com.velvitro.android.sdk.billbase.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lanrovan.sdk.billbase.adapter.BBAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BBProgressListView extends ListView {

    /*
        展示的数据
     */
    ArrayList<String> items = new ArrayList<>();

    //进度
    int progress = 0;

    /**
     * The number of rows treated as visible at once; scrollToPosition places the processing row at
     * the bottom of a window this tall.
     */
    private int visibleItemCount = 6;

    /*
        是否以及抓取完最后一封账单
     */
    private boolean completed = false;

    BBAdapter adapter;

    public BBProgressListView(Context context) {
        this(context, null);
    }

    public BBProgressListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBProgressListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Disabled so that touches neither scroll nor select rows; only the timers move the list.
        setEnabled(false);
        adapter = new BBAdapter(context);
        // progress is the adapter position marked as processing and only ever increases; it starts
        // at the adapter's placeholder count.
        progress = adapter.getPlaceholderCount();
        setAdapter(adapter);
    }

    /**
     * Each stage has at most one timer: a stage creates its timer only when the field is null and
     * sets the field back to null when the stage ends.
     */
    Timer progressTimer;
    Timer manualTimer;
    Timer finishTimer;

    HandlerTimerTask progressTask;
    HandlerTimerTask finishTask;
    HandlerTimerTask manualTask;

    public void setDefaultData(ArrayList<String> defaultData) {
        if (null == defaultData || defaultData.size() <= 0) {
            return;
        }
        adapter.setData(defaultData);
        // Replacing the timer drops any steps still pending from an earlier call before the new
        // steps are queued.
        if (defaultTimer != null) {
            defaultTimer.cancel();
        }
        defaultTimer = null;
        defaultTimer = new Timer();
        // Three one-shot steps, at 0.5 s, 1 s and 11.5 s. Each step advances progress by one, so
        // default data moves at most three rows, and fewer if startProgress cancels this timer
        // first.
        defaultTimer.schedule(new DefaultDataTask(), 500L);
        defaultTimer.schedule(new DefaultDataTask(), 1000L);
        defaultTimer.schedule(new DefaultDataTask(), 11500L);
    }

    private Timer defaultTimer;

    /*=========================扫描进度部分=========================*/

    public void appendData(ArrayList<String> addData) {
        if (completed || null == addData || addData.size() <= 0) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // The total row count is capped at 20. For example, with 18 rows stored and 5 offered,
        // only the first 2 are copied into data and items before the loop breaks.
        if (items.size() >= 20) {
            return;
        }
        // data holds only the rows accepted in this call, so the adapter never receives rows that
        // the cap cut off.
        ArrayList<String> data = new ArrayList<>();
        for (String s : addData) {
            data.add(s);
            items.add(s);
            if (items.size() >= 20) {
                break;
            }
        }
        adapter.appendData(data);
        startProgress();

    }


    public void finishLoading(boolean isSuc) {
        completed = true;
        // The adapter is asked to truncate only while the walk has not passed its last index;
        // after that, the sync-result row is added.
        if (progress <= adapter.getLastIndex()) {
            adapter.truncateData();
        }
        adapter.appendSyncResult(isSuc);
        startProgress();
    }

    private void startProgress() {
        // Cancelling the default timer keeps its scripted steps from advancing progress alongside
        // this stage. When progress has already reached the last index, the walk is skipped and
        // the scroll stage starts at once.
        if (progress < adapter.getLastIndex()) {
            if (defaultTimer != null) {
                defaultTimer.cancel();
                defaultTimer = null;
            }
            // A call made while a walk is already running starts nothing new; the running task
            // reads getLastIndex on every tick, so newly appended rows just move its target
            // further out.
            if (progressTimer == null) {
                progressTimer = new Timer();
                progressTask = new HandlerTimerTask() {
                    @Override
                    public void onTick() {
                        scrollToPosition(++progress, 0);
                        // An equality test is enough here, because progress rises by exactly one
                        // per tick from below the last index.
                        if (progress == adapter.getLastIndex()) {
                            progressTimer.cancel();
                            progressTask.cancel();
                            progressTimer = null;
                            progressTask = null;
                            startScrollStage();
                        }
                    }
                };
                progressTimer.schedule(progressTask, 500L, 500L);
            }
        } else {
            startScrollStage();
        }

    }

    final void startScrollStage() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (finishTimer == null) {
            finishTimer = new Timer();
            finishTask = new HandlerTimerTask() {
                @Override
                public void onTick() {
                    int size = items.size();
                    // Steps past the last index once for each row in items. For example, with a
                    // last index of 10 and 3 rows, ticks move progress to 11, 12 and 13; at 13 the
                    // difference of 3 meets the size, so this stage ends.
                    if (progress - adapter.getLastIndex() >= size) {
                        adapter.setProcessingIndex(progress + 1);
                        if (finishTimer != null) {
                            finishTimer.cancel();
                        }
                        finishTask.cancel();
                        finishTimer = null;
                        finishTask = null;
                        startToggleStage();
                    } else {
                        scrollToPosition(++progress, 0);
                    }
                }
            };
            finishTimer.schedule(finishTask, 500L, 500L);
        }
    }

    boolean scrolledToEnd = false;

    final void startToggleStage() {
        // If completed is false, nothing runs. Because the scroll stage has already cleared
        // finishTimer, the next finishLoading call restarts the chain through startProgress.
        if (completed) {
            if (finishTimer != null) {
                finishTimer.cancel();
                finishTimer = null;
            }
            if (finishTask != null) {
                finishTask.cancel();
                finishTask = null;
            }
            if (manualTimer == null) {
                manualTimer = new Timer();
                manualTask = new HandlerTimerTask() {
                    @Override
                    void onTick() {
                        // This stage uses two ticks: the first scrolls to the last row and marks
                        // the row past it, and the second, about 500 ms later, stops the timer and
                        // reports the finish.
                        if (scrolledToEnd) {
                            scrolledToEnd = false;
                            if (manualTimer != null) {
                                manualTimer.cancel();
                            }
                            manualTask.cancel();
                            manualTimer = null;
                            manualTask = null;
                            if (showFinishListener != null) {
                                showFinishListener.onShowFinish();
                            }
                        } else {
                            scrollToPosition(adapter.getCount() - 1, 0);
                            adapter.setProcessingIndex(adapter.getCount());
                            scrolledToEnd = true;
                        }
                    }
                };
                manualTimer.schedule(manualTask, 500L, 500L);
            }
        }

    }


    /*=========================   默认扫描进度  =========================*/
    private class DefaultDataTask extends HandlerTimerTask {


        @Override
        void onTick() {
            scrollToPosition(++progress, 0);
            if (progress == adapter.getLastIndex()) {
                if (defaultTimer != null) {
                    defaultTimer.cancel();
                }
                defaultTimer = null;
            }
        }

    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the task and
     * throws if that thread has none, so each task must be created on a thread with a Looper, such
     * as the main thread.
     */
    abstract class HandlerTimerTask extends TimerTask {

        // Forwards each tick to the thread the task was created on
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                onTick();
            }
        };

        abstract void onTick();

        /**
         * Runs on the Timer's background thread and only posts a message; onTick, and every view
         * change it makes, happens on the handler's thread.
         */
        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
        }
    }

    /**
     * Counts the strings accepted by appendData, which is never more than 20.
     */
    public int getDataSize() {
        return items.size();
    }


    final void scrollToPosition(int position, int offset) {
        // Scrolls so that position is the lowest of visibleItemCount rows. For example, position 8
        // gives a top of 3, which shows rows 3 to 8. Positions below 5 give a negative top, so
        // there is no scroll and only the processing index changes.
        int scrollPosition = position - visibleItemCount + 1;
        if (scrollPosition >= 0) {
            smoothScrollToPositionFromTop(scrollPosition, offset);
        }
        adapter.setProcessingIndex(position);
    }


    public interface ShowFinishListener {
        void onShowFinish();
    }

    /**
     * Optional; the toggle stage skips the callback when this field is null.
     */
    ShowFinishListener showFinishListener;

    public void setShowFinishListener(ShowFinishListener listener) {
        this.showFinishListener = listener;
    }
}
