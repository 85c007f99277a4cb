/*
 * Fetches a remote status level, caches it and tells registered listeners through static calls.
 * init stores a config, builds the remote client and then decides whether to fetch: a cached
 * Finished result is replayed to listeners without a request, and anything else starts one. Each
 * response or error is saved under one preferences key before being parsed into a MirageTankType
 * for every listener, so getMirageTankType later reads the same value. Config, client and listener
 * list are shared static state.
 */
package com.lanrovan.android.miragetank;

import android.support.annotation.Keep;

import com.android.volley.Response;
import com.lanrovan.android.miragetank.entity.MirageTankResult;
import com.lanrovan.android.miragetank.network.MirageTankRemoteClient;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MirageTankSDK {

    public static String TAG = MirageTankSDK.class.getName();
    protected static final String MIRAGE_TANK_CACHE_KEY = "MIRAGE_TANK_CACHE_KEY";

    private static MirageTankRemoteClient mRemoteClient;
    private static MirageTankConfig mConfig;

    public static void init(MirageTankConfig config) {
        setMirageTankConfig(config);
    }

    /**
     * Works before init: a missing client is built from the existing config or from a default one.
     * Each call sends a new request.
     */
    public static void requestMirageTankForced() {
        if (mRemoteClient == null) {
            if (mConfig == null) {
                mConfig = new MirageTankConfig.Builder().build();
            }
            mRemoteClient = new MirageTankRemoteClient(mConfig);
        }

        mRemoteClient.requestStatus(new Response.Listener<MirageTankResult>() {
            @Override
            public void onResponse(MirageTankResult response) {
                handleResult(response);
            }

            public void handleResult(MirageTankResult result) {
                Log.debug(TAG, "onResponse：" + (result != null ? result.toJson() : "null"));
                // The result is cached before listeners run, so a listener calling
                // getMirageTankType sees the new value. A null result is saved as JSON null, which
                // reads back as null and so as UnKnown.
                MirageTankUtils.saveObject(MIRAGE_TANK_CACHE_KEY, result);
                notifyMirageTankType(parseMirageTankType(result));
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                Log.debug(TAG, "onError：" + (error != null ? error.getMessage() : "null"));
                // On failure a fresh default result replaces whatever was cached, including an
                // earlier Finished one.
                MirageTankUtils.saveObject(MIRAGE_TANK_CACHE_KEY, new MirageTankResult());
                notifyMirageTankType(MirageTankType.UnKnown);
            }
        });
    }

    /**
     * Only a cached Finished level skips the network. Pending, UnKnown and an empty cache all
     * start a forced request.
     */
    public static void shouldRequestMirageTank() {
        MirageTankType mirageTankType = MirageTankSDK.getMirageTankType();
        Log.debug(TAG, "MirageTankType: " + mirageTankType.getValue());

        if (MirageTankType.Finished.getValue() == mirageTankType.getValue()) {
            MirageTankSDK.notifyMirageTankType(mirageTankType);
        } else {
            requestMirageTankForced();
            Log.debug(TAG, "requestMirageTank");
        }
    }

    public static MirageTankConfig getMirageTankConfig() {
        return mConfig;
    }

    /**
     * Reads preferences on every call. An absent entry gives UnKnown.
     */
    public static MirageTankType getMirageTankType() {
        MirageTankResult result = MirageTankUtils.getObject(MIRAGE_TANK_CACHE_KEY, MirageTankResult.class);
        return parseMirageTankType(result);
    }

    /**
     * Duplicates are allowed, so a listener added twice is notified twice per call. A null entry
     * is stored but skipped when notifying.
     */
    public static void addMirageTankListener(OnMirageTankListener miragetankListener) {
        if (mList == null) {
            mList = new ArrayList<OnMirageTankListener>();
        }
        mList.add(miragetankListener);
    }

    public static void removeMirageTankListener(OnMirageTankListener miragetankListener) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        mList.remove(miragetankListener);
    }

    public static void clearMirageTankListener() {
        if (mList != null) {
            mList.clear();
        }
    }


    /**
     * Always replaces the client and runs the cache check at once. A listener added after init
     * therefore misses the immediate notification given for a cached Finished level.
     */
    protected static void setMirageTankConfig(MirageTankConfig config) {
        if (config == null) {
            mConfig = new MirageTankConfig.Builder().build();
        } else {
            mConfig = config;
        }
        mRemoteClient = new MirageTankRemoteClient(mConfig);
        MirageTankSDK.shouldRequestMirageTank();
    }

    /**
     * A null result, or any level equal to neither Finished nor Pending, becomes UnKnown. For
     * example, a cached level equal to Pending.getValue() yields Pending.
     */
    protected static MirageTankType parseMirageTankType(MirageTankResult mirageTankResult) {
        if (mirageTankResult == null) {
            return MirageTankType.UnKnown;
        } else if (mirageTankResult.level == MirageTankType.Finished.getValue()) {
            return MirageTankType.Finished;
        } else if (mirageTankResult.level == MirageTankType.Pending.getValue()) {
            return MirageTankType.Pending;
        } else {
            return MirageTankType.UnKnown;
        }
    }

    protected static List<OnMirageTankListener> mList;

    /**
     * Does nothing when no listener was ever added. Null entries are skipped.
     */
    protected static void notifyMirageTankType(MirageTankType mirageTankType) {
        if (mList == null || mList.isEmpty()) {
            return;
        }

        for (OnMirageTankListener miragetankListener : mList) {
            if (miragetankListener != null) {
                miragetankListener.onTypeChanged(mirageTankType);
            }
        }
    }

    /**
     * Called on every notify with the parsed type, even if the type is the same as last time.
     */
    public interface OnMirageTankListener {
        void onTypeChanged(MirageTankType mirageTankType);
    }

}
