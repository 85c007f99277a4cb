/*
 * Settles the three H5 page paths (list, query and detail) used in production. initH5Paths reads
 * them from DJStorageSDK. If any is missing, it refills all three from the bundled
 * h5-query-config.json, falls back to built-in defaults for each path still empty, and stores the
 * result. It then publishes the paths to WacEnvironment for the production environment and calls
 * fetchRemotePaths. On success that request overwrites each stored and published path the server
 * returns, so remote values apply both now and on later runs.
 */
package com.lanrovan.socialsecurity.util;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.dj.storage.DJStorageSDK;
import com.lanrovan.android.envmanagersdk.Env;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.socialsecurity.HostDelegate;
import com.lanrovan.socialsecurity.mode.module.H5Path;
import com.lanrovan.socialsecurity.mode.module.H5QueryResult;
import com.lanrovan.socialsecurity.remote.RemoteClient;
import com.lanrovan.socialsecurity.remote.handle.ResponseHandle;

import java.io.InputStream;

import org.json.JSONObject;

public class PathManager {

    public static void initH5Paths(Application application) {
        String list = DJStorageSDK.get("SS_KEY_H5_LIST_PATH");
        String query = DJStorageSDK.get("SS_KEY_H5_QUERY_PATH");
        String detail = DJStorageSDK.get("SS_KEY_H5_DETAIL_PATH");
        // If even one key is missing, all three are reread. For example, with only detail absent,
        // the stored list and query values are replaced by those from the asset file.
        if (TextUtils.isEmpty(list) || TextUtils.isEmpty(query) || TextUtils.isEmpty(detail)) {
            JSONObject config = null;
            try {
                InputStream resource = application.getResources().getAssets().open("h5-query-config.json");
                String content = FileUtils.getString(resource);
                resource.close();
                if (!TextUtils.isEmpty(content)) {
                    config = new JSONObject(content);
                }
            } catch (Exception e) {
                Log.e("PathManager", "failed to read h5-query-config.json", e);
            }

            // optString returns an empty string for an absent key, so such a key falls through to
            // the defaults below.
            if (config != null) {
                list = config.optString("cardlist");
                query = config.optString("query");
                detail = config.optString("detail");
            }

            if (TextUtils.isEmpty(list)) {
                list = "/socialsdk-v2/entry?lanrovanClientNav=0&needDetail=1";
            }
            if (TextUtils.isEmpty(query)) {
                query = "/socialsdk-v2/location-middle?lanrovanClientNav=0&needDetail=1";
            }

            if (TextUtils.isEmpty(detail)) {
                detail = "/socialsdk-v2/ss-list?lanrovanClientNav=0&needDetail=1";
            }

            DJStorageSDK.put("SS_KEY_H5_LIST_PATH", list);
            DJStorageSDK.put("SS_KEY_H5_QUERY_PATH", query);
            DJStorageSDK.put("SS_KEY_H5_DETAIL_PATH", detail);
        }

        // Runs on every call, whether the values came from storage or were just computed.
        WacEnvironment.setValue("SS_KEY_H5_LIST_PATH", Env.PRODUCTION, list);
        WacEnvironment.setValue("SS_KEY_H5_QUERY_PATH", Env.PRODUCTION, query);
        WacEnvironment.setValue("SS_KEY_H5_DETAIL_PATH", Env.PRODUCTION, detail);

        // The remote fetch runs on every call, even when all three values were already stored.
        fetchRemotePaths();
    }

    public static void fetchRemotePaths() {
        RemoteClient.postJsonRequestCopy(
                HostDelegate.h5QueryHost + "/dj-config-server/api/getSSAddress",
                H5QueryResult.class,
                new ResponseHandle<H5QueryResult>() {
                    @Override
                    public void onSuccess(H5QueryResult r) {
                        H5Path config;
                        // A null result or config leaves every current path as it is.
                        if (r == null || (config = r.config) == null) {
                            return;
                        }

                        // Empty remote fields leave that path untouched, so a partial response
                        // updates only the fields it carries.
                        if (!TextUtils.isEmpty(config.cardList)) {
                            DJStorageSDK.put("SS_KEY_H5_LIST_PATH", config.cardList);
                            WacEnvironment.setValue("SS_KEY_H5_LIST_PATH", Env.PRODUCTION, config.cardList);
                        }

                        if (!TextUtils.isEmpty(config.query)) {
                            DJStorageSDK.put("SS_KEY_H5_QUERY_PATH", config.query);
                            WacEnvironment.setValue("SS_KEY_H5_QUERY_PATH", Env.PRODUCTION, config.query);
                        }

                        if (!TextUtils.isEmpty(config.detail)) {
                            DJStorageSDK.put("SS_KEY_H5_DETAIL_PATH", config.detail);
                            WacEnvironment.setValue("SS_KEY_H5_DETAIL_PATH", Env.PRODUCTION, config.detail);
                        }

                        Log.d("PathManager", "getSSAddress success");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors are only logged; the stored and published paths stay as they
                        // were.
                        Log.d("PathManager", "getSSAddress error: " + msg);
                    }
                }
        );
    }
}
