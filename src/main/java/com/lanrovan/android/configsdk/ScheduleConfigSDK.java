/*
 * Central static entry point of the config SDK: it keeps scheduled tasks by key, exposes the wax
 * list from BuildSDKManage, tracks the currently selected SDK by name, and lazily loads
 * wax-info.json from assets. The parsed WaxInfos supplies the candle task ID that buildCachePath
 * puts into every cache path, so getConfigFile and getCachePath resolve under a folder of cache
 * name, app version and task ID. The context always comes from SDKManager, which must be set up
 * before any of these methods run.
 */
package com.lanrovan.android.configsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.configsdk.common.BuildSDKManage;
import com.lanrovan.android.configsdk.schedule.Task;
import com.lanrovan.android.configsdk.vo.CurrentSDKInfo;
import com.lanrovan.android.configsdk.vo.SDKInfoManage;
import com.lanrovan.android.configsdk.vo.SdkInfo;
import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.vo.WaxInfos;
import com.lanrovan.android.trinityconfig.utils.FileUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

@Public
public class ScheduleConfigSDK {
    /**
     * 存放任务
     */
    static Map<String, Task> taskMap = new HashMap<>();
    private static CurrentSDKInfo currentSdkInfo = null;
    protected static volatile WaxInfos waxInfos = null;

    /**
     * 开启任务
     */
    public static void schedule(ScheduleConfig config) {
        // A second schedule with the same key updates and restarts the existing task instead of
        // creating a parallel one.
        Task task = taskMap.get(config.key);
        if (task == null) {
            //新建
            task = new Task(config);
            taskMap.put(config.key, task);
        } else {
            //更新
            task.update(config);
        }
        task.start();
    }

    public static Task createTask(ScheduleConfig config) {
        // Unlike schedule, the task is neither stored in taskMap nor started.
        return new Task(config);
    }

    public static Context getContext() {
        return SDKManager.getInstance().getContext();
    }


    private static final Func1<SDKInfoManage, List<WaxInfo>> toWaxList = new Func1<SDKInfoManage, List<WaxInfo>>() {
        @Override
        public List<WaxInfo> call(SDKInfoManage sdkInfoManage) {
            if (sdkInfoManage != null) {
                return sdkInfoManage.waxList;
            }

            // A null manage object maps to an empty list instead of null.
            return Collections.emptyList();
        }
    };

    public static Observable<List<WaxInfo>> getWaxList() {
        return BuildSDKManage.getInstance().getSdkInfo().map(toWaxList);
    }

    public static void setCurrentSdk(final String afterFileName){
        if (TextUtils.isEmpty(afterFileName)){
            // An empty or null name clears the selection at once; any other name is resolved
            // later, when the subscription below delivers the SDK info.
            currentSdkInfo = null;
        }else{
            BuildSDKManage.getInstance().getSdkInfo().subscribe(new Subscriber<SDKInfoManage>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                   e.printStackTrace();
                }

                @Override
                public void onNext(SDKInfoManage sdkInfoManage) {
                    updateCurrentSdk(sdkInfoManage);
                }
                public void updateCurrentSdk(SDKInfoManage sdkInfoManage) {
                    if(sdkInfoManage == null){
                        return;
                    }

                    // The wax list is searched before the mod list, so a name present in both
                    // takes the wax entry's version.
                    for (WaxInfo waxInfo : sdkInfoManage.waxList) {
                        if (afterFileName.equals(waxInfo.name)) {
                            currentSdkInfo = new CurrentSDKInfo(waxInfo.name, waxInfo.version);
                            return;
                        }
                    }
                    for (SdkInfo sdkInfo : sdkInfoManage.modList) {
                        if (afterFileName.equals(sdkInfo.name)) {
                            currentSdkInfo = new CurrentSDKInfo(sdkInfo.name, sdkInfo.version);
                            return;
                        }
                    }

                    // 说明currentSdkInfo 没有找到
                    currentSdkInfo = null;
                }
            });
        }
    }

    public static WaxInfos getWaxInfos() {
        //静态懒加载，双重校验
        if(waxInfos == null){
            // Double-checked locking: the volatile field publishes the parsed object to other
            // threads, and the second test stops two threads from both parsing. If reading or
            // parsing fails the field stays null and the next call tries again.
            synchronized (ScheduleConfigSDK.class){
                if(waxInfos == null){
                    Application context = (Application) getContext().getApplicationContext();
                    try {
                        byte[] bytes = FileUtil.readBytes(context.getResources().getAssets().open("wax-info.json"));
                        // The bytes are decoded with the platform default charset.
                        String manageInfoConfigStr = new String(bytes);
                        Gson gson = new Gson();
                        waxInfos = gson.fromJson(manageInfoConfigStr, WaxInfos.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        return waxInfos;
    }

    /**
     * 存取拉丝配置后的文件
     */
    synchronized public static File getConfigFile(String cacheName) {
        String configPathTmp = buildCachePath(cacheName);
        Application context = (Application) getContext().getApplicationContext();
        return FileUtils.getFile(context, configPathTmp);
    }

    private static String buildCachePath(String cacheName){
        String taskId = "0";
        // The task ID defaults to "0" when the asset or its candle task ID is missing.
        if(getWaxInfos() != null && getWaxInfos().getCandleTaskID() != null){
            taskId = getWaxInfos().getCandleTaskID();
        }
        // Example: cache name trinity-config, app version 3.1 and task ID 42 give
        // trinity-config/3.1/42, so a new app version or task ID points to a fresh folder.
        String configPathTmp = cacheName + "/" + SDKManager.getInstance().getAppVersion() + "/" + taskId;
        return configPathTmp;
    }

    public static String getCachePath(String cacheName){
        String configPathTmp = buildCachePath(cacheName);

        Application context = (Application) getContext().getApplicationContext();
        // Resolved under the app's files directory, not the cache directory.
        File file = new File(FileUtil.getFilesDir(context), configPathTmp);
        return file.getAbsolutePath();
    }
}
