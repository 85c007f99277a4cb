package com.lanrovan.socialsecurity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lanrovan.android.bbs.BBSTestServer;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.nano.tips.last.BBSLastedQuestionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the app's start, the latest questions page opened by its route shows its name.
 * InitDelegate leaves its registrations in statics: this runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityLatestQuestionsTest {

    @After
    public void tearDown() throws Exception {
        BBSTestServer.end();
    }

    @Test
    public void latestQuestionsPageShowsItsTitle() throws Exception {
        BBSTestServer.serve();
        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        BBSLibLaunchUtils.launch(host, "nt://sdk-bbs2/recentQuestion");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(BBSLastedQuestionActivity.class, intent).setup().get();

        assertEquals("最新提问", ((TextView) page.findViewById(R.id.base_title_tv)).getText().toString());
    }
}
