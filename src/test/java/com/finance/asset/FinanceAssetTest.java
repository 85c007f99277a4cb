package com.finance.asset;

import static com.finance.FinanceServer.await;
import static com.finance.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.android.wacai.webview.WebViewSDKLauncher;
import com.finance.FinanceServer;
import com.finance.asset.data.net.ApiImp;
import com.finance.asset.presentation.SettingsActivity;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.finance.asset.presentation.detail.PositionDetailActivity;
import com.finance.asset.presentation.main.AssetActivity;
import com.finance.asset.presentation.main.VipActivity;
import com.finance.asset.presentation.record.SeparationRecordActivity;
import com.finance.asset.presentation.viewmodel.PlaceHolderItem;
import com.finance.asset.utils.router.Router;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.sdkfinanceasset.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The asset module started by its launcher through SDKManager, its pages opened with the intents
 * and fragments its routes give (the routes themselves: FinanceRoutesTest), its servers answered
 * by a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FinanceAssetTest {

    static final String POSITIONS = "{\"dataType\":3,\"areas\":["
            + "{\"type\":1,\"classifies\":[{\"title\":\"总资产(元)\",\"text1\":\"1234.50\",\"text2\":\"昨日收益 1.20\",\"text3\":\"累计收益 20.00\"}]},"
            + "{\"type\":3,\"title\":\"我的理财\",\"classifies\":[{\"title\":\"基金\",\"text1\":\"1000.00\",\"url\":\"https://pages.test/fund\"},"
            + "{\"title\":\"零钱\",\"text1\":\"234.50\"}]}]}";

    FinanceServer server;
    Activity host;

    @Before
    public void start() throws Exception {
        TestHost.init();
        List<Class<? extends SDKLauncher>> launchers = Arrays.asList(WebViewSDKLauncher.class, FinanceAssetLauncher.class);
        SDKManager.getInstance().startLaunchers(launchers);
        server = new FinanceServer();
        ApiImp.ApiHost = server.host();
        ApiImp.BaseUrl = server.host() + "/";
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void assetPageShowsTheHoldingsUnderTheHeaderAndHidesTheAmounts() {
        server.data("/finance/asset/positions", POSITIONS)
                .data("/finance/asset/announce", "{\"id\":7,\"title\":\"系统维护通知\",\"closable\":true}")
                .data("/finance/asset/wechat-bind", "{\"notice\":\"绑定微信领红包\",\"bindLink\":\"https://pages.test/bind\"}");
        final AssetActivity activity = Robolectric.setupActivity(AssetActivity.class);

        await(() -> texts(activity.getWindow().getDecorView()).contains("零钱"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("系统维护通知", "1234.50", "昨日收益 1.20", "绑定微信领红包", "我的理财", "基金", "1000.00")));
        assertEquals("uid=7&dataType=3", server.request("/finance/asset/positions").getRequestUrl().query());

        activity.findViewById(R.id.ivHideAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("****"));
        assertTrue(new com.finance.asset.utils.ProfileUser(activity).getBoolean("key_assets_security_mode", false));
    }

    @Test
    public void aRefusalWithPositionsShowsThemUnderTheServersMessageAndAnyOtherFailureTheEmptyList() {
        server.answer("/finance/asset/positions", "{\"code\":1,\"error\":\"数据更新中\",\"data\":" + POSITIONS + "}");
        final AssetActivity refused = Robolectric.setupActivity(AssetActivity.class);
        await(() -> texts(refused.getWindow().getDecorView()).containsAll(Arrays.asList("数据更新中", "零钱")));

        server.answer("/finance/asset/positions", "{\"code\":500,\"error\":\"系统繁忙\"}");
        final AssetActivity failed = Robolectric.setupActivity(AssetActivity.class);
        await(() -> texts(failed.getWindow().getDecorView()).contains("暂无持仓"));
        assertFalse(texts(failed.getWindow().getDecorView()).contains("系统繁忙"));
    }

    @Test
    public void assetDetailAndLicaijinRoutesOpenThePositionDetail() {
        Intent intent = Router.getIntent(host, "wacaifinance://gotopositiondetail?id=5&type=1&title=基金", null);
        assertEquals(PositionDetailActivity.class.getName(), intent.getComponent().getClassName());

        server.data("/finance/asset/position/detail", "{\"classifies\":["
                + "{\"type\":1,\"products\":[{\"title\":\"1050.00\",\"text3\":\"50.00\"}]},"
                + "{\"type\":2,\"name\":\"持有基金\",\"products\":[{\"title\":\"稳健债券A\",\"code\":\"F1\"}]}]}")
                .data("/finance/asset/mip-num", "{\"num\":2}");
        final PositionDetailActivity detail = Robolectric.buildActivity(PositionDetailActivity.class, intent).setup().get();
        await(() -> texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("基金", "1050.00", "持有基金", "稳健债券A", "2")));
        assertEquals("id=5&type=1", server.request("/finance/asset/position/detail").getRequestUrl().query());

        Intent licaijin = Router.getIntent(host, "wacaifinance://gotolicaijin?id=203&title=体验金", null);
        assertEquals(PositionDetailActivity.class.getName(), licaijin.getComponent().getClassName());
        Robolectric.buildActivity(PositionDetailActivity.class, licaijin).setup();
        await(() -> server.request("/finance/asset/welfare") != null);
        assertEquals("id=203&type=-1", server.request("/finance/asset/position/detail?id=203").getRequestUrl().query());
    }

    @Test
    public void tradeRecordsLoadMorePagesUntilTheLast() {
        server.data("/finance/asset/trades?page=1", "{\"hasNextPage\":true,\"positionTrades\":[{\"title\":\"三月\",\"trades\":["
                + "{\"productName\":\"稳健债券A\",\"amountValue\":\"100.00\",\"operationStatus\":\"成功\",\"color\":\"#333333\",\"icon\":1}]}]}")
                .data("/finance/asset/trades?page=2", "{\"hasNextPage\":false,\"positionTrades\":[{\"title\":\"二月\",\"trades\":["
                + "{\"productName\":\"货币基金B\",\"amountValue\":\"50.00\",\"operationStatus\":\"成功\",\"color\":\"#333333\",\"icon\":2}]}]}");
        final TransactionRecordActivity activity = Robolectric.setupActivity(TransactionRecordActivity.class);
        await(() -> "没有更多数据了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // two groups of one trade each, and the footer
        assertEquals(5, list.getCount());
        assertNotNull(server.request("/finance/asset/trades?page=2"));
        assertEquals(2, server.requests.size());
    }

    @Test
    public void walletRecordsSettingsAndMemberPagesOpenFromTheirRoutes() {
        Robolectric.setupActivity(SeparationRecordActivity.class);
        await(() -> server.request("/finance/asset/trades") != null);
        assertEquals("page=1&withoutFund=1", server.request("/finance/asset/trades").getRequestUrl().query());

        SettingsActivity settingsActivity = Robolectric.setupActivity(SettingsActivity.class);
        settingsActivity.findViewById(R.id.itemCoupon).performClick();
        Intent web = shadowOf(settingsActivity).getNextStartedActivity();
        assertEquals(server.host() + "/finance/h5/my-coupons.action?need_login=1", web.getStringExtra("from_url"));

        VipActivity vip = Robolectric.setupActivity(VipActivity.class);
        List<String> texts = texts(vip.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的会员", "金币商城")));
    }

    @Test
    public void settingARowReplacesOnlyTheRowOfItsOwnList() {
        MultiTypeAdapter<ViewModel> adapter = new MultiTypeAdapter<>();
        PlaceHolderItem divider = new PlaceHolderItem(700, 1);
        adapter.setItem(divider);
        PlaceHolderItem otherDivider = new PlaceHolderItem(700, 2);
        adapter.setItem(otherDivider);
        assertEquals(Arrays.<ViewModel>asList(divider, otherDivider), adapter.getItems());
    }
}
