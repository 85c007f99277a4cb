package com.lanrovan.android.socialsecurity.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.socialsecurity.bridge.data.UserConfig;
import com.lanrovan.android.socialsecurity.bridge.finance.FinanceActivity;
import com.lanrovan.android.socialsecurity.bridge.finance.FinanceAssetActivity;
import com.lanrovan.android.socialsecurity.bridge.finance.FinanceFragment;
import com.lanrovan.android.socialsecurity.bridge.fragment.WebViewFragment;
import com.lanrovan.android.socialsecurity.bridge.mode.SimpleNeutronCallBack;
import com.lanrovan.android.socialsecurity.bridge.utils.UrlDispatchEvent;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.lib.link.UrlDistributor;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A sandbox of its own (another instrumentation): the registrations and singletons set up here
// stay out of the other tests, and theirs out of these.
@Config(instrumentedPackages = "com.lanrovan.android.socialsecurity.bridge")
@RunWith(RobolectricTestRunner.class)
public class SocialSecurityBridgeTest {

    private final SocialSecurityBridgeNeutronService service = new SocialSecurityBridgeNeutronService();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        TestHost.init();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Routes of the bridge, as the NeutronManages proxies call its service. */
    private static void useRoutes(Map<String, INeutronV2Proxy> routes) {
        final SocialSecurityBridgeNeutronService bridge = new SocialSecurityBridgeNeutronService();
        routes.put("social-security-bridge_open_finance_sdk_1512009301073_1",
                b -> bridge.openFinanceSDK(b.getActivity(), b.getParams(), b.getCallback()));
        routes.put("social-security-bridge_open_finance_assets_1522134295791_1",
                b -> bridge.openFinanceAssets(b.getActivity(), b.getParams(), b.getCallback()));
        TestRoutes.use(routes);
    }

