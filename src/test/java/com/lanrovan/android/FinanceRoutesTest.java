package com.lanrovan.android;

import static com.finance.FinanceServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDKLauncher;
import com.finance.FinanceServer;
import com.finance.Middlewares;
import com.finance.asset.FinanceAssetLauncher;
import com.finance.asset.presentation.SettingsActivity;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.finance.asset.presentation.detail.PositionDetailActivity;
import com.finance.asset.presentation.main.AssetActivity;
import com.finance.asset.presentation.main.AssetFragment;
import com.finance.asset.presentation.main.VipActivity;
import com.finance.asset.presentation.record.FinanceRecordFragment;
import com.finance.asset.presentation.record.SeparationRecordActivity;
import com.finance.shelf.FinanceShelfLauncher;
import com.finance.shelf.data.Constants;
import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.presentation.ShelfActivity;
import com.finance.shelf.presentation.fragment.FinanceListFragment;
import com.finance.shelf.presentation.fragment.ShelfFragment;
import com.finance.shelf.shelf2.presentation.view.Shelf2Fragment;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.teldatro.wax.FundWaxActivity;
import com.teldatro.wax.FundWaxFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The finance routes, each service method called as the route table's proxy calls it: a new
 * service, the activity, the params string and the callback; routes they call in turn are
 * answered by proxies of the same form.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceRoutesTest {

    FinanceServer server;
    Middlewares middlewares;
    Activity host;
    final Map<String, INeutronV2Proxy> routes = new HashMap<>();

    @Before
    public void start() throws Exception {
        TestHost.init();
        middlewares = Middlewares.save();
        List<Class<? extends SDKLauncher>> launchers = Arrays.asList(WebViewSDKLauncher.class, FinanceAssetLauncher.class, FinanceShelfLauncher.class);
        SDKManager.getInstance().startLaunchers(launchers);
        server = new FinanceServer();
        ApiImp.ApiHost = server.host();
        ApiImp.NodeApiHost = server.host();
        host = Robolectric.setupActivity(FragmentActivity.class);
        routes.put("sdk-user_login_1_1", b -> {
            b.getCallback().onDone("{\"status\":\"cancel\"}");
            return null;
        });
        routes.put("sdk-finance-shelf_get-shelf_1511165324516_1", b -> new FinanceShelfNeutronService().getShelfFragment(b.getActivity(), b.getParams(), b.getCallback()));
        routes.put("sdk-finance-shelf_open-shelf_1511165270084_1", b -> {
            new FinanceShelfNeutronService().gotoShelf(b.getActivity(), b.getParams(), b.getCallback());
            return null;
        });
        TestRoutes.use(routes);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        middlewares.restore();
    }

    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    private static String page(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void assetRoutesGiveTheirPages() {
        FinanceAssetNeutronService service = new FinanceAssetNeutronService();
        assertEquals(AssetActivity.class.getName(), page(service.gotoAsset(host, "", null)));
        assertEquals(VipActivity.class.getName(), page(service.gotoAssetMember(host, "", null)));
        assertEquals(TransactionRecordActivity.class.getName(), page(service.gotoTradeRecord(host, "", null)));
        assertEquals(TransactionRecordActivity.class.getName(), page(service.gotoOldTradeRecord(host, "", null)));
        assertEquals(SeparationRecordActivity.class.getName(), page(service.gotoSeparationTradeRecord(host, "", null)));
        assertEquals(SettingsActivity.class.getName(), page(service.gotoSettings(host, "", null)));
        assertTrue(service.getAssetFragment(host, "", null) instanceof AssetFragment);
        assertTrue(service.getFinanceTradeRecord(host, "", null) instanceof FinanceRecordFragment);
    }

    @Test
    public void assetDetailRouteOpensThePositionOfItsParamsAndNoneWithoutATypeAndLicaijinItsOwn() {
        FinanceAssetNeutronService service = new FinanceAssetNeutronService();
        Intent detail = service.gotoAssetDetail(host, "id=5&type=1&title=基金", null);
        assertEquals(PositionDetailActivity.class.getName(), page(detail));
        assertEquals("wacaifinance://gotopositiondetail?id=5&type=1&title=%E5%9F%BA%E9%87%91", detail.getStringExtra("from_url"));
        assertNull(service.gotoAssetDetail(host, "id=5", null));

        Intent licaijin = service.gotoLicaijin(host, "", null);
        assertEquals(PositionDetailActivity.class.getName(), page(licaijin));
        assertEquals("wacaifinance://gotolicaijin?id=203&title=体验金", licaijin.getStringExtra("from_url"));
    }

    @Test
    public void assetDetailPageShowsATitleWithAnAmpersandWhole() {
        Intent detail = new FinanceAssetNeutronService().gotoAssetDetail(host, "id=5&type=1&title=R%26D%20100%25", null);

        PositionDetailActivity page = Robolectric.buildActivity(PositionDetailActivity.class, detail).setup().get();
        assertEquals("R&D 100%", ((TextView) page.findViewById(com.sdkfinanceasset.R.id.vTitle)).getText().toString());
    }

    @Test
    public void shelfRoutesGiveTheShelfOfTheirParams() {
        FinanceShelfNeutronService service = new FinanceShelfNeutronService();
        assertEquals("tab=2", service.getShelfFragment(host, "tab=2", null).getArguments().getString("param1"));
        Fragment list = service.getOldFragment(host, "dataId=2", null);
        assertTrue(list instanceof FinanceListFragment);
        assertEquals(2, list.getArguments().getInt("dataId"));
        assertTrue(service.getShelf2Fragment(host, "", null) instanceof Shelf2Fragment);

        service.gotoShelf(host, "tab=2", null);
        Intent shelf = started();
        assertEquals(ShelfActivity.class.getName(), page(shelf));
        assertEquals("tab=2", shelf.getStringExtra("param1"));
        service.gotoSecondaryShelf(host, "dataId=3&title=稳健专区", null);
        Intent secondary = started();
        assertEquals(3, secondary.getIntExtra("dataId", 0));
        assertEquals("稳健专区", secondary.getStringExtra("title"));
        service.identifyAccount(host, "", null);
        assertEquals(Constants.BaseUrl + "finance/h5/identify-account.action?need_login=1", started().getStringExtra("from_url"));
    }

    @Test
    public void shelfDataRoutesAnswerTheServersDataAsJsonAndAFailureAsAnError() {
        server.data("/finance/shelf/banners", "[{\"id\":1,\"linkUrl\":\"https://pages.test/b1\"}]")
                .data("/finance/shelf/entrances", "[{\"title\":\"定期理财\"}]")
                .data("/finance/shelf/products", "[{\"id\":9,\"name\":\"稳健理财\"}]");
        FinanceShelfNeutronService service = new FinanceShelfNeutronService();
        Answer banners = new Answer();
        Answer entrances = new Answer();
        Answer products = new Answer();
        service.requestBannerData(host, "", banners);
        service.requestEntranceData(host, "", entrances);
        service.requestProductsData(host, "dataId=2", products);
        await(() -> banners.done != null && entrances.done != null && products.done != null);
        assertTrue(banners.done, banners.done.contains("https://pages.test/b1"));
        assertTrue(entrances.done, entrances.done.contains("定期理财"));
        assertTrue(products.done, products.done.contains("稳健理财"));
        assertEquals("dataId=2", server.request("/finance/shelf/products").getRequestUrl().query());

        server.answer("/finance/shelf/banners", "{\"code\":500,\"error\":\"系统繁忙\"}");
        Answer failed = new Answer();
        service.requestBannerData(host, "", failed);
        await(() -> failed.error != null);
        assertNull(failed.done);
    }

    @Test
    public void authRoutesAnswerALoggedInUserAtOnceAndSendAnyOtherToLogin() {
        Answer shelf = new Answer();
        Answer fund = new Answer();
        new FinanceShelfNeutronService().h5Auth(host, "", shelf);
        new FundWaxNeutronService().authWax(host, "", fund);
        assertEquals("{\"status\":\"success\"}", shelf.done);
        assertEquals("{\"status\":\"success\"}", fund.done);

        SDKManager.getInstance().init(RuntimeEnvironment.getApplication(), new TestHost() {
            @Override
            public boolean isLoggedIn() {
                return false;
            }
        }, null);
        new FinanceShelfNeutronService().h5Auth(host, "", shelf);
        new FundWaxNeutronService().authWax(host, "", fund);
        assertEquals("{\"status\":\"cancel\"}", shelf.done);
        assertEquals("{\"status\":\"cancel\"}", fund.done);
    }

    @Test
    public void financeWaxRoutesGiveTheShelfThroughItsRoutes() {
        FinanceWaxNeutronService service = new FinanceWaxNeutronService();
        Fragment fragment = service.getFinanceWaxFragment(host, "tab=2", null);
        assertTrue(fragment instanceof ShelfFragment);
        assertEquals("tab=2", fragment.getArguments().getString("param1"));

        service.gotoFinanceWax(host, "tab=2", null);
        Intent shelf = started();
        assertEquals(ShelfActivity.class.getName(), page(shelf));
        assertEquals("tab=2", shelf.getStringExtra("param1"));
    }

    @Test
    public void fundRoutesOpenTheTabTheirParamsAskFor() {
        FundWaxNeutronService service = new FundWaxNeutronService();
        Intent intent = service.openFundWax(host, "index=1&hideback=true", null);
        assertEquals(FundWaxActivity.class.getName(), page(intent));
        assertEquals(1, intent.getIntExtra("param1", 0));
        assertTrue(intent.getBooleanExtra("param2", false));

        Fragment fragment = service.getFundWax(host, "index=1&hideback=true", null);
        assertTrue(fragment instanceof FundWaxFragment);
        assertTrue(fragment.getArguments().getBoolean("param1"));
        assertEquals(1, fragment.getArguments().getInt("param2"));
    }

    static class Answer implements INeutronCallBack {
        String done;
        Error error;

        @Override
        public void onDone(String result) {
            done = result;
        }

        @Override
        public void onError(Error e) {
            error = e;
        }
    }
}
