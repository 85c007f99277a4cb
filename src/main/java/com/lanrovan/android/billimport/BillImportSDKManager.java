package com.lanrovan.android.billimport;

import android.app.Activity;

import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.billimport.listener.BIAllStatusManager;
import com.lanrovan.android.billimport.listener.BillImportListener;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkmanuallogin.SDKManualLoginSDK;

import java.util.HashMap;

/**
 * The bill import SDK: its host listener, the callbacks of running import flows by name
 * ("import_call_back"), and the links its screens open.
 */
public class BillImportSDKManager {

    /** The host runs on the test environment; set before {@link #init()}. */
    public static boolean isTestEnvironment;

    private static final BillImportSDKManager instance = new BillImportSDKManager();

    private BillImportListener listener;
    private final HashMap<String, INeutronCallBack> callBackMap = new HashMap<>();
    private final LinkHandler linkHandler = new LinkHandler() {
        @Override
        public void openLink(Activity activity, String url) {
            if (listener != null) {
                listener.handleUrl(activity, url);
            } else {
                WebViewSDK.openWebView(activity, url);
            }
        }
    };

    public static BillImportSDKManager getInstance() {
        return instance;
    }

    /**
     * Starts the SDKs the import uses: the manual card SDK fetches its bank list.
     */
    public static void init() {
        SDKManualLoginSDK.init();
    }

    /** Sets the host's listener. */
    public void setListener(BillImportListener listener) {
        this.listener = listener;
    }

    public BillImportListener getListener() {
        return listener;
    }

    public HashMap<String, INeutronCallBack> getCallBackMap() {
        return callBackMap;
    }

    public LinkHandler getLinkHandler() {
        return linkHandler;
    }

    /**
     * Answers the JSON of all import states, by account or entry id.
     */
    public void fetchAllStatus(INeutronCallBack callBack) {
        callBack.onDone(BIAllStatusManager.getInstance().refreshStatus().toString());
    }

    /**
     * Opens a link of the import screens: through the host's listener, else in the web view.
     */
    public interface LinkHandler {
        void openLink(Activity activity, String url);
    }
}
