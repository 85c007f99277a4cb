package com.finance.shelf;

import static com.finance.FinanceServer.await;
import static com.finance.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.finance.FinanceServer;
import com.finance.Middlewares;
import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.presentation.ShelfActivity;
import com.finance.shelf.presentation.fragment.FinanceListFragment;
import com.finance.shelf.presentation.widget.ProportionPieChart;
import com.finance.shelf.shelf2.presentation.Constants;
import com.finance.shelf.shelf2.presentation.view.Shelf2Fragment;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.sdkfinanceshelf.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The shelf module started by its launcher through SDKManager, its pages opened as its routes
 * open them (the routes themselves: FinanceRoutesTest), its servers answered by a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FinanceShelfTest {

    static final String PRODUCTS = "[{\"id\":9,\"name\":\"稳健理财\",\"url\":\"https://pages.test/more\",\"moreText\":\"更多稳健\","
            + "\"products\":[{\"type\":1,\"code\":\"A1\",\"title\":\"稳健A\",\"text1\":\"4.50%\"},"
            + "{\"type\":0,\"code\":\"B1\",\"title\":\"新品B\",\"text3\":\"100000000003000,100000000000000\"}]}]";

    FinanceServer server;
    final TestScheduler time = new TestScheduler();

    Middlewares middlewares;

    @Before
    public void start() throws Exception {
        RxJavaHooks.setOnComputationScheduler(s -> time);
        TestHost.init();
        List<Class<? extends SDKLauncher>> launchers = Collections.<Class<? extends SDKLauncher>>singletonList(FinanceShelfLauncher.class);
        middlewares = Middlewares.save();
        SDKManager.getInstance().startLaunchers(launchers);
        server = new FinanceServer();
        ApiImp.ApiHost = server.host();
        ApiImp.NodeApiHost = server.host();
        Constants.ApiHost = server.host();
        server.data("/finance/shelf/banners", "[{\"id\":1,\"linkUrl\":\"https://pages.test/b1\"}]")
                .data("/finance/shelf/entrances", "[{\"title\":\"定期理财\",\"url\":\"https://pages.test/f1\"}]")
                .data("/finance/shelf/announce", "{\"id\":3,\"title\":\"春节理财公告\"}")
                .data("/finance/shelf/products", PRODUCTS);
    }

    @After
    public void stop() throws Exception {
        RxJavaHooks.reset();
        server.shutdown();
        // take off the web view middlewares the launchers pushed
        middlewares.restore();
    }

    private int requests(String path) {
        int count = 0;
        for (okhttp3.mockwebserver.RecordedRequest request : server.requests) {
            count += request.getPath().startsWith(path) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void shelfShowsItsRowsCountsDownAndReloadsWhenTheSaleStartsOrTheAccountChanges() {
        final ShelfActivity activity = Robolectric.setupActivity(ShelfActivity.class);
        await(() -> texts(activity.getWindow().getDecorView()).contains("新品B"));
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("春节理财公告", "定期理财", "稳健理财", "稳健A", "4.50%", "更多稳健", "00:00:03")));

        time.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("00:00:02"));
        // past the start the list is loaded again
        time.advanceTimeBy(3, TimeUnit.SECONDS);
        await(() -> requests("/finance/shelf/products") == 2);

        // every started shelf launcher tells of the logon, one reload each
        SDKManager.getInstance().onLoginSuccess();
        await(() -> requests("/finance/shelf/products") >= 3);
    }

    @Test
    public void galleryBannerIsCountedWhenTappedAndNotWhenItsPageIsBuilt() throws Exception {
        com.lanrovan.android.skyline.Config config = new com.lanrovan.android.skyline.Config();
        config.setServerUrl(server.host() + "/sa");
        Skyline.setConfig(config);
        PointSDK.setEnabled(true);
        server.data("/finance/shelf/gallery", "[{\"id\":7,\"linkUrl\":\"https://pages.test/g7\"}]");
        final ShelfActivity activity = Robolectric.setupActivity(ShelfActivity.class);
        await(() -> activity.findViewById(R.id.gallery) != null && ((ViewPager) activity.findViewById(R.id.gallery)).getChildCount() == 1);
        TimeUnit.MILLISECONDS.sleep(300);
        assertEquals(0, requests("/sa"));

        ((ViewPager) activity.findViewById(R.id.gallery)).getChildAt(0).performClick();
        await(() -> requests("/sa") == 1);
        assertTrue(server.request("/sa").getBody().readUtf8().contains("\"bannerid\":\"7\""));
    }

    @Test
    public void shelfDrawsTheShareOfAFullProduct() {
        server.data("/finance/shelf/products", "[{\"id\":9,\"name\":\"稳健理财\",\"products\":[{\"type\":2,\"code\":\"C1\",\"title\":\"满额C\",\"text3\":\"100\"}]}]");
        final ShelfActivity activity = Robolectric.setupActivity(ShelfActivity.class);
        final View root = activity.getWindow().getDecorView();
        await(() -> texts(root).contains("满额C"));
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void pieSizesItsNumberApartFromItsLabel() {
        ProportionPieChart pie = new ProportionPieChart(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.nullProportionLabelSize, "30px").build());
        pie.setProportionValue(50);
        pie.layout(0, 0, 100, 100);
        final List<Float> sizes = new ArrayList<>();
        pie.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if ("50".equals(text)) {
                    sizes.add(paint.getTextSize());
                }
                super.drawText(text, x, y, paint);
            }
        });
        assertEquals(Collections.singletonList(14f), sizes);
    }

    @Test
    public void secondaryShelfListsTheProductsOfItsShelfUnderTheAnnouncement() {
        Intent intent = new Intent().putExtra("dataId", 2).putExtra("title", "稳健专区");
        final ShelfActivity activity = Robolectric.buildActivity(ShelfActivity.class, intent).setup().get();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof FinanceListFragment);
        await(() -> texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("稳健A", "定期理财", "春节理财公告")));
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("稳健专区", "稳健理财", "新品B", "查看更多")));
        assertEquals("dataId=2", server.request("/finance/shelf/products").getRequestUrl().query());
        assertEquals("position=6", server.request("/finance/shelf/announce").getRequestUrl().query());

        ListView list = (ListView) activity.findViewById(R.id.pull_refresh_listview);
        list.findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(activity.getWindow().getDecorView()).contains("春节理财公告"));
        assertTrue(CacheManager.getBoolean("announceId3", false));
    }

    @Test
    public void newShelfBuildsItsModelsFromTheShelfServer() {
        server.data("/finance/shelf2/home", "{\"announce\":{\"id\":5,\"title\":\"新版货架公告\"},"
                + "\"shelfFunc\":[{\"title\":\"基金\"}],"
                + "\"classifies\":[{\"id\":\"c1\",\"name\":\"精选\",\"products\":[{\"title\":\"月月盈\","
                + "\"rate\":{\"first\":\"历史年化\",\"second\":\"plus\",\"third\":\"4.50\",\"fourth\":\"0.50\"},"
                + "\"showDuration\":{\"first\":\"90天\",\"second\":\"期限\"},\"state\":{\"type\":\"text\",\"value\":\"仅剩10万\"}}]}],"
                + "\"more\":{\"text\":\"更多产品\"}}");
        final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Shelf2Fragment()).commitNow();
        final View root = activity.getWindow().getDecorView();
        await(() -> texts(root).contains("月月盈"));
        List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("新版货架公告", "基金", "精选", "4.50%+0.50%", "90天", "历史年化", "期限", "仅剩10万", "更多产品")));
    }
}
