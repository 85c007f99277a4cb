package com.lanrovan.android.neutron;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.neutron.internal.NeutronActivityFactory;
import com.lanrovan.android.neutron.internal.NeutronResult;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NeutronManageTest {

    /** Stands in for NeutronManages: the same public proxyMap, found by name. */
    public static class Routes {
        public HashMap proxyMap = new HashMap();
        static final List<String> calls = new ArrayList<>();

        public Routes() {
            proxyMap.put("sdk-user_login_1477040750144_2", (INeutronV2Proxy) b -> calls.add("login 2"));
            proxyMap.put("sdk-user_login_1477040750144_1", (INeutronV2Proxy) b -> {
                calls.add("login 1 " + b.getParams() + " " + (b.getActivity() != null));
                b.getCallback().onDone("{\"status\":\"success\"}");
                return new Intent(b.getActivity(), Activity.class);
            });
            proxyMap.put("sdk-user_login_sms_1477040750155_1", (INeutronV2Proxy) b -> calls.add("login_sms"));
        }
    }

    private final List<Object> answers = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
            answers.add(result);
        }

        @Override
        public void onError(NeutronError error) {
            answers.add(error);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        NeutronManage.routeTable = Routes.class.getName();
        NeutronManage.getInstance().routes = null;
        Routes.calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void urlRunsTheProxyOfItsModuleAndAction() {
        IBundle bundle = BundleFactory.getInstance().create("nt://sdk-user/login?defAccountName=a%20b&isShowThird=1");
        bundle.setActivity(activity);
        bundle.setCallback(callBack);

        Object result = NeutronManage.getInstance().route(bundle);

        assertEquals("[login 1 defAccountName=a%20b&isShowThird=1 true]", Routes.calls.toString());
        assertEquals("[{\"status\":\"success\"}]", answers.toString());
        assertSame(result, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownRouteIsReportedAsError() {
        assertNull(NeutronManage.getInstance().route("nt://sdk-user/logon", "", callBack));
        assertNull(NeutronManage.getInstance().route("sdk-user/login", "", callBack));

        assertEquals(0, Routes.calls.size());
        assertEquals(2, answers.size());
        assertEquals(NeutronError.NO_ROUTE, ((NeutronError) answers.get(0)).getCode());
    }

    @Test
    public void pageOfRegisteredSchemeAnswersThroughNeutronResult() {
        NeutronManage.getInstance().register("h5test", (RegisterCallBack) b -> new Intent(b.getActivity(), Activity.class)
                .putExtra("url", NeutronManage.getInstance().getTarget(b.getUrl())));
        IBundle bundle = BundleFactory.getInstance().create("h5test://open?target=https%3A%2F%2Fexample.com%2Fa");
        bundle.setActivity(activity);
        bundle.setCallback(callBack);

        NeutronManage.getInstance().route(bundle);
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Activity.class, started).get();
        NeutronResult.setResult(page, "{\"ok\":1}");
        NeutronResult.setResult(page, "twice");

        assertEquals("https://example.com/a", started.getStringExtra("url"));
        assertEquals("[{\"ok\":1}]", answers.toString());
        assertEquals(true, started.hasExtra(NeutronActivityFactory.SOURCE_ID));
    }

    @Test
    public void callbackOutlivesThePageThatOpenedTheNextAndGoesWithTheLastPageLeft() {
        NeutronManage.getInstance().register("h5test", (RegisterCallBack) b -> new Intent(b.getActivity(), Activity.class));
        IBundle first = BundleFactory.getInstance().create("h5test://open");
        first.setActivity(activity);
        first.setCallback(callBack);
        NeutronManage.getInstance().route(first);
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class, started).setup();
        ActivityController<Activity> next = Robolectric.buildActivity(Activity.class, new Intent(started)).setup();
        page.get().finish();
        page.pause().stop().destroy();
        NeutronResult.setResult(next.get(), "from next");

        IBundle second = BundleFactory.getInstance().create("h5test://open");
        second.setActivity(activity);
        second.setCallback(callBack);
        NeutronManage.getInstance().route(second);
        Intent left = shadowOf(activity).getNextStartedActivity();
        ActivityController<Activity> leftPage = Robolectric.buildActivity(Activity.class, left).setup();
        leftPage.get().finish();
        leftPage.pause().stop().destroy();
        NeutronResult.setResult(Robolectric.buildActivity(Activity.class, left).get(), "after leaving");

        assertEquals("[from next]", answers.toString());
    }
}
