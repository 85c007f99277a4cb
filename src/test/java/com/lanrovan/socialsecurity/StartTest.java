package com.lanrovan.socialsecurity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.android.warehouse.TabBar;
import com.lanrovan.socialsecurity.app.SocialSecurityHomeActivity;
import com.lanrovan.socialsecurity.app.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's application creates SocialSecurityApp; the splash asks for the
 * agreement, runs InitDelegate, fetches the tab bar config and after its delay opens the home,
 * whose tab bar holds the tabs of that config.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void applicationStartsAndSplashOpensTheHomeTabs() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/social/api/service/fetchNativeTabConfig")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"tabs\":["
                            + "{\"index\":0,\"neutron\":\"nt://social-security-home-page/homePageTab\",\"title\":\"home\"},"
                            + "{\"index\":1,\"neutron\":\"nt://social-security-mine/index\",\"title\":\"mine\"}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // the debug tool's host group, which InitDelegate's HostDelegate applies
        StorageUtils.saveStringProfile("KEY_DJ_SELECT_HOSTS", "{\"type\":1,\"subItems\":[{\"name\":\"DJ_Domain\",\"value\":\""
                + server.url("").toString().replaceAll("/$", "") + "\"}]}");

        assertTrue(RuntimeEnvironment.getApplication() instanceof SocialSecurityApplication);
        assertTrue(SocialSecurityManager.getInstance().getApplicationLike() instanceof SocialSecurityApp);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(InitDelegate.initialized);
        long end = System.currentTimeMillis() + 10000;
        while (TextUtils.isEmpty(com.lanrovan.socialsecurity.util.StorageUtils.getString("tab_bar_config"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(SocialSecurityHomeActivity.class.getName(), home.getComponent().getClassName());
        SocialSecurityHomeActivity activity = Robolectric.buildActivity(SocialSecurityHomeActivity.class, home).setup().get();
        TabBar tabBar = (TabBar) activity.findViewById(R.id.tabBar);
        assertEquals("{\"info\":[{\"index\":\"0\",\"neutron\":\"nt:\\/\\/social-security-home-page\\/homePageTab\"},"
                + "{\"index\":\"1\",\"neutron\":\"nt:\\/\\/social-security-mine\\/index\"}]}", tabBar.getTabBarInfo());
    }
}
