package com.lanrovan.android.neutron;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.finance.asset.presentation.SettingsActivity;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.billimport.page.BillImportActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrLoginActivity;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.android.warehouse.TabBar;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * Routes through the route table: the app's route social-security-bridge/communityPage selects the
 * tab that shows the community page, through the tab bar's routes; a route of each other part opens
 * that part's page.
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

    private static Intent open(FragmentActivity activity, String url) {
        NeutronProviders.of(activity).route(url, activity, null);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(url, started != null && started.getComponent() != null);
        return started;
    }

    @Test
    public void routesOfThePartsOpenTheirPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StorageUtils.saveStringProfile("feed_back_url", "https://ss.example/feedback");

        assertEquals(BillImportActivity.class.getName(),
                open(activity, "nt://sdk-billimport/openBillImport?need_skip=true").getComponent().getClassName());
        assertEquals(BBSBaseFragmentActivity.class.getName(),
                open(activity, "nt://sdk-bbs2/visit-history").getComponent().getClassName());
        assertEquals("@wac/sdk-social-security-loan-list",
                open(activity, "nt://social-security-loan-list/loan-list").getStringExtra("rn_module"));
        assertEquals("@wac/dj-welfare", open(activity, "nt://dj-welfare/my-coupon").getStringExtra("rn_module"));
        assertEquals(SettingsActivity.class.getName(),
                open(activity, "nt://sdk-finance-asset/open-settings").getComponent().getClassName());
        assertEquals("https://ss.example/feedback",
                open(activity, "nt://social-security-bridge/customer-service?type=0").getStringExtra("from_url"));
        assertEquals(LrLoginActivity.class.getName(),
                open(activity, "nt://sdk-user/login?defAccountName=a").getComponent().getClassName());
        assertEquals(NbkLoginActivity.class.getName(),
                open(activity, "nt://sdk-ebank/loginByBankIdPage?entryId=3").getComponent().getClassName());
    }
}
