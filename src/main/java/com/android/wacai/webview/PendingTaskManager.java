package com.android.wacai.webview;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Tasks that wait for a point of the host's life; each runs once, the next time that point comes.
 */
public class PendingTaskManager {

    private final Map<WebViewHostLifeCycle, List<PendingTask>> mTasks = new EnumMap<>(WebViewHostLifeCycle.class);

    public synchronized void postTask(WebViewHostLifeCycle lifeCycle, PendingTask task) {
        List<PendingTask> tasks = mTasks.get(lifeCycle);
        if (tasks == null) {
            tasks = new ArrayList<>();
            mTasks.put(lifeCycle, tasks);
        }
        tasks.add(task);
    }

    public void runTask(WebViewHostLifeCycle lifeCycle) {
        List<PendingTask> tasks;
        synchronized (this) {
            tasks = mTasks.remove(lifeCycle);
        }
        if (tasks != null) {
            for (PendingTask task : tasks) {
                task.call();
            }
        }
    }

    public interface PendingTask {
        void call();
    }
}
