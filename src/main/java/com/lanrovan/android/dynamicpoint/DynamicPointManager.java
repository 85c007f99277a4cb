/*
 * Lazily created singleton that ties together config loading, remote fetching and point matching.
 * Construction needs SDKManager's context to be an Application. The constructor registers the
 * lifecycle callback, builds the parser, which loads the saved config, and starts a fetch. A fetch
 * that saves a new file makes the parser reload. The match and lookup methods read the parser's
 * current lists on behalf of DPNeutronService.
 */
package com.lanrovan.android.dynamicpoint;

import android.app.Application;
import android.text.TextUtils;

import com.lanrovan.android.dynamicpoint.entity.CommonPointEntity;
import com.lanrovan.android.dynamicpoint.entity.CustomPointEntity;
import com.lanrovan.android.dynamicpoint.model.PointCallbackModel;
import com.lanrovan.android.dynamicpoint.updateconfig.RemoteClient;
import com.lanrovan.android.dynamicpoint.utils.ListUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DynamicPointManager {

    private ConfigParser configParser;
    private RemoteClient remoteClient;
    private DynamicPointConfigService configService;
    /**
     * volatile is needed for double-checked locking, so other threads see a fully built instance.
     */
    private static volatile DynamicPointManager instance;

    public static DynamicPointManager getInstance() {
        if (null == instance) {
            synchronized (DynamicPointManager.class) {
                if (null == instance) {
                    instance = new DynamicPointManager();
                }
            }
        }

        return instance;
    }

    private DynamicPointManager() {
        try {
            DPConstants.basePath = SDKManager.getInstance().getContext().getPackageName();
        } catch (NullPointerException e) {
            DPConstants.basePath = "";
        }
        configParser = new ConfigParser();
        remoteClient = new RemoteClient();
        // The cast requires the SDK context to be the Application; any other context type throws
        // ClassCastException here.
        Application app = (Application) SDKManager.getInstance().getContext();
        app.registerActivityLifecycleCallbacks(new DPActivityLifecycleCallback());
        // The constructor ends with a fetch, so init also starts the first download.
        updateConfig();
    }

    public static void init() {
        getInstance();
    }

    /**
     * Safe to call repeatedly; DynamicPointConfigService skips calls inside its five-hour window.
     */
    public void updateConfig() {
        if (configService == null) {
            configService = new DynamicPointConfigService();
        }
        configService.fetchConfig(SDKManager.getInstance().getContext(), getRemoteClient(), new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            // Fetch and save errors are ignored, and the current config stays in use.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                onConfigFetched(aBoolean);
            }

            public void onConfigFetched(Boolean fetched) {
                // Only a saved config triggers a reload; false means the response was rejected.
                if (fetched) {
                    getConfigParser().loadConfig();
                }
            }
        });
    }

    /**
     * The first common point whose url occurs within the given url wins; an entry with an empty
     * url matches any non-empty url.
     */
    PointCallbackModel matchCommonPoint(String url) {
        for (CommonPointEntity commonPointEntity : getConfigParser().getCommonPoints()) {
            if (!TextUtils.isEmpty(url) && url.contains(commonPointEntity.url)) {
                PointCallbackModel pointCallbackModel = new PointCallbackModel();
                // needUpload is a string, and any non-empty value enables upload.
                pointCallbackModel.uploadEnabled = !TextUtils.isEmpty(commonPointEntity.needUpload);
                // Fields are renamed on the way out: key becomes action, action becomes target,
                // type becomes value and id becomes label.
                if (!TextUtils.isEmpty(commonPointEntity.key)) {
                    pointCallbackModel.action = commonPointEntity.key;
                }
                if (!TextUtils.isEmpty(commonPointEntity.action)) {
                    pointCallbackModel.target = commonPointEntity.action;
                }
                if (!TextUtils.isEmpty(commonPointEntity.type)) {
                    pointCallbackModel.value = commonPointEntity.type;
                }
                if (!TextUtils.isEmpty(commonPointEntity.id)) {
                    pointCallbackModel.label = commonPointEntity.id;
                }
                return pointCallbackModel;
            }
        }
        return null;
    }

    /**
     * Every matching custom point is collected, unlike the common match. The plain fields end up
     * holding the last match's values, while the script covers all matches in list order.
     */
    PointCallbackModel matchCustomPoint(String url) {
        List<CustomPointEntity> customPointEntityList = new ArrayList<>();
        PointCallbackModel pointCallbackModel = new PointCallbackModel();
        for (CustomPointEntity customPointEntity : getConfigParser().getCustomPoints()) {
            if (!TextUtils.isEmpty(url) && url.contains(customPointEntity.url)) {
                if (!TextUtils.isEmpty(customPointEntity.key)) {
                    pointCallbackModel.action = customPointEntity.key;
                }
                if (!TextUtils.isEmpty(customPointEntity.action)) {
                    pointCallbackModel.target = customPointEntity.action;
                }
                pointCallbackModel.uploadEnabled = !TextUtils.isEmpty(customPointEntity.needUpload);
                if (!TextUtils.isEmpty(customPointEntity.type)) {
                    pointCallbackModel.value = customPointEntity.type;
                }
                if (!TextUtils.isEmpty(customPointEntity.id)) {
                    pointCallbackModel.label = customPointEntity.id;
                }
                customPointEntityList.add(customPointEntity);
            }
        }

        // With no match, category stays unset and DPNeutronService reports no match.
        if (!ListUtils.isEmpty(customPointEntityList)) {
            String script = getConfigParser().buildInjectScript(customPointEntityList);
            pointCallbackModel.category = script;
        }
        return pointCallbackModel;
    }


    CustomPointEntity findCustomPointByEventId(String eventId) {
        for (CustomPointEntity customPointEntity : getConfigParser().getCustomPoints()) {
            if (TextUtils.equals(customPointEntity.key, eventId)) {
                return customPointEntity;
            }
        }

        return null;
    }

    /**
     * synchronized lazy getter, so concurrent callers cannot build two parsers.
     */
    private synchronized ConfigParser getConfigParser() {
        if (configParser == null) {
            configParser = new ConfigParser();
        }
        return configParser;
    }

    private RemoteClient getRemoteClient() {
        if (remoteClient == null) {
            remoteClient = new RemoteClient();
        }
        return remoteClient;
    }


    public String getConfigVersion() {
        if (configParser == null) {
            configParser = new ConfigParser();
        }
        return configParser.getVersion();
    }
}
