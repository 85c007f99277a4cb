/*
 * Keeps a process-wide set of allowed host names. The set is filled from a JSON file in the app's
 * files directory or, if that yields nothing, from a built-in default list. init() loads the set;
 * syncWhiteList() downloads a fresh file to the same path, then reloads the set and calls every
 * registered listener with true. All state is static, so the single instance from get() is only a
 * handle to it.
 */
package com.android.wacai.webview.helper;

import com.android.volley.Request;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 白名单域名管理
 */
public class HostWhiteListManager {

    private static Set<String> sHost = new HashSet<>();

    private static List<Action1<Boolean>> sWhiteListChangedListeners = new ArrayList<>();

    private static HostWhiteListManager sInstance = new HostWhiteListManager();

    /**
     * Computed when the class loads, so SDKManager must already hold a context by the time this
     * class is first used.
     */
    private static String sHostFilePath = FileUtil.getFilesDir(SDKManager.getInstance().getContext()).getAbsolutePath() + "/app.host";

    private HostWhiteListManager() {
    }

    public static HostWhiteListManager get() {
        return sInstance;
    }

    public void init() {
        fillHosts();
    }

    /**
     * Returns a new array of the current hosts; it is empty until init() or a finished download
     * fills the set.
     */
    public String[] getAll() {
        return sHost.toArray(new String[]{});
    }

    public void addWhiteListChangedListener(Action1<Boolean> action) {
        sWhiteListChangedListeners.add(action);
    }

    private void onWhiteListChanged() {
        for (Action1<Boolean> action : sWhiteListChangedListeners) {
            action.call(true);
        }
    }

    /**
     * The response listener runs only after a successful download; a failure is just logged and
     * leaves the current set as it is.
     */
    public void syncWhiteList() {
        Request request = new DownloadRequestBuilder()
            .setUrl("https://dyn.cdn.example/trinity/white-list.json")
            .setResponseListener((pathDF) -> onDownloadFinished(this, pathDF))
            .setErrorListener(new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    Log.e("HostWhiteListManager", "download failed:", error);
                }
            })
            .setTarget(sHostFilePath)
            .build();
        VolleyTools.getHeavyTrafficQueue().add(request);
    }

    /**
     * Reloads before notifying, so listeners that call getAll() see the new hosts.
     */
    static void onDownloadFinished(HostWhiteListManager self, String pathDF) {
        Log.info("HostWhiteListManager", "download finish:" + pathDF);
        self.fillHosts();

        self.onWhiteListChanged();
    }

    private void fillHosts() {

        // Clearing first means hosts missing from a new file are dropped rather than merged.
        sHost.clear();
        File file = new File(sHostFilePath);
        if (file.exists()) {
            List<String> list = parseHostFile(file);
            sHost.addAll(list);
        }

        // A missing file, unparseable JSON or an empty list all lead to the defaults.
        if (sHost.isEmpty()) {
            fillDefault();
        }
    }

    /**
     * Expects a JSON object whose "list" member is an array of strings; on a JSON error the hosts
     * read up to that point are returned.
     */
    private List<String> parseHostFile(File file) {
        List<String> list = new ArrayList<>();
        String content = FileUtil.readString(file.getAbsolutePath());
        try {
            JSONObject obj = new JSONObject(content);
            JSONArray array = obj.getJSONArray("list");
            int length = array.length();
            if (array != null) {
                for (int i = 0; i < length; i++) {
                    list.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
        }

        return list;
    }

    /**
     * 默认白名单
     */
    private void fillDefault() {
        sHost.add("lender-a.example");
        sHost.add("lender-b.example");
        sHost.add("data-partner.example");
        sHost.add("fund.example");
        sHost.add("clouddn.com");
        sHost.add("cardapp.example");
        sHost.add("cdn.example");
        sHost.add("quickloan.example");
        sHost.add("cards.example");
        sHost.add("app.example");
        sHost.add("app-info.example");
        sHost.add("app-test.example");
        sHost.add("app-dev.example");
        sHost.add("corp.example");
        sHost.add("app-cloud.example");
        sHost.add("app365-comcn.example");
        sHost.add("app365-net.example");
        sHost.add("app365-cn.example");
        sHost.add("app-cn.example");
        sHost.add("app365.example");
        sHost.add("www.loanpartner.example");
        sHost.add("corptech.example");
        sHost.add("partner-x.example");

    }
}
