package com.lanrovan.android.neutron;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.warehouse.TabBar;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's route social-security-bridge/communityPage through the route table: the app's service
 * selects the tab that shows the community page, through the tab bar's routes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRoutesTest {

    @Before
    public void setUp() {
        TestHost.init();
        NeutronManage.routeTable = "com.lanrovan.android.neutron.NeutronManages";
        NeutronManage.getInstance().routes = null;
    }

    @After
    public void tearDown() {
        NeutronManage.getInstance().routes = null;
    }

    @Test
    public void communityRouteSelectsTheCommunityTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabBar tabBar = new TabBar(activity);
        activity.setContentView(tabBar);
        tabBar.init("{\"tabs\":[{\"index\":0,\"title\":\"home\"},"
                + "{\"index\":1,\"neutron\":\"nt://social-security-home-page/communityPage\",\"title\":\"community\"}]}",
                activity.getSupportFragmentManager());
        final List<String> answers = new ArrayList<>();

        NeutronProviders.of(activity).route("nt://social-security-bridge/communityPage", activity, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                answers.add(result);
            }

            @Override
            public void onError(NeutronError error) {
                answers.add(error.getMessage());
            }
        });
        ShadowLooper.idleMainLooper();

        assertEquals("[{}]", answers.toString());
        assertTrue(((ViewGroup) tabBar.getChildAt(2)).getChildAt(1).isSelected());
    }
}
