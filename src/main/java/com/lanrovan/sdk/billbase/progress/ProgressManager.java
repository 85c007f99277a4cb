/*
 * Turns a task's BillBaseResult into a percentage that grows with elapsed time and is capped at
 * 99. getInstance returns one shared manager and overwrites its result and task key on every call,
 * so call it for the task just before getProgress or calculateProgress. calculateProgress freezes
 * the clock for statuses 885, 884 and 883, resumes it on 886 or 882, and keeps the paused time per
 * task in ProgressEbankStopTime. getProgress ignores pauses entirely.
 */
package com.lanrovan.sdk.billbase.progress;

import com.lanrovan.sdk.billbase.BillBaseResult;

public class ProgressManager {

    public static ProgressManager instance;
    ProgressEbankStopTime stopTimes;
    String taskKey;
    BillBaseResult result;


    private ProgressManager(ProgressEbankStopTime stopTimes) {
        this.stopTimes = stopTimes;
    }

    public static ProgressManager getInstance(String taskKey, BillBaseResult result) {

        if (instance == null) {
            instance = new ProgressManager(new ProgressEbankStopTime());
        }
        instance.updateResult(result, taskKey);

        return instance;
    }

    public ProgressEbankStopTime getStopTimes() {
        return stopTimes;
    }

    private void updateResult(BillBaseResult _result, String _taskKey) {
        result = _result;
        taskKey = _taskKey;
    }


    public int getProgress() {
        if (result == null) {
            return 0;
        }
        if (result.getStatus() == 888 || result.getStatus() == 887) {
            return 99;
        } else if (result.getStatus() == 886) {
            // Measured from getStatusTime rather than the start time.
            return elapsedToProgress(System.currentTimeMillis() - result.getStatusTime());
        }
        return 0;
    }

    /**
     * <p>根据不同的结果信息进行计算进度</p>
     */
    public int calculateProgress() {
        // Needs result to be non-null. These statuses clear the task's pause record, so a later
        // run under the same key starts with no stale paused time.
        if ((result.getStatus() == 888 || result.getStatus() == 880 || result.getStatus() == 887)) {
            stopTimes.removeProgressTime(taskKey);
            return 99;
        }

        BLProgressAllTime progressTime = stopTimes.getProgressTime(taskKey);

        if ((result.getStatus() == 885 || result.getStatus() == 884 || result.getStatus() == 883)) {
            //记录暂停开始时间
            if (progressTime.resumeTime == 0 && progressTime.pauseStart == 0) {
                progressTime.pauseStart = System.currentTimeMillis();
            }
            return durationToProgress((progressTime.pauseStart - progressTime.pausedDuration - result.getStartTime()));
        }

        if (progressTime.pauseStart != 0 && (result.getStatus() == 886 || result.getStatus() == 882)
                && progressTime.resumeTime == 0) {

            progressTime.resumeTime = System.currentTimeMillis();//累加暂停时长，恢复计时
            // Example: a pause from 20 s to 50 s after start adds 30 s, so at 60 s the duration is
            // 60 - 30 = 30 s, which gives 40.
            progressTime.pausedDuration = progressTime.pausedDuration + progressTime.resumeTime - progressTime.pauseStart;
            progressTime.resumeTime = 0;
            progressTime.pauseStart = 0;
        }

        long duration = 0;
        // With status 889 and no start time, this yields 0 rather than the 99 that the current
        // time minus a zero start would give.
        if (result.getStartTime() <= 0 && result.getStatus() == 889) {
            duration = 0;
        } else {
            duration = (System.currentTimeMillis() - progressTime.pausedDuration - result.getStartTime());
        }

        return durationToProgress(duration);
    }

    public int elapsedToProgress(long elapsed) {
        return durationToProgress(elapsed);
    }


    /**
     * 根据时间间隔获取进度
     */
    public int durationToProgress(long duration) {
        int progress = 0;

        // 0 to 10 s maps to 0 to 19 at 500 ms per point; for example, 7 s gives 14.
        if (duration < 10000) {
            // [0,20)  ===> [0, 10000)
            progress = (int) (duration / 500);
            return progress;
        }

        if (duration < 60000) {
            // [20, 70) ===> [10000, 60000)
            progress = (int) (duration - 10000) / 1000 + 20;
            if (progress >= 70) {
                progress = 70;
            }
            return progress;
        }

        if (duration < 2 * 60000) {
            // From 1 to 2 min, one point is added per 3 s starting at 70; for example, 90 s gives
            // 80.
            progress = (int) (duration - 60000) / 3000 + 70;
            if (progress >= 90) {
                progress = 90;
            }
            return progress;
        }

        if (duration < 5 * 60000) {
            // From 2 to 5 min, one point is added per 18 s starting at 90; for example, 200 s
            // gives 90 + 80000/18000 = 94. Five minutes or more gives 99.
            progress = (int) (duration - 120000) / 18000 + 90;
            if (progress >= 100) {
                progress = 99;
            }
            return progress;
        }

        return 99;
    }

}
