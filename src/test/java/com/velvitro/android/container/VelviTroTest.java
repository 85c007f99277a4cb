package com.velvitro.android.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.lanrovan.android.ccmmiddleware.remote.CmwRemoteClinet;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.android.sfpp.remote.SFPPRemoteConfig;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.velvitro.android.protonrouter.ProtonRouter;
import com.velvitro.android.user.UserStore;
import com.velvitro.android.user.request.UserHosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK set up inside the app: its launcher started through SDKManager and VelviTro initialised
 * with a debug config take the test servers, its login route reaches the app's login route, and
 * the host's logout ends the SDK's user.
 */
@RunWith(RobolectricTestRunner.class)
public class VelviTroTest {

    @Test
    public void initTakesTheTestServersRoutesLoginToTheAppAndFollowsTheHostsUser() {
        TestHost.init();
        SDKManager.getInstance().startLaunchers((List) Collections.singletonList(VelviTroLauncher.class));
        VelviTro.init(RuntimeEnvironment.getApplication(),
                new VelviTroConfig.Builder().setDefaultChannel("c1").setDebugMode(true).build());

        assertEquals("http://testuser.dev.example", UserHosts.userHost);
        assertEquals("http://loan.dev.example", CmwRemoteClinet.getHost());
        assertEquals("http://loan.dev.example", SFPPRemoteConfig.getHost());
        assertEquals("https://credit.corp.example/finance/loan?channel=abc", VelviTro.getMarketUrl(2, "abc"));

        Map<String, INeutronV2Proxy> routes = new HashMap<>();
        routes.put("sdk-user_login_1_1", bundle -> {
            bundle.getCallback().onDone("{\"status\":\"cancel\"}");
            return null;
        });
        TestRoutes.use(routes);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Map[] answer = new Map[1];
        ProtonRouter.route("proton://sdk-user-velvitro/login", activity, null, result -> answer[0] = result);
        assertEquals(2, answer[0].get("code"));

        VelviTro.loginUser("t1", "r1");
        assertEquals("t1", UserStore.INSTANCE.getToken());
        SDKManager.getInstance().onLogout();
        assertFalse(UserStore.INSTANCE.isLoggedIn());
    }
}
