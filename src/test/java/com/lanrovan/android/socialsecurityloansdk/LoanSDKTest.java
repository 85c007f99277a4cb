package com.lanrovan.android.socialsecurityloansdk;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.android.wacai.webview.PlanckPage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.socialsecurityloansdk.activity.DeBugSettingsActivity;
import com.lanrovan.android.socialsecurityloansdk.dispatch.DebugSettingModule;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.loansdk.socialsecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loan SDK started through SDKManager: its routes behind the log in, its page call and its
 * debug settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanSDKTest {

    private final Map<String, INeutronV2Proxy> routes = new HashMap<>();
    private String token = "";

    @Before
    public void setUp() {
        TestHost.init();
        routes.put("sdk-user_getuserinfo_1_1", bundle -> {
            bundle.getCallback().onDone("{\"token\":\"" + token + "\"}");
            return null;
        });
        TestRoutes.use(routes);
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecurityLoanSDKLauncher.class));
    }

    @Test
    public void launcherSetsUpTheSdkAndItsRefreshCallAnswersThePage() {
        assertEquals(RuntimeEnvironment.application, SocialSecurityLoanSDKManager.getInstance().getApplication());
        assertNotNull(SocialSecurityLoanSDKManager.getInstance().getLocationService());

        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.application);
        PlanckPage page = new PlanckPage("https://pages.test/loan");
        String answer = page.call("ss_refresh_loan_accounts", "{}");
        page.close();
        assertTrue(answer, answer.contains("{\\\"code\\\":\\\"0\\\"}"));
    }

    @Test
    public void routesOpenTheirPageOnceTheUserIsLoggedIn() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SocialSecurityLoanSDKNeutronService service = new SocialSecurityLoanSDKNeutronService();

        service.openLoanProductList(from, new Params("{\"source\":\"home\"}"), null);
        assertEquals("home", shadowOf(from).getNextStartedActivity().getStringExtra("rn_page"));

        routes.put("sdk-user_login_1_1", bundle -> {
            bundle.getCallback().onError(new NeutronError(NeutronError.FAILED, "cancelled"));
            return null;
        });
        TestRoutes.use(routes);
        service.openSocialSecurityLoanDetail(from, new Params("{\"need_login\":\"1\"}"), null);
        assertNull(shadowOf(from).getNextStartedActivity());

        routes.put("sdk-user_login_1_1", bundle -> {
            token = "t1";
            bundle.getCallback().onDone("{\"status\":\"success\"}");
            return null;
        });
        TestRoutes.use(routes);
        service.openSocialSecurityLoanDetail(from, new Params("{\"need_login\":\"1\"}"), null);
        Intent detail = shadowOf(from).getNextStartedActivity();
        assertEquals("@wac/sdk-social-security-loan-sdk", detail.getStringExtra("rn_module"));
        assertEquals("LoanInfo", detail.getStringExtra("rn_page"));
    }

    @Test
    public void debugSettingsStoreTheCheckedServer() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.application);
        context.onHostResume(from);
        new DebugSettingModule(context).openDebugSetting();
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(DeBugSettingsActivity.class.getName(), open.getComponent().getClassName());

        DeBugSettingsActivity settings = Robolectric.buildActivity(DeBugSettingsActivity.class, open).setup().get();
        ListView list = settings.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();
        settings.findViewById(R.id.okButton).performClick();

        assertEquals("ROOT_TEST_URL", PreferenceManager.getDefaultSharedPreferences(settings).getString("SP_KEY_API", null));
    }
}
