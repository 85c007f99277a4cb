package com.jalvotra.financessdk;

import static com.finance.FinanceServer.await;
import static com.finance.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.wacai.webview.WebViewSDKLauncher;
import com.finance.FinanceServer;
import com.finance.Middlewares;
import com.finance.asset.FinanceAssetLauncher;
import com.finance.asset.data.net.ApiImp;
import com.finance.shelf.FinanceShelfLauncher;
import com.jalvotra.financessdk.app.activity.ActivationAccountActivity;
import com.jalvotra.financessdk.app.activity.FundListActivity;
import com.jalvotra.financessdk.app.activity.TransactionRecordActivity;
import com.jalvotra.financessdk.app.fragment.AssetsFragment;
import com.jalvotra.financessdk.app.fragment.FinanceMarketFragment;
import com.jalvotra.financessdk.app.fragment.SdkAssetsFragment;
import com.jalvotra.financessdk.widget.AssetsExaminationView;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.tordatix.ui.fragment.StockFundHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The finance SDK's screens, over the asset and shelf modules started by their launchers through
 * SDKManager; the servers answered by a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FinanceSdkScreensTest {

    static final String POSITIONS = "{\"dataType\":3,\"areas\":["
            + "{\"type\":1,\"classifies\":[{\"title\":\"总资产(元)\",\"text1\":\"1234.50\",\"text2\":\"昨日收益 1.20\"}]},"
            + "{\"type\":3,\"title\":\"我的理财\",\"classifies\":[{\"title\":\"零钱\",\"text1\":\"234.50\"}]},"
            + "{\"type\":4,\"title\":\"我的奖励\",\"classifies\":[{\"title\":\"体验金\",\"text1\":\"888\"}]}]}";

    FinanceServer server;
    FragmentActivity host;

    Middlewares middlewares;

    @Before
    public void start() throws Exception {
        TestHost.init();
        List<Class<? extends SDKLauncher>> launchers = Arrays.asList(WebViewSDKLauncher.class, FinanceAssetLauncher.class, FinanceShelfLauncher.class);
        middlewares = Middlewares.save();
        SDKManager.getInstance().startLaunchers(launchers);
        server = new FinanceServer();
        ApiImp.ApiHost = server.host();
        com.finance.shelf.data.net.ApiImp.ApiHost = server.host();
        com.finance.shelf.data.net.ApiImp.NodeApiHost = server.host();
        JalvotraFundEnv.HostUrl = server.host();
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    @After
    public void stop() throws Exception {
        AssetsFragment.securityMode = false;
        server.shutdown();
        // take off the web view middlewares the launchers pushed
        middlewares.restore();
    }

    private View show(Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.getWindow().getDecorView();
    }

    @Test
    public void assetsPagesShowTheHoldingsAwardsAnnouncementAndWechatOfferAndHideTheAmounts() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        server.data("/finance/asset/positions", POSITIONS)
                .data("/finance/shelf/announce", "{\"id\":8,\"title\":\"基金分红公告\"}")
                .data("/finance/asset/wechat-bind", "{\"notice\":\"绑定微信领红包\",\"bindLink\":\"https://pages.test/bind\"}");
        final View root = show(new AssetsFragment());
        await(() -> texts(root).containsAll(Arrays.asList("1234.50", "零钱", "体验金", "基金分红公告", "绑定微信领红包")));
        // the compact total of the title bar shows once the head is scrolled away
        android.widget.TextView compactTotal = (android.widget.TextView) root.findViewById(R.id.tvHeaderTotalAssets);
        assertEquals("总资产 1234.50 元", compactTotal.getText().toString());
        assertEquals("position=4", server.request("/finance/shelf/announce").getRequestUrl().query());

        root.findViewById(R.id.ivHideAccount).performClick();
        assertEquals("总资产 * * * *", compactTotal.getText().toString());
        await(() -> texts(root).contains("****"));

        final SdkAssetsFragment sdkAssets = new SdkAssetsFragment();
        show(sdkAssets);
        await(() -> texts(sdkAssets.getView()).containsAll(Arrays.asList("零钱", "体验金")));

        AssetsExaminationView examination = new AssetsExaminationView((android.view.ViewGroup) root.findViewById(android.R.id.content));
        examination.showExamination("稳健型", "86");
        assertTrue(texts(examination).containsAll(Arrays.asList("稳健型", "86")));
    }

    @Test
    @Config(qualifiers = "w400dp-h300dp")
    public void assetsHeadTrailsTheListByHalfOfItsScroll() {
        server.data("/finance/asset/positions", POSITIONS);
        final View root = show(new AssetsFragment());
        await(() -> texts(root).contains("1234.50"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) root.findViewById(R.id.recyclerView);
        list.scrollBy(0, 40);
        assertEquals(20f, list.getChildAt(0).getTranslationY(), 0.5f);
    }

    @Test
    public void assetsPageShowsTheServersNoticeWithTheDataOfARefusal() {
        server.answer("/finance/asset/positions", "{\"code\":1,\"error\":\"数据更新中，请稍后\",\"data\":" + POSITIONS + "}");
        final View root = show(new AssetsFragment());
        await(() -> texts(root).contains("数据更新中，请稍后"));
    }

    @Test
    public void assetsPagesListTheHoldingsPastAnEmptyTotalAndAnAreaWithoutClassifies() {
        server.data("/finance/asset/positions", "{\"dataType\":3,\"areas\":[{\"type\":1,\"classifies\":[]},"
                + "{\"type\":3,\"title\":\"我的保险\"},"
                + "{\"type\":3,\"title\":\"我的理财\",\"classifies\":[{\"title\":\"零钱\",\"text1\":\"234.50\"}]}]}");
        final View root = show(new AssetsFragment());
        await(() -> texts(root).contains("零钱"));

        final SdkAssetsFragment sdkAssets = new SdkAssetsFragment();
        show(sdkAssets);
        await(() -> texts(sdkAssets.getView()).contains("零钱"));
    }

    @Test
    public void financeMarketShowsATabWithoutATypeAsItsList() {
        server.data("/finance/api/fp-tabs", "{\"dataType\":3,\"classifies\":[{\"classifyId\":1,\"classifyName\":\"稳健理财\"},"
                + "{\"classifyId\":3,\"classifyName\":\"保险\",\"type\":\"2\",\"url\":\"https://pages.test/insurance\"}]}")
                .data("/finance/shelf/products", "[{\"id\":1,\"name\":\"定期\",\"products\":[{\"type\":1,\"title\":\"月月盈\"}]}]");
        final View root = show(FinanceMarketFragment.newInstance(FinanceMarketFragment.FINANCE_LIST_TAB_ID));
        await(() -> texts(root).containsAll(Arrays.asList("稳健理财", "保险", "月月盈")));
    }

    @Test
    public void financeMarketShowsATabPerClassifyWithItsList() {
        server.data("/finance/api/fp-tabs", "{\"dataType\":3,\"classifies\":[{\"classifyId\":1,\"classifyName\":\"稳健理财\",\"type\":\"1\"},"
                + "{\"classifyId\":3,\"classifyName\":\"保险\",\"type\":\"2\",\"url\":\"https://pages.test/insurance\"}]}")
                .data("/finance/shelf/products", "[{\"id\":1,\"name\":\"定期\",\"products\":[{\"type\":1,\"title\":\"月月盈\"}]}]");
        final View root = show(FinanceMarketFragment.newInstance(FinanceMarketFragment.FINANCE_LIST_TAB_ID));
        await(() -> texts(root).containsAll(Arrays.asList("稳健理财", "保险", "月月盈")));
        RadioGroup tabs = (RadioGroup) root.findViewById(R.id.rgTitleTab);
        assertEquals(2, tabs.getChildCount());
        assertEquals("dataId=1", server.request("/finance/shelf/products").getRequestUrl().query());
    }

    @Test
    public void webFundAndRecordPagesOpen() {
        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.application);
        ActivationAccountActivity activation = Robolectric.setupActivity(ActivationAccountActivity.class);
        final WebView web = (WebView) activation.findViewById(com.lanrovan.wacwebview.R.id.wv_webView);
        // the page needs a login, so the web view signs it with the server time first and loads it
        // once that answer (or its failure) is back
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.host() + "/m/wacpay/account/index.htm?needlogin&need_login=1&back_url=lanrovan://close&return_url=lanrovan://close",
                shadowOf(web).getLastLoadedUrl());

        FundListActivity fundList = Robolectric.setupActivity(FundListActivity.class);
        assertTrue(fundList.getSupportFragmentManager().findFragmentById(R.id.content) instanceof StockFundHomeFragment);

        server.data("/finance/asset/trades", "{\"hasNextPage\":false,\"positionTrades\":[{\"title\":\"三月\",\"trades\":["
                + "{\"productName\":\"稳健债券A\",\"amountValue\":\"100.00\",\"operationStatus\":\"成功\",\"color\":\"#333333\",\"icon\":1}]}]}");
        final TransactionRecordActivity records = Robolectric.setupActivity(TransactionRecordActivity.class);
        await(() -> texts(records.getWindow().getDecorView()).containsAll(Arrays.asList("三月", "稳健债券A", "100.00")));
        assertEquals(3, ((ListView) records.findViewById(R.id.listview)).getCount());
    }
}
