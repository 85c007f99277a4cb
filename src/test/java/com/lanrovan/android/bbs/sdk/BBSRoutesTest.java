package com.lanrovan.android.bbs.sdk;

import static com.lanrovan.android.bbs.BBSTestServer.answers;
import static com.lanrovan.android.bbs.BBSTestServer.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.lanrovan.android.bbs.BBSTestServer;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The community's own-page and visit-history routes (sdk-bbs2/selfInfo, visit-history).
 */
@RunWith(RobolectricTestRunner.class)
public class BBSRoutesTest {

    private ActivityController<AppCompatActivity> host;
    private ActivityController<? extends Activity> page;

    @Before
    public void setUp() throws Exception {
        BBSTestServer.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        BBSTestServer.end();
        if (page != null) {
            page.destroy();
        }
        host.destroy();
        TestRoutes.use(new HashMap<>());
    }

    @Test
    public void ownPageOpensTheUsersPageOrTheLogin() {
        new BBSNeutronService().getUserHomePage(host.get(), "", null);
        Intent userPage = shadowOf(host.get()).getNextStartedActivity();
        assertTrue(userPage.getExtras().toString(), userPage.getExtras().toString().contains(BBSHostConfig.getBbsWebHost() + "/app/user?uid=7"));

        List<String> routed = new ArrayList<>();
        Map<String, INeutronV2Proxy> routes = new HashMap<>();
        routes.put("sdk-user_login_1_1", bundle -> {
            routed.add("login");
            return null;
        });
        TestRoutes.use(routes);
        BBSLoginStateUtils.setLoginState(false);
        new BBSNeutronService().openIndependentUserHomeTabPage(host.get(), "", null);
        BBSTestServer.idle();
        assertEquals("[login]", routed.toString());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void visitHistoryShowsTheServersRecords() throws Exception {
        answers.put("/api2/timeline/my_view_record", ok("[{\"time\":\"Yesterday\",\"content\":\"Seen thread\",\"type\":1}]"));

        new BBSNeutronService().openVisitHistory(host.get(), "", null);
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        page = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        BBSTestServer.awaitEquals("[浏览历史, Seen thread, Yesterday]",
                () -> BBSTestServer.texts(page.get().getWindow().getDecorView()).toString());
    }
}