    @Test
    public void theLauncherOpensWebLinksInTheAppOrTheBrowser() {
        SDKManager.getInstance().startLaunchers((List) Collections.singletonList(SocialSecurityLauncher.class));

        UrlDistributor.distribute(activity, "https://ss.example/news", null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        UrlDistributor.distribute(activity, "https://ss.example/out?socialSecurityOpenBrowser=1", null);
        Intent browser = shadowOf(activity).getNextStartedActivity();

        assertEquals(WacWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://ss.example/news", page.getStringExtra(WacWebViewActivity.FROM_URL));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://ss.example/out?socialSecurityOpenBrowser=1"), browser.getData());
    }

    @Test
    public void customerServiceOpensTheFeedbackPageOfItsType() {
        StorageUtils.saveStringProfile("feed_back_url", "https://ss.example/feedback");
        StorageUtils.saveStringProfile("loan_feed_back_url", "https://ss.example/loan-feedback");

        service.jumpToFeedback(activity, "type=1", new SimpleNeutronCallBack());
        Intent loan = shadowOf(activity).getNextStartedActivity();
        service.jumpToFeedback(activity, "type=0", new SimpleNeutronCallBack());

        assertEquals("https://ss.example/loan-feedback", loan.getStringExtra(WacWebViewActivity.FROM_URL));
        assertEquals("https://ss.example/feedback", shadowOf(activity).getNextStartedActivity().getStringExtra(WacWebViewActivity.FROM_URL));
    }

    @Test
    public void homeEventOfTheFinancialLinkOpensTheFinanceScreen() {
        useRoutes(new HashMap<>());

        service.dispatchHomeEvent(activity, "url=" + Uri.encode("lanrovan://financial"), new SimpleNeutronCallBack());

        assertEquals(FinanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailLinkHandsItsQueryAsSentToTheDetailPage() {
        com.lanrovan.android.socialsecurity.bridge.utils.StorageUtils.saveString("ssk_accounts_list", "{\"accounts\":[{\"accountId\":\"7\"}]}");
        final String[] params = new String[1];
        Map<String, INeutronV2Proxy> routes = new HashMap<>();
        routes.put("social-security-detail_insurance-detail_1529980023737_1", b -> params[0] = b.getParams());
        useRoutes(routes);

        new UrlDispatchEvent(activity, "lanrovan://jumpToSSDetail?accountId=7&orgName=A%26B").processUrl();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals("accountId=7&orgName=A%26B", params[0]);
    }

    @Test
    public void financeScreenShowsTheShelfTabAndOpensTheAssets() {
        Map<String, INeutronV2Proxy> routes = new HashMap<>();
        final Fragment shelf = new Fragment();
        routes.put("sdk-finance-shelf_get-shelf_1511165324516_1", b -> shelf);
        useRoutes(routes);
        Intent open = service.openFinanceSDK(activity, "", new SimpleNeutronCallBack());

        FinanceActivity screen = Robolectric.buildActivity(FinanceActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tvAssets).performClick();

        assertTrue(((RadioButton) screen.findViewById(R.id.rbLeftTab)).isChecked());
        assertTrue(shelf.isAdded());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivBack).getVisibility());
        assertEquals(FinanceAssetActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page of the finance screen's tabs that keeps what it was last told about being hidden. */
    public static class TabPage extends Fragment {
        Boolean toldHidden;

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            toldHidden = hidden;
        }
    }

    @Test
    public void financeTabShowsOnlyTheTabPickedAndTellsItWhenShownAgain() {
        Map<String, INeutronV2Proxy> routes = new HashMap<>();
        final TabPage shelf = new TabPage();
        final TabPage fund = new TabPage();
        routes.put("sdk-finance-shelf_get-shelf_1511165324516_1", b -> shelf);
        routes.put("sdk-fund-wax_fund-shelf_1517564498221_1", b -> fund);
        useRoutes(routes);
        Fragment tab = service.fetchFinanceFragment(activity, "", new SimpleNeutronCallBack());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        tab.getView().findViewById(R.id.rbRightTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fund.isAdded());
        assertTrue(shelf.isHidden());
        assertFalse(fund.isHidden());

        activity.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        assertEquals(Boolean.FALSE, fund.toldHidden);
        assertEquals(Boolean.TRUE, shelf.toldHidden);
    }

    private static Object[] dispatch(FragmentActivity activity, String name, String payload) {
        final Object[] answer = new Object[1];
        PigeonManager.getInstance().dispatch(activity, name, payload, new PigeonPromise() {
            @Override
            public void resolve(Object value) {
                answer[0] = value;
            }

            @Override
            public void reject(Object error) {
                answer[0] = error;
            }

            @Override
            public void reject(String code, String message) {
                answer[0] = message;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void loginPigeonAnswersWhenTheUserLeavesTheLogin() {
        Map<String, INeutronV2Proxy> routes = new HashMap<>();
        routes.put("sdk-user_login_1477040750144_1", b -> {
            b.getCallback().onError(new NeutronError(NeutronError.FAILED, "cancelled"));
            return null;
        });
        useRoutes(routes);
        SDKManager.getInstance().startLaunchers((List) Collections.singletonList(SocialSecurityLauncher.class));

        Object[] answer = dispatch(activity, "ssk-login", null);

        assertTrue(String.valueOf(answer[0]), answer[0] instanceof UserConfig);
    }

    @Test
    public void aesPigeonAnswersWhenTheKeyCannotBeUsed() {
        SDKManager.getInstance().startLaunchers((List) Collections.singletonList(SocialSecurityLauncher.class));

        Object[] answer = dispatch(activity, "ssk-AES-encrypt",
                "{\"aesKey\":\"short\",\"ivString\":\"0123456789abcdef\",\"content\":\"12345\"}");

        assertEquals(Boolean.FALSE, answer[0]);
    }

    @Test
    public void shareLinkSharesToTheChannelItNames() throws Exception {
        final JSONObject[] shared = new JSONObject[1];
        Map<String, INeutronV2Proxy> routes = new HashMap<>();
        routes.put("sdk-share_unify-share_1484905617827_1", b -> {
            try {
                shared[0] = NativeQS.parse(b.getParams());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return null;
        });
        useRoutes(routes);
        SDKManager.getInstance().startLaunchers((List) Collections.singletonList(SocialSecurityLauncher.class));

        UrlDistributor.distribute(activity, "lanrovan://share?title=T&url=" + Uri.encode("https://ss.example/s") + "&type=2", null);

        assertNotNull(shared[0]);
        assertEquals("[\"2\"]", shared[0].get("channels").toString());
    }

    @Test
    public void financeTabFragmentHasNoBackButton() {
        Fragment tab = service.fetchFinanceFragment(activity, "", new SimpleNeutronCallBack());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertTrue(tab instanceof FinanceFragment);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ivBack).getVisibility());
    }

    @Test
    public void financingPageLoadsItsUrlWithTheAppHeaders() {
        Fragment page = service.financeH5Fragment(activity, "url=" + Uri.encode("https://ss.example/licai") + "&title=Licai",
                new SimpleNeutronCallBack());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ShadowWebView web = shadowOf((android.webkit.WebView) page.getView().findViewById(R.id.h5WebView));
        assertTrue(page instanceof WebViewFragment);
        assertEquals("https://ss.example/licai", web.getLastLoadedUrl());
        assertEquals(SDKManager.getInstance().getDeviceId(), web.getLastAdditionalHttpHeaders().get("X-Deviceid"));
        assertEquals("Licai", ((android.widget.TextView) page.getView().findViewById(R.id.webTitle)).getText().toString());
        assertFalse(page.getView().findViewById(R.id.rl_notNet).isShown());
    }
}
