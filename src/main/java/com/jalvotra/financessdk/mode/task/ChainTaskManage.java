package com.jalvotra.financessdk.mode.task;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its tasks one after the other, each when the one before is done, and tells the listener
 * (if any) when all are done.
 */
public class ChainTaskManage {

    private final List<BaseTask> tasks = new ArrayList<>();

    public ChainTaskManage addTask(BaseTask task) {
        tasks.add(task);
        return this;
    }

    public void start(final BaseTask.ITaskFinishListener listener) {
        run(0, listener);
    }

    private void run(final int index, final BaseTask.ITaskFinishListener listener) {
        if (index >= tasks.size()) {
            if (listener != null) {
                listener.onFinish(true);
            }
            return;
        }
        tasks.get(index).execute(new BaseTask.ITaskFinishListener() {
            @Override
            public void onFinish(boolean success) {
                run(index + 1, listener);
            }
        });
    }
}
