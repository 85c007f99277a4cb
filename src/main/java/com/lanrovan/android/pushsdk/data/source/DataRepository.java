/*
 * Keeps stored push tokens in step with the server. A token enters through savePushInfo, which
 * skips unchanged tokens, stores the rest and starts uploadPushInfo. That method compares the
 * stored app record with the SDKManager values, marks every token unsent on any change, then posts
 * each unsent token. All storage goes through LocalDataSource, whose reads return fresh copies, so
 * every change must be saved back explicitly. A token stays unsent until its own request succeeds,
 * so a failed one is tried again on the next upload pass.
 */
package com.lanrovan.android.pushsdk.data.source;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.lanrovan.android.pushsdk.data.AppInfo;
import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.android.pushsdk.data.SdkInfo;
import com.lanrovan.android.pushsdk.data.source.local.LocalDataSource;
import com.lanrovan.android.pushsdk.data.source.remote.PushIdRequest;
import com.lanrovan.android.pushsdk.data.source.remote.RemoteDataSource;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataRepository {

    private static DataRepository instance;

    private RemoteDataSource remoteDataSource = null;
    private LocalDataSource localDataSource = null;

    private DataRepository(RemoteDataSource remoteDataSource
            , LocalDataSource localDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    /**
     * Created lazily on the first call, wired to the shared remote and local sources; later calls
     * return the same object.
     */
    public static DataRepository getInstance() {
        if (instance == null) {
            instance = new DataRepository(RemoteDataSource.getInstance()
                    , LocalDataSource.getInstance());
        }
        return instance;
    }

    public void uploadPushInfo() {

        // These two reads each parse storage separately, so appInfo and the map are independent
        // copies and changes to them last only when saved.
        AppInfo appInfo = localDataSource.getSdkInfo().getAppInfo();
        HashMap<Integer,PushInfo> pushInfoHashMap = localDataSource.getSdkInfo().getPushInfoMap();

        Log.debug("uploadPushInfo","local appInfo:" + appInfo.toString());

        // On a user, version or device change, the stored record is replaced by the current
        // SDKManager values before any token is sent.
        if(isAppInfoChanged(appInfo)) {
            appInfo.setUserID(SDKManager.getInstance().getHostConfig().getUserId());
            appInfo.setAppVersion(SDKManager.getInstance().getAppVersion());
            appInfo.setDeviceId(SDKManager.getInstance().getDeviceId());
            Log.debug("uploadPushInfo","appInfo has change:" + appInfo.toString());
            localDataSource.saveAppInfo(appInfo);

            //appInfo有变化，则把所有pushInfo的hasUpload置为false，重新上传
            Iterator iterator = pushInfoHashMap.entrySet().iterator();
            // Flags are cleared in this map and in storage, so the pass below sends every entry.
            // Each entry is persisted as uploaded only when its own request succeeds.
            while(iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry)iterator.next();
                PushInfo pushInfoTemp = (PushInfo)mapEntry.getValue();
                pushInfoTemp.setHasUpload(false);
            }
            // Storage is reread so the app record saved just above is kept; its map entries are
            // then overwritten with the cleared copies before saving.
            SdkInfo sdkInfo = localDataSource.getSdkInfo();
            sdkInfo.getPushInfoMap().putAll(pushInfoHashMap);
            localDataSource.saveSdkInfo(sdkInfo);
        }

        // Works on the local map, so after a change every entry is sent; without a change only the
        // entries still unsent are sent.
        postAllNeedPush(pushInfoHashMap);
    }


    /** 检查AppInfo是否有变化 */
    private boolean isAppInfoChanged(AppInfo appInfo) {
        // Any one field differing counts as a change; for example, a new app version alone still
        // forces every token to be resent.
        if (appInfo.getUserID() != SDKManager.getInstance().getHostConfig().getUserId()
               ||!appInfo.getAppVersion().equals(SDKManager.getInstance().getAppVersion())
               ||!appInfo.getDeviceId().equals(SDKManager.getInstance().getDeviceId())) {
            return true;
        }
        return false;
    }

    //批量上传app的所有的推送ID
    private void postAllNeedPush(HashMap<Integer,PushInfo> pushInfoMap) {
        Iterator iterator = pushInfoMap.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            PushInfo pushInfoTemp = (PushInfo)mapEntry.getValue();
            Log.debug("postAllNeedPush","PushInfo:" + pushInfoTemp.toString());
            // Entries the server already accepted are skipped. Requests are asynchronous, so this
            // loop does not wait for any result.
            if (!pushInfoTemp.getHasUpload()) {
                postPushInfo(pushInfoTemp);
            }
        }
    }

    //单条push info的推送
    private void postPushInfo(@NonNull final PushInfo pushInfo) {
        PushIdRequest pushIdRequest = pushInfo.toPushIdRequest();
        Log.debug("postPushInfo","pushIdRequest:" + pushIdRequest.toString());
        remoteDataSource.uploadPushID(pushIdRequest
                , new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        markUploaded(response);
                    }

                    //上传成功
                    public void markUploaded(String response) {
                        pushInfo.setHasUpload(true);
                        // savePushInfo rereads storage and replaces only the entry for this
                        // channel type, so other channels saved meanwhile are kept.
                        localDataSource.savePushInfo(pushInfo);
                    }
                }
                //err
                , new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        error.printStackTrace();
                        Log.debug("postPushInfo","onErrorResponse ErrMsg:" + error.getErrMsg() +
                                ",ErrCode:" + error.getErrCode());
                    }
                });
    }

    public void savePushInfo(@NonNull PushInfo pushInfo) {

        Log.debug("uploadPushInfo","pushInfo:" + pushInfo.toString());

        PushInfo tempPushInfo = localDataSource.getSdkInfo().getPushInfo(
                pushInfo.getChannelType());

        // Same token on the same channel means nothing is saved and no upload pass runs. For
        // example, if channel 4 is stored with token a, receiving a again returns here.
        if (tempPushInfo != null) {
            if (pushInfo.getPushId().equals(tempPushInfo.getPushId())) {
                //token 没有变化，无须更新
                return;
            }
        }

        // A new or changed token replaces its channel's entry with the flag false. The upload pass
        // that follows also retries any other unsent channels.
        localDataSource.savePushInfo(pushInfo);

        uploadPushInfo();
    }
}
