/*
 * Registers four named handlers with PigeonManager; SocialSecurityMineSDKManager.start calls
 * register. The class given with each name is what its handler casts the payload to, and the two
 * handlers given null ignore the payload. Handlers reply through the PigeonPromise, but several
 * paths return without resolving it, so callers cannot count on a reply.
 */
package com.lanrovan.android.socialsecurity.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.socialsecurity.bridge.data.UrlData;
import com.lanrovan.android.socialsecurity.bridge.utils.StorageUtils;
import com.lanrovan.android.socialsecurity.mine.component.BaseDialog;
import com.lanrovan.android.socialsecurity.mine.data.CacheData;
import com.lanrovan.android.socialsecurity.mine.data.Logout;

import java.util.HashMap;
import java.util.Map;

public class SocialSecurityMineSDKPigeon {
    public static final String className = SocialSecurityMineSDKPigeon.class.getName();

    public static void register() {
        PigeonManager.getInstance().register("ss_logout_view_pigeon", null, new PigeonListening() {
            @Override
            public void run(final Activity activity, Object o, final PigeonPromise promise) {
                // A null or finishing activity skips the dialog and leaves the promise unresolved.
                if (activity != null && !activity.isFinishing()) {
                    // dialog and promise are final because the button listeners capture them.
                    final BaseDialog dialog = new BaseDialog(activity);
                    dialog.setContent("确定退出登录？");
                    dialog.setNegativeText("取消");
                    dialog.setPositiveText("退出");
                    dialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel resolves with Logout(false) and confirm with Logout(true);
                            // each resolves before dismissing the dialog.
                            Logout logout = new Logout(false);
                            promise.resolve(logout);
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Logout logout = new Logout(true);
                            promise.resolve(logout);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }


            }
        });
        PigeonManager.getInstance().register("ssk_fetch_cache_data", CacheData.class, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise promise) {
                fetchCacheData(activity, (CacheData) o, promise);
            }

            public void fetchCacheData(Activity activity, CacheData cacheData, PigeonPromise promise) {
                // A null payload returns without resolving the promise.
                if (cacheData == null) {
                    return;
                }
                try {
                    // Resolves with the stored string for the payload's key; if the lookup throws,
                    // the trace is printed and the promise stays unresolved.
                    promise.resolve(StorageUtils.getString(cacheData.key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        PigeonManager.getInstance().register("ssk_fetch_cache_city", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise promise) {
                // Fully qualified because the bridge package's StorageUtils is the one imported;
                // this other one reads the LocationMiddleCity entry.
                String cityJson = com.lanrovan.android.socialsecurity.support.utils.StorageUtils.getString("LocationMiddleCity");
                // The reply is always a one-entry map under city, whatever value the read
                // returned.
                Map<String, String> result = new HashMap<>();
                result.put("city", cityJson);
                promise.resolve(result);
            }
        });

        PigeonManager.getInstance().register("ss_neutron_by_main_activity", UrlData.class, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise promise) {
                handleNeutronUrl(activity, (UrlData) o, promise);
            }

            public void handleNeutronUrl(Activity activity, UrlData urlData, PigeonPromise promise) {
                // Empty or missing URLs are dropped; no path in this handler resolves the promise.
                if (urlData == null || TextUtils.isEmpty(urlData.url)) {
                    return;
                }
                // Routing uses the activity stored through setActivity, not the caller's activity.
                Activity mainActivity = SocialSecurityMineSDKManager.getInstance().getActivity();
                if (mainActivity == null) {
                    return;
                }
                // The stored activity is passed both to NeutronProviders.of and to route, with no
                // callback.
                NeutronProviders.of(mainActivity).route(urlData.url, mainActivity, (INeutronCallBack) null);
            }
        });
    }
}
