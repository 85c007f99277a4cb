/*
 * Turns a router request into a launch of the React Native host activity. The request URL is
 * mapped to a target: the target's host becomes the module and its first path segment becomes the
 * page. Request parameters are copied into the intent as string extras. The activity is started
 * here, either directly or through RxActivityResult when the request carries a callback, and the
 * method always returns null.
 */
package com.lanrovan.android.rn.bridge.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterCallBack;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class NeutronRegisterCallback implements RegisterCallBack {
    private static final String TAG = "RNRegisterCallback";

    @Override
    public Intent callback(final IBundle iBundle) {
        final String source = iBundle.getUrl();
        String target = NeutronManage.getInstance().getTarget(source);
        if (TextUtils.isEmpty(target)) {
            Log.w(TAG, "target is null");
            return null;
        }

        Uri uri = Uri.parse(target);

        if (TextUtils.isEmpty(uri.getHost())) {
            Log.e(TAG, "invalid moduleName " + target);
            return null;
        }

        String module = uri.getHost();

        List<String> paths = uri.getPathSegments();

        if (paths.size() <= 0) {
            Log.e(TAG, "invalid target:" + target);
            return null;
        }

        module = "@wac/" + module;
        String page = paths.get(0);

        Intent intent = WacReactActivity.create(iBundle.getActivity(), module);

        // Each parameter becomes a String extra, and String.valueOf turns a null value into the
        // text "null".
        Map<String, String> maps = new Params(iBundle.getParams()).getMap();

        Set<String> keys = maps.keySet();

        for (String key : keys) {
            intent.putExtra(key, String.valueOf(maps.get(key)));
        }

        // This is written after the parameter loop, so a parameter also named rn_page is
        // overwritten by the page from the path.
        intent.putExtra("rn_page", page);

        // With no result callback the page is only started. Otherwise onDone runs only when the result code
        // equals RESULT_OK and gets the "__RESULT__" extra; other outcomes report nothing.
        if (iBundle.getCallback() == null) {
            iBundle.getActivity().startActivity(intent);
        } else {
            RxActivityResult.on(iBundle.getActivity())
                    .startIntent(intent)
                    .subscribe(new SimpleSubscriber<Result<Activity>>() {
                        @Override
                        public void onNext(Result<Activity> o) {
                            if (o.resultCode() == Activity.RESULT_OK) {
                                iBundle.getCallback().onDone(o.data().getStringExtra("__RESULT__"));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            iBundle.getCallback().onError(new Error(e.getMessage(), e));
                        }
                    });

        }
        return null;
    }

}
