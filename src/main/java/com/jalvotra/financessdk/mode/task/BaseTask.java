package com.jalvotra.financessdk.mode.task;

/**
 * One step of a ChainTaskManage; it tells its listener when it is done, worked or not.
 */
public abstract class BaseTask {

    public abstract void execute(ITaskFinishListener listener);

    public interface ITaskFinishListener {
        void onFinish(boolean success);
    }
}
