package com.lanrovan.android.warehouse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterCallBack;
import com.lanrovan.android.neutron.RegisterFragmentCallback;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    private static final String STYLE = "{\"backgroundColor\":\"FFFFFFFF\",\"title\":{\"fontSize\":12},"
            + "\"indicator\":{\"width\":8},\"tabs\":["
            + "{\"index\":0,\"neutron\":\"tabtest://page?name=home\",\"title\":\"首页\"},"
            + "{\"index\":1,\"neutron\":\"tabtest://page?name=mine\",\"title\":\"我的\"}]}";

    private final List<String> calls = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
            answers.add(result);
        }

        @Override
        public void onError(NeutronError error) {
            answers.add("error");
        }
    };
    private FragmentActivity activity;
    private TabBar tabBar;

    @Before
    public void setUp() {
        TestHost.init();
        NeutronManage.getInstance().register("tabtest", new RegisterFragmentCallback() {
            @Override
            public Fragment callback(IBundle bundle) {
                calls.add("page " + bundle.getUrl());
                return new Fragment();
            }
        });
        NeutronManage.getInstance().register("tabtest", new RegisterCallBack() {
            @Override
            public Intent callback(IBundle bundle) {
                calls.add("callback " + bundle.getUrl());
                return null;
            }
        });
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tabBar = new TabBar(activity);
        activity.setContentView(tabBar);
        tabBar.init(STYLE, activity.getSupportFragmentManager());
    }

    @Test
    public void routesSelectTabsAndCallWhatIsRegisteredForThem() {
        NeutronService service = new NeutronService();
        service.registerSelectedCallback(activity, "index=1&callback=tabtest%3A%2F%2Fselected", null);
        service.registerDoubleTappedCallback(activity, "{\"index\":1,\"callback\":\"tabtest://again\"}", null);

        service.getTabBarInfo(activity, "", callBack);
        service.selectTab(activity, "index=1", callBack);
        service.selectTab(activity, "index=5", callBack);
        ((android.view.ViewGroup) tabBar.getChildAt(2)).getChildAt(1).performClick();

        assertEquals("[page tabtest://page?name=home, page tabtest://page?name=mine, callback tabtest://selected, "
                + "callback tabtest://again]", calls.toString());
        assertEquals("[{\"info\":[{\"index\":\"0\",\"neutron\":\"tabtest:\\/\\/page?name=home\"},"
                + "{\"index\":\"1\",\"neutron\":\"tabtest:\\/\\/page?name=mine\"}]}, {}, error]", answers.toString());
    }

    @Test
    public void indicatorAndBarAreShownAndHiddenByRoute() {
        NeutronService service = new NeutronService();

        service.showIndicator(activity, "index=1&text=3", null);
        service.isIndicatorShowing(activity, "index=1", callBack);
        service.hideIndicator(activity, "index=1", null);
        service.isIndicatorShowing(activity, "index=1", callBack);
        service.hide(activity, "", callBack);

        assertEquals("[{\"isIndicatorShowing\":true}, {\"isIndicatorShowing\":false}, {}]", answers.toString());
        assertEquals(View.GONE, tabBar.getChildAt(2).getVisibility());
    }
}
