/*
 * Keeps one BLProgressAllTime per task key in timesByKey and creates it on first lookup. A task's
 * pause bookkeeping therefore persists across ProgressManager calls until removeProgressTime drops
 * it, and removing an absent key does nothing.
 */
package com.lanrovan.sdk.billbase.progress;

import java.util.HashMap;

public class ProgressEbankStopTime {

    public HashMap<String,BLProgressAllTime> timesByKey = new HashMap<String,BLProgressAllTime>();

    public BLProgressAllTime getProgressTime(String tasKey){
        if(timesByKey.get(tasKey) == null){
            timesByKey.put(tasKey,new BLProgressAllTime());
        }
        return timesByKey.get(tasKey);
    }


    public void removeProgressTime(String tasKey){
        if(timesByKey.get(tasKey)==null){
            return;
        }

        timesByKey.remove(tasKey);
    }

}
