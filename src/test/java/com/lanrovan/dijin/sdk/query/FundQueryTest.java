package com.lanrovan.dijin.sdk.query;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanrovan.android.QueryNeutronService;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.dijin.FundServer;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.dijin.base.bean.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The fund query's routes open its React Native pages on the fund server, and its launcher passes
 * a page's account change on to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class FundQueryTest {
    private FundServer fund;
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BaseEvent event) {
        events.add(event.getName());
    }

    @Before
    public void setUp() throws Exception {
        fund = new FundServer();
        FundServer.start(BaseSDKLauncher.class, QuerySDKLauncher.class);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        fund.shutdown();
    }

    @Test
    public void theRoutesOpenTheQueryPagesOnTheFundHostAndAnAccountChangeIsPosted() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        QueryNeutronService service = new QueryNeutronService();
        String host = fund.server.url("").toString().replaceAll("/$", "");

        Bundle home = service.fragmentQueryHome(from, "", null).getArguments();
        assertEquals("TabHome", home.getString("rn_page"));
        assertEquals(host, home.getString("host"));

        Intent detail = service.fundDetail(from, "accountId=7", null);
        assertEquals(WacReactActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("@wac/provident-fund-query", detail.getStringExtra("rn_module"));
        assertEquals("FundDetailPage", detail.getStringExtra("rn_page"));
        assertEquals("7", detail.getStringExtra("accountId"));
        assertEquals(host, detail.getStringExtra("host"));
        assertEquals("FundSearchPage", service.searchPage(from, "", null).getStringExtra("rn_page"));
        assertEquals("FundHousePage", service.fundHousePage(from, "", null).getStringExtra("rn_page"));
        assertEquals("FundHouseInfoContainer", service.fundHouseInfoContainer(from, "", null).getStringExtra("rn_page"));
        assertEquals("accout-list", service.accoutList(from, "", null).getStringExtra("rn_page"));

        PigeonManager.getInstance().dispatch(from, "ProvidentFundAccountChangePigeon", "{}", null);
        FundServer.await(() -> !events.isEmpty());
        assertEquals("[event_fund_account_change]", events.toString());
    }
}
