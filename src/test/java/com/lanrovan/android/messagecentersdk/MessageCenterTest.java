package com.lanrovan.android.messagecentersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private static final long NOW = System.currentTimeMillis();

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> answers = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
            answers.add(result);
        }

        @Override
        public void onError(NeutronError error) {
            answers.add("error " + error.getMessage());
        }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                if (path.startsWith("/api/message/banners")) {
                    return ok("{\"banners\":[{\"id\":5,\"status\":0,\"sort\":2,\"description\":\"Fund day\",\"url\":\"nt://fund\"},"
                            + "{\"id\":6,\"status\":1,\"sort\":1,\"description\":\"Ended\"}]}");
                } else if (path.startsWith("/api/message/list") && path.contains("type=news")) {
                    return ok("{\"lastMsgTime\":1,\"msgs\":[" + message(11, "news", NOW - 1000) + "]}");
                } else if (path.startsWith("/api/message/list")) {
                    return ok("{\"lastMsgTime\":1,\"msgs\":[" + message(21, "system", NOW - 2000) + ","
                            + message(22, "system", NOW - 90000000L) + "]}");
                }
                return ok("null");
            }
        });
        server.start();
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(MessageCenterLauncher.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":0,\"data\":" + data + "}");
    }

    private static String message(long nid, String type, long createTime) {
        return "{\"nid\":" + nid + ",\"type\":\"" + type + "\",\"title\":\"T" + nid + "\",\"summary\":\"S" + nid
                + "\",\"createTime\":" + createTime + ",\"isBigOrSmallSize\":0}";
    }

    private void configure(List<MessageCenterActivity.McTabData> tabs) {
        String domain = server.url("/").toString();
        MessageCenterSDK.init(new MessageItemConfig.Builder().setTabs(tabs).setDomain(domain.substring(0, domain.length() - 1)).build());
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(true, done.call());
    }

    private static int rows(Fragment fragment) {
        return ((ListView) fragment.getView().findViewById(R.id.lvMessage)).getAdapter().getCount();
    }

    @Test
    public void tabsListTheServersMessagesWithTheAddedOnesAndSystemOnesCanBeCleared() throws Exception {
        configure(Arrays.asList(new MessageCenterActivity.McTabData("news", "推荐"),
                new MessageCenterActivity.McTabData("system", "通知")));
        MessageCenterNeutronService service = new MessageCenterNeutronService();
        service.addMessage(activity, "title=Card&content=Your%20card%20is%20ready", callBack);

        Intent intent = (Intent) service.openMessageCenterAct(activity, "", callBack);
        final MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        final List<Fragment> pages = center.getSupportFragmentManager().getFragments();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(pages.get(0)) == 1 && rows(pages.get(1)) == 3;
            }
        });
        ((ViewPager) center.findViewById(R.id.vpMessages)).setCurrentItem(1);
        assertEquals(View.VISIBLE, center.findViewById(R.id.tvClear).getVisibility());
        center.findViewById(R.id.tvClear).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests.contains("POST /api/message/delete");
            }
        });

        assertEquals("[{}]", answers.toString());
        assertEquals(0, rows(pages.get(1)));
        assertEquals(View.GONE, center.findViewById(R.id.tvClear).getVisibility());
    }

    @Test
    public void singleListShowsMessagesAndBannersThroughTheStore() throws Exception {
        configure(Collections.<MessageCenterActivity.McTabData>emptyList());

        final MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(activity, MessageCenterActivity.class)).setup().get();
        final Fragment page = center.getSupportFragmentManager().getFragments().get(0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page) == 3 && page.getView().findViewById(R.id.rlActionBanner).getVisibility() == View.VISIBLE;
            }
        });

        assertEquals(MessageFragment.class, page.getClass());
    }

    @Test
    public void singleListShowsTheMessagesAgainWhenItsViewIsRecreated() throws Exception {
        configure(Collections.<MessageCenterActivity.McTabData>emptyList());
        final MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(activity, MessageCenterActivity.class)).setup().get();
        final Fragment page = center.getSupportFragmentManager().getFragments().get(0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page) == 3;
            }
        });

        center.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        center.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page) == 3;
            }
        });
    }

    @Test
    public void newMessageCountCountsWhatCameAfterTheLastRead() throws Exception {
        configure(Arrays.asList(new MessageCenterActivity.McTabData("news", "推荐"),
                new MessageCenterActivity.McTabData("system", "通知")));
        McManager.getInstance().saveLastReadTime(NOW - 5000, "system");

        new MessageCenterNeutronService().MCTexecute(activity, "", callBack);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !answers.isEmpty();
            }
        });

        assertEquals("[{\"count\":2}]", answers.toString());
    }

    @Test
    public void promotionAnswersTheBanners() throws Exception {
        configure(Collections.<MessageCenterActivity.McTabData>emptyList());

        new MessageCenterNeutronService().MPTexecute(activity, "", callBack);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !answers.isEmpty();
            }
        });

        assertEquals(true, answers.get(0).contains("\"description\":\"Fund day\""));
    }
}
