package com.lanrovan.android.rn.bridge.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.rn.bridge.bundle.UserVisibleSDK;
import com.lanrovan.fundrnsdk.ui.FundHomeActivity;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.sdk.socialsecurity.SocialSecurityNeutronService;
import com.tordatix.R;
import com.tordatix.ui.act.StockRNNotSupportActivity;
import com.tordatix.ui.act.StockRNVirtualBrokerActivity;
import com.tordatix.ui.fragment.StockVirtualBrokerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RN pages opened by module and page name, through the "rn" route scheme and the services' routes,
 * and the fund and stock screens that hold an RN fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class RNPageTest {

    @Before
    public void setUp() {
        TestHost.init();
        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.application);
    }

    @Test
    public void routeOpensTheModulePageOnTheHost() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IBundle bundle = BundleFactory.getInstance().createBundle("rn://page?target=rn%3A%2F%2Fsdk-social-security%2Fmy_tel_bill%2Fmore");
        bundle.setActivity(from);
        NeutronManage.getInstance().route(bundle);

        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WacReactActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("@wac/sdk-social-security", intent.getStringExtra("rn_module"));
        assertEquals("my_tel_bill", intent.getStringExtra("rn_page"));

        ActivityController<WacReactActivity> controller = Robolectric.buildActivity(WacReactActivity.class, intent).setup();
        WacReactActivity page = controller.get();
        assertTrue(page.findViewById(android.R.id.content) != null);
        assertTrue(((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0) instanceof WacReactRootView);
        ReactContext context = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
        assertSame(page, context.getCurrentActivity());
        assertTrue(UserVisibleSDK.getSDKList().contains("@wac/sdk-social-security"));

        page.onBackPressed();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(UserVisibleSDK.getSDKList().contains("@wac/sdk-social-security"));
    }

    @Test
    public void accountDetailRouteOpensItsPageWithTheAccount() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new SocialSecurityNeutronService().accountDetail(from, new Params("{\"accountId\":\"12\"}"), null);

        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("@wac/sdk-social-security", intent.getStringExtra("rn_module"));
        assertEquals("extra_ss_list", intent.getStringExtra("rn_page"));
        assertEquals(12, intent.getIntExtra("accountId", 0));
    }

    @Test
    public void fundAndStockScreensHoldTheirRNPage() {
        FundHomeActivity fund = Robolectric.buildActivity(FundHomeActivity.class).setup().get();
        Fragment fundPage = fund.getSupportFragmentManager().findFragmentById(com.app.R.id.llRootView);
        assertEquals("fundHome", fundPage.getArguments().getString("rn_page"));
        assertTrue(fundPage.getView() instanceof WacReactRootView);
        assertEquals("基金首页", fund.getToolbar().getTitle());

        StockRNVirtualBrokerActivity broker = Robolectric.buildActivity(StockRNVirtualBrokerActivity.class).setup().get();
        Fragment brokerPage = broker.getSupportFragmentManager().findFragmentById(R.id.llRootView);
        assertTrue(brokerPage instanceof StockVirtualBrokerFragment);
        assertEquals("PageTabPosVirtualBroker", brokerPage.getArguments().getString("rn_page"));
        assertTrue(((StockVirtualBrokerFragment) brokerPage).isVisibleToUser());

        AppCompatActivity notSupported = Robolectric.buildActivity(StockRNNotSupportActivity.class).setup().get();
        assertEquals("温馨提示", notSupported.getSupportActionBar().getTitle());
        assertEquals(notSupported.getString(R.string.stkrn_not_support_tip),
                ((TextView) ((android.view.ViewGroup) notSupported.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }
}
