package com.lanrovan.android.bbs.sdk.webview;

import static com.lanrovan.android.bbs.BBSTestServer.answers;
import static com.lanrovan.android.bbs.BBSTestServer.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import com.android.wacai.webview.PlanckPage;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.bbs.BBSTestServer;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostActivity;
import com.lanrovan.android.bbs.nano.reward.RewardDialog;
import com.lanrovan.android.bbs.nano.tips.question.QuestionDetailActivity;
import com.lanrovan.android.bbs.sdk.BBSNeutronService;
import com.lanrovan.android.bbs.sdk.webview.detail.BBSThreadDetailMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSPostVoteMiddleWare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The community's web middlewares, pushed as InitDelegate pushes them, acting on community pages
 * (the community's web host, here the local server).
 */
@RunWith(RobolectricTestRunner.class)
public class BBSWebMiddleWaresTest {

    private final List<IMiddleWare> pushed = new ArrayList<>();
    private PlanckPage page;
    private String host;

    @Before
    public void setUp() throws Exception {
        BBSTestServer.start();
        host = BBSHostConfig.getBbsWebHost();
        pushFirst(new BBSSurveyActive());
        pushFirst(new BBSInterceptMiddleWare());
        push(new BBSThreadDetailMiddleWare());
        push(new BBSJS2PostMiddleWare());
        push(new BBSActionBarMiddleWare());
        push(new BBSInterceptFixMixedMiddleWare());
        push(new BBSPostVoteMiddleWare());
        push(new BBSCloseOverScrollMiddleWare());
        push(new BBSHideBackIconMiddleWare());
        push(new BBSWebviewMCDowngradeMiddleWare());
    }

    private void push(IMiddleWare middleWare) {
        MiddlewareManager.get().push(middleWare);
        pushed.add(middleWare);
    }

    private void pushFirst(IMiddleWare middleWare) {
        MiddlewareManager.get().pushFirst(middleWare);
        pushed.add(middleWare);
    }

    @After
    @SuppressWarnings("unchecked")
    public void tearDown() throws Exception {
        BBSTestServer.end();
        if (page != null) {
            page.close();
        }
        for (String name : new String[]{"firstList", "middlewareMap"}) {
            Field field = MiddlewareManager.class.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(MiddlewareManager.get());
            Collection<List<IMiddleWare>> lists = value instanceof Map
                    ? ((Map<Object, List<IMiddleWare>>) value).values() : java.util.Collections.singleton((List<IMiddleWare>) value);
            for (List<IMiddleWare> list : lists) {
                list.removeAll(pushed);
            }
        }
    }

    private Activity activity() {
        return page.controller.get();
    }

    @Test
    public void communityPagesGetTheLightBarWithoutBackButtonOverScrollOrMixedContentRefusal() {
        page = new PlanckPage(host + "/app/home?hideBackIcon=1");

        assertEquals(Color.parseColor("#333333"), ((TextView) activity().findViewById(com.android.wacai.webview.R.id.wv_titleMain)).getCurrentTextColor());
        assertEquals(View.GONE, activity().findViewById(com.android.wacai.webview.R.id.back_container).getVisibility());
        assertEquals(View.OVER_SCROLL_NEVER, page.webView.getOverScrollMode());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void communityLinksOpenNativeQuestionsAndGoOverHttps() {
        page = new PlanckPage(host + "/app/home");

        assertTrue(page.shadow.getWebViewClient().shouldOverrideUrlLoading(page.webView, host + "/jinnang/question?tid=9"));
        Intent question = shadowOf(activity()).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());

        page.shadow.getWebViewClient().shouldOverrideUrlLoading(page.webView, host + "/app/thread?tid=5");
        assertEquals(host.replace("http://", "https://") + "/app/thread?tid=5", page.shadow.getLastLoadedUrl());
    }

    @Test
    public void pageCallsGetTheSurveyStateAndOpenTheNativeEditor() {
        answers.put("/api2/qa/did_survey", ok("true"));
        page = new PlanckPage(host + "/app/home");

        page.call("bbsSurveyActive", "{}");
        assertTrue(page.awaitAnswer("js_1"), page.awaitAnswer("js_1").contains("{\\\"data\\\":true}"));

        page.call("bbsJS2Post", "{\"type\":\"answer\",\"tid\":\"9\"}");
        Intent editor = shadowOf(activity()).getNextStartedActivity();
        assertEquals("9", editor.getStringExtra("KEY_TID"));
    }

    @Test
    public void threadPageShowsTheBottomBarAndItsRewardReachesTheServer() throws Exception {
        answers.put("/api2/award/copper_info", ok("{\"coins\":100,\"oneTimeLimit\":50,\"dayLimit\":80,\"totalLimit\":90}"));
        answers.put("/api2/award/do_award", ok("{}"));
        page = new PlanckPage(host + "/app/thread?tid=5");
        page.shadow.getWebViewClient().onPageFinished(page.webView, host + "/app/thread?tid=5");
        page.idle();

        page.call("allReplyCount", "{\"allReplyCount\":3}");
        assertEquals("共3条回复", ((TextView) activity().findViewById(R.id.reply_count)).getText().toString());
        activity().findViewById(R.id.detail_bottom_bar_reply).performClick();
        assertEquals("5", shadowOf(activity()).getNextStartedActivity().getStringExtra("KEY_TID"));

        page.call("bbsReward", "{\"type\":1,\"tid\":\"5\",\"uid\":\"8\"}");
        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        BBSTestServer.await(() -> BBSTestServer.requested("POST /api2/award/copper_info"));
        ((EditText) dialog.findViewById(R.id.bbs_reward_num_et)).setText("20");
        dialog.findViewById(R.id.reward_sumbit_view).performClick();
        BBSTestServer.await(() -> BBSTestServer.requested("POST /api2/award/do_award"));

        assertTrue(BBSTestServer.requests.toString(), BBSTestServer.requests.toString().contains("copper=20"));
        BBSTestServer.await(() -> page.shadow.getLastEvaluatedJavascript().contains("{\\\"isSuccess\\\":true}"));
    }

    @Test
    public void aZeroRewardCannotBeSubmittedWhileTheRewardLimitsAreMissing() throws Exception {
        answers.put("/api2/award/copper_info", "{\"code\":500,\"error\":\"busy\"}");
        page = new PlanckPage(host + "/app/thread?tid=5");
        page.shadow.getWebViewClient().onPageFinished(page.webView, host + "/app/thread?tid=5");
        page.idle();

        page.call("bbsReward", "{\"type\":1,\"tid\":\"5\",\"uid\":\"8\"}");
        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        BBSTestServer.await(() -> BBSTestServer.requested("POST /api2/award/copper_info"));
        page.idle();
        ((EditText) dialog.findViewById(R.id.bbs_reward_num_et)).setText("0");

        assertFalse(dialog.findViewById(R.id.reward_sumbit_view).isEnabled());
    }

    @Test
    public void theVotePageHandsItsVoteToThePostEditorWhichSendsIt() throws Exception {
        answers.put("/api2/post/verified_add_new_post", ok("{}"));
        Activity launcher = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Activity editor = Robolectric.buildActivity(BBSPostActivity.class,
                new BBSNeutronService().post(launcher, "tagIds=3", null)).setup().get();

        page = new PlanckPage(host + "/app/vote-in-post");
        page.call("bbsVoteInPost", "{\"voteId\":\"v1\",\"title\":\"Pick one\",\"type\":1,\"options\":[\"Red\",\"Blue\"]}");
        assertTrue(BBSTestServer.texts(editor.getWindow().getDecorView()).contains(editor.getString(R.string.bbs_post_vote_added)));
        page.controller.pause().stop().destroy();
        ArrayList<View> voteButton = new ArrayList<>();
        editor.getWindow().getDecorView().findViewsWithText(voteButton, editor.getString(R.string.bbs_post_vote_added), View.FIND_VIEWS_WITH_TEXT);
        voteButton.get(0).performClick();
        page = new PlanckPage(host + "/app/vote-in-post");
        page.call("bbsVoteInPost", "{\"voteId\":\"v1\",\"title\":\"Pick two\",\"type\":1,\"options\":[\"Red\",\"Blue\"]}");

        ((EditText) editor.findViewById(R.id.bbs_post_title_input)).setText("Colours");
        ViewGroup content = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.bbs_post_content)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText("Which one?");
        editor.findViewById(R.id.bbs_post_send).performClick();
        BBSTestServer.await(editor::isFinishing);

        String sent = BBSTestServer.requests.toString();
        assertTrue(sent, sent.contains("voteTitle=Pick+two") && sent.contains("tagIds=3") && sent.contains("Red"));
    }
}
