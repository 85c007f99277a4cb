package com.lanrovan.android;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.socialsecurity.mode.Constant;
import com.lanrovan.socialsecurity.mode.module.TabIndex;
import com.lanrovan.socialsecurity.mode.module.TabIndexConfig;

/**
 * The app's own routes: the pages of the home tabs that no SDK gives, and the selection of the
 * home and community tabs.
 */
@Keep
public class SocialSecurityAppNeutronService {

    /**
     * The page of a tab whose own page could not be had: a blank one.
     */
    @Target("a-social-security_neutron_default_page_1513755452926_1")
    public Fragment fetchNeutronDefaultFragment(Activity activity, String params, INeutronCallBack callBack) {
        return new Fragment();
    }

    /**
     * The loan tab: the loan list's React Native page.
     */
    @Target("a-social-security_getOfaFragment_1532599315759_1")
    public Fragment fetchOFAFragment(Activity activity, String params, INeutronCallBack callBack) {
        Bundle bundle = new Bundle();
        bundle.putString("rn_module", "@wac/sdk-social-security-loan-list");
        bundle.putString("rn_page", "loan-list");
        WacReactFragment fragment = new WacReactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The home tab was selected: tracked.
     */
    @Target("a-social-security_select_home_tab_1507720869128_1")
    public void selectedHomeTab(Activity activity, String params, INeutronCallBack callBack) {
        PointSDK.onEvent("click_home_tab");
        Skyline.track("click_home_tab");
    }

    /**
     * Selects the tab that shows the community page; the callback hears whether there is one.
     */
    @Target("social-security-bridge_communityPage_1534841429906_1")
    public void selectCommunityTab(final Activity activity, String params, final INeutronCallBack callBack) {
        NeutronProviders.from(activity).start("nt://sdk-warehouse/get-tab-bar-info", activity, new INeutronCallBack() {
            @Override
            public void onDone(String info) {
                TabIndexConfig config = new Gson().fromJson(info, TabIndexConfig.class);
                if (config != null && config.info != null) {
                    for (TabIndex tab : config.info) {
                        if (tab.neutron != null && tab.neutron.startsWith(Constant.NEUTRON_COMMUNITY_TAB)) {
                            NeutronProviders.from(activity).start("nt://sdk-warehouse/select-tab?index=" + tab.index, activity, callBack);
                            return;
                        }
                    }
                }
                onError(new NeutronError(1001, "no community tab"));
            }

            @Override
            public void onError(NeutronError neutronError) {
                if (callBack != null) {
                    callBack.onError(neutronError);
                }
            }
        });
    }
}
