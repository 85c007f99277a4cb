package com.lanrovan.android.socialsecurity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.wacai.webview.PlanckPage;
import com.lanrovan.android.envmanagersdk.Env;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.socialsecurity.home.service.HomeIndexService;
import com.lanrovan.android.socialsecurity.homepage.app.model.UpdateCardEvent;
import com.lanrovan.android.socialsecurity.support.utils.StorageUtils;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home index SDK started through SDKManager: its routes as the route table calls them, and its
 * JS handler as a page calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexTest {

    private final List<UpdateCardEvent> cardReloads = new ArrayList<>();
    private final SocialSecurityHomeSDKNeutronService service = new SocialSecurityHomeSDKNeutronService();

    @Subscribe
    public void onEvent(UpdateCardEvent event) {
        cardReloads.add(event);
    }

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        SocialSecurityHomeSDKManager.getInstance().setAccountInfo(new JSONObject().put("h5query", "https://h5.example"));
        WacEnvironment.setValue("SS_KEY_H5_QUERY_PATH", Env.PRODUCTION, "/query");
        WacEnvironment.setValue("SS_KEY_H5_DETAIL_PATH", Env.PRODUCTION, "/detail");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void routesOpenTheQueryAndDetailPagesOfTheAccountHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        service.addAccounts(activity, "", null);
        assertEquals("https://h5.example/query", shadowOf(activity).getNextStartedActivity().getStringExtra("from_url"));
        service.detailPage(activity, "accountId=7", null);
        assertEquals("https://h5.example/detail?accountId=7", shadowOf(activity).getNextStartedActivity().getStringExtra("from_url"));
        Intent page = service.openHomeServicePage(activity, "city=hz", null);
        assertEquals("hz", page.getStringExtra("city"));
        assertEquals("https://h5.example", page.getStringExtra("h5query"));
    }

    @Test
    public void aTimedOutQueryStartsThePollingThatReloadsTheCardsWhileTheAccountIsKept() {
        PlanckPage page = new PlanckPage("https://h5.example/query");
        try {
            SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecurityHomeSDKLauncher.class));
            page.call("ss_login_timeout", "{\"accountId\":\"a1\"}");
        } finally {
            page.close();
        }
        assertEquals("a1", StorageUtils.getString("home_account_id"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HomeIndexService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(HomeIndexService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(2, cardReloads.size());

        // logging out forgets the account: the polling stops
        new SocialSecurityHomeSDKLauncher().getHostLifecycleCallback().onUserLogout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15000));
        assertEquals(2, cardReloads.size());
    }
}
