package com.lanrovan.android.bbs.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.base.BBSNeutronFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSBaseBroadcastReceiver;
import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSTipsLikeBroadcastReceiver;
import com.lanrovan.android.bbs.lib.profession.widget.BBSTopBar;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterFragmentCallback;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BBSBaseScreensTest {

    public static class PageFragment extends BBSBaseFragment {
        boolean interceptBack;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(getContext());
        }

        @Override
        public boolean interceptBackPressed() {
            return interceptBack;
        }
    }

    @Before
    public void setUp() {
        TestHost.init();
    }

    @Test
    public void fragmentActivityShowsItsFragmentUnderTheTitleBar() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = BBSBaseFragmentActivity.createIntentWithTitle(app, null, PageFragment.class, "问答", true);
        BBSBaseFragmentActivity activity = Robolectric.buildActivity(BBSBaseFragmentActivity.class, intent).setup().get();

        PageFragment fragment = (PageFragment) activity.fragment;
        assertTrue(fragment.isAdded());
        assertTrue(BBSBaseFragmentActivity.isIndependentPage(fragment));
        BBSTopBar bar = (BBSTopBar) activity.findViewById(R.id.bbs_base_title_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("问答", ((TextView) bar.findViewById(R.id.base_title_tv)).getText().toString());

        // The fragment keeps the back key while it asks to; the bar's back icon still closes.
        fragment.interceptBack = true;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        bar.getBackView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentActivityWithoutFragmentClassCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBSBaseFragmentActivity.class);
        BBSBaseFragmentActivity activity = Robolectric.buildActivity(BBSBaseFragmentActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void neutronActivityShowsTheFragmentItsRouteBuilds() {
        NeutronManage.getInstance().register("bbstest", (RegisterFragmentCallback) bundle -> new PageFragment());
        Activity host = Robolectric.setupActivity(Activity.class);

        BBSNeutronFragmentActivity activity = Robolectric.buildActivity(BBSNeutronFragmentActivity.class,
                BBSNeutronFragmentActivity.createIntent(host, "bbstest://page")).setup().get();
        BBSNeutronFragmentActivity unknown = Robolectric.buildActivity(BBSNeutronFragmentActivity.class,
                BBSNeutronFragmentActivity.createIntent(host, "nobody://page")).create().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof PageFragment);
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void likeReceiverHearsBroadcastsUntilItsActivityGoes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> likes = new ArrayList<>();
        new BBSTipsLikeBroadcastReceiver() {
            @Override
            public void onLikeChanged(Context context, String pid, boolean liked) {
                likes.add(pid + " " + liked);
            }
        }.register(activity);

        BBSTipsLikeBroadcastReceiver.sendBroadcast(activity, "12", true);
        shadowOf(Looper.getMainLooper()).idle();
        BBSBaseBroadcastReceiver.unregisterForActivity(activity);
        BBSTipsLikeBroadcastReceiver.sendBroadcast(activity, "12", false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[12 true]", likes.toString());
    }
}
