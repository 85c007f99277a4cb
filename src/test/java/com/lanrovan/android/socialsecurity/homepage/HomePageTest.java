package com.lanrovan.android.socialsecurity.homepage;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.android.socialsecurity.bridge.WebViewWhiteListManager;
import com.lanrovan.android.socialsecurity.homepage.app.model.CommunityTipEvent;
import com.lanrovan.android.socialsecurity.homepage.app.view.fragment.CommunityListFragment;
import com.lanrovan.android.socialsecurity.homepage.app.view.fragment.CommunityPageFragment;
import com.lanrovan.android.socialsecurity.homepage.app.view.fragment.HomePageFragment;
import com.lanrovan.android.socialsecurity.homepage.data.util.CacheUtil;
import com.lanrovan.android.warehouse.TabBar;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.qualedex.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page SDK started through SDKManager, its page opened by the tab bar through its route,
 * filled from a local server that the home page's host setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private MockWebServer server;
    private final Map<String, String> answers = new HashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final QualeDexSDKNeutronService service = new QualeDexSDKNeutronService();

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(QualeDexSDKLauncher.class));
        CacheUtil.clearAll();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path);
                String body = answers.get(path.contains("?") ? path.substring(0, path.indexOf('?')) : path);
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody("{\"code\":0,\"data\":" + body + "}");
            }
        });
        server.start();
        QualeDexSDKManager.getInstance().setHostConfig(server.url("/api").toString());
        Map<String, INeutronV2Proxy> routes = new HashMap<>();
        routes.put("social-security-home-page_homePageTab_1515380070246_1",
                b -> service.fetchHomePageFragment(b.getActivity(), b.getParams(), b.getCallback()));
        TestRoutes.use(routes);
    }

    @After
    public void tearDown() throws Exception {
        TestRoutes.use(Collections.<String, INeutronV2Proxy>emptyMap());
        server.shutdown();
    }

    private static <T> T await(Callable<T> what) throws Exception {
        T value = null;
        for (int i = 0; i < 300 && (value == null || Boolean.FALSE.equals(value)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            value = what.call();
            if (value == null || Boolean.FALSE.equals(value)) {
                Thread.sleep(10);
            }
        }
        return value;
    }

    /** The home screen's tab bar with the app's home tab, which opens the page through its route. */
    private FragmentActivity openHomeTab() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        FragmentActivity activity = controller.setup().get();
        TabBar tabBar = new TabBar(activity);
        activity.setContentView(tabBar);
        tabBar.init("{\"tabs\":[{\"index\":0,\"neutron\":\"nt://social-security-home-page/homePageTab\",\"title\":\"首页\"}]}",
                activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    private static Fragment page(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void homeTabShowsTheServicesCardsTopicsAndChannelsOfTheServerAndKeepsThemForTheNextStart() throws Exception {
        answers.put("/api/dj/home/v1/server-tabs", "[{\"typeCode\":\"pay\",\"typeName\":\"缴费\"},{\"typeCode\":\"query\",\"typeName\":\"查询\"}]");
        answers.put("/api/dj/home/v1/accounts", "{\"accountList\":[{\"accountId\":1,\"accountType\":\"shebao\",\"name\":\"A\"},{\"accountId\":2,\"accountType\":\"gjj\",\"balance\":\"10\"}]}");
        answers.put("/api/dj/home/v1/topics", "[{\"id\":1,\"title\":\"t1\",\"contentType\":6}]");
        answers.put("/api/dj/home/v1/information-types", "[{\"bid\":3,\"name\":\"养老\"},{\"bid\":4,\"name\":\"医疗\"}]");
        answers.put("/api/dj/home/v1/informations", "[{\"id\":9,\"title\":\"news\",\"contentType\":6},{\"id\":10,\"title\":\"ad\",\"contentType\":5}]");
        answers.put("/api/dj/home/v1/white-list", "{\"closeButton\":[\"close.example\"]}");

        Fragment page = page(openHomeTab());
        assertTrue(page instanceof HomePageFragment);
        View root = page.getView();
        GridView services = await(() -> (GridView) root.findViewById(R.id.GridView_Server));
        assertEquals(2, services.getAdapter().getCount());
        ViewPager cards = await(() -> (ViewPager) root.findViewById(R.id.ViewPager_Cards));
        assertEquals(2, cards.getAdapter().getCount());
        RecyclerView topics = await(() -> (RecyclerView) root.findViewById(R.id.RecyclerView_Horizontal));
        assertEquals(1, topics.getAdapter().getItemCount());
        TabLayout tabs = await(() -> (TabLayout) root.findViewById(R.id.TabLayout));
        assertEquals("医疗", tabs.getTabAt(1).getText().toString());
        RecyclerView news = await(() -> (RecyclerView) ((ViewPager) root.findViewById(R.id.ViewPager)).getChildAt(0).findViewById(R.id.RecyclerView));
        assertEquals(2, (int) await(() -> news.getAdapter() == null ? null : ((BaseQuickAdapter) news.getAdapter()).getData().size()));
        assertTrue(requests.toString(), requests.stream().anyMatch(path -> path.startsWith("/api/dj/home/v1/informations?")
                && path.contains("bid=3") && path.contains("page=1")));
        assertTrue(await(() -> WebViewWhiteListManager.getCloseButtonWhiteList().contains("close.example")));

        // the server is down at the next start: the kept services and cards are shown
        answers.clear();
        Fragment again = page(openHomeTab());
        GridView keptServices = await(() -> (GridView) again.getView().findViewById(R.id.GridView_Server));
        assertEquals("查询", ((TextView) keptServices.getAdapter().getView(1, null, keptServices).findViewById(R.id.TextView_Server_Name)).getText().toString());
        ViewPager keptCards = await(() -> (ViewPager) again.getView().findViewById(R.id.ViewPager_Cards));
        assertEquals(2, keptCards.getAdapter().getCount());
    }

    @Test
    public void homeTabShowsItsServicesAgainWhenItsViewIsBuiltAgain() throws Exception {
        answers.put("/api/dj/home/v1/server-tabs", "[{\"typeCode\":\"pay\",\"typeName\":\"缴费\"},{\"typeCode\":\"query\",\"typeName\":\"查询\"}]");
        FragmentActivity activity = openHomeTab();
        Fragment page = page(activity);
        await(() -> page.getView().findViewById(R.id.GridView_Server));

        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();

        GridView services = await(() -> (GridView) page.getView().findViewById(R.id.GridView_Server));
        assertEquals(2, services.getAdapter().getCount());
    }

    @Test
    public void communityListWithoutAChannelLoadsItsArticles() throws Exception {
        answers.put("/api/dj/community/v1/articles", "[{\"id\":1,\"title\":\"a1\",\"contentType\":6}]");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        FragmentActivity activity = controller.setup().get();
        Fragment list = CommunityListFragment.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        RecyclerView articles = (RecyclerView) list.getView().findViewById(R.id.RecyclerView);
        assertEquals(1, (int) await(() -> articles.getAdapter() == null ? null : ((BaseQuickAdapter) articles.getAdapter()).getData().size()));
    }

    private final List<CommunityTipEvent> tips = new ArrayList<>();

    @Subscribe
    public void onEvent(CommunityTipEvent event) {
        tips.add(event);
    }

    private int count(String path) {
        int n = 0;
        for (String request : requests) {
            n += request.equals(path) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void tabRoutesReloadTheHomePageAndDismissTheCommunityTip() throws Exception {
        answers.put("/api/dj/home/v1/server-tabs", "[{\"typeCode\":\"pay\",\"typeName\":\"缴费\"}]");
        answers.put("/api/dj/home/v1/accounts", "{\"accountList\":[{\"accountId\":1,\"accountType\":\"shebao\"}]}");
        FragmentActivity activity = openHomeTab();
        await(() -> count("/api/dj/home/v1/accounts") == 1 && count("/api/dj/home/v1/server-tabs") == 1);

        service.updateUserCard(activity, "", null);
        assertTrue(await(() -> count("/api/dj/home/v1/accounts") == 2));
        service.didSelectHomeTab(activity, "", null);
        assertTrue(await(() -> count("/api/dj/home/v1/accounts") == 3 && count("/api/dj/home/v1/server-tabs") == 2));

        EventBus.getDefault().register(this);
        try {
            service.didSelectCommunityTab(activity, "", null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, tips.size());

        Intent community = service.openCommunityPageActivity(activity, "", null);
        assertEquals(BBSBaseFragmentActivity.class.getName(), community.getComponent().getClassName());
        assertEquals(CommunityPageFragment.class, community.getSerializableExtra("KEY_FRAGMENT_CLASS"));
    }
}
