package com.lanrovan.android.bbs.sdk;

import static com.lanrovan.android.bbs.BBSTestServer.answers;
import static com.lanrovan.android.bbs.BBSTestServer.ok;
import static com.lanrovan.android.bbs.BBSTestServer.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrovan.android.bbs.BBSTestServer;
import com.lanrovan.android.bbs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The community home as the host's tab bar loads it: the get-home-page route's fragment, filled
 * from the community's servers.
 */
@RunWith(RobolectricTestRunner.class)
public class BBSHomeTabTest {

    private ActivityController<AppCompatActivity> host;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        BBSTestServer.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = host.get();
    }

    @After
    public void tearDown() throws Exception {
        BBSTestServer.end();
        host.destroy();
    }

    private Fragment show(Fragment page) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void homePageShowsTheServersTopicsGroupsFeedsAndQuestions() throws Exception {
        answers.put("/api2/recommend/get_recommend_feeds_v2", ok("[{\"id\":1,\"sortId\":11,\"title\":\"Feed one\",\"content\":\"c1\",\"nickName\":\"ann\"},"
                + "{\"id\":2,\"sortId\":12,\"title\":\"Feed two\",\"content\":\"c2\",\"nickName\":\"bob\"}]"));
        answers.put("/api2/topic/get_list", ok("[{\"title\":\"Topic A\",\"desc\":\"hot\"}]"));
        answers.put("/api2/tag/get_recommend_tag_with_mc", ok("{\"myTags\":[{\"id\":3,\"tagName\":\"Funds\",\"updateCount\":5}]}"));
        answers.put("/api2/qa/get_recommend_question", ok("[{\"questionId\":9,\"title\":\"Question Q\",\"answerCount\":2}]"));

        Fragment page = show(new BBSNeutronService().getHomeTabPage(activity, "", null));
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.home_tab_recycler);
        BBSTestServer.awaitEquals("[热门话题, 更多, Topic A, hot, 查看更多, 我的小组, Funds, 5 更新, 加入更多小组, "
                + "ann 发布了, Feed one, c1, 0 阅读, bob 发布了, Feed two, c2, 0 阅读, "
                + "热门问答, 更多, Question Q, 2人参与回答, 更多, - 我是有底线的 -]", () -> shown(list).toString());
    }

    @Test
    public void aRecommendedFeedIsReportedOnlyWhenNotInterestedIsTapped() throws Exception {
        answers.put("/api2/recommend/get_recommend_feeds_v2", ok("[{\"id\":1,\"sortId\":11,\"targetId\":77,\"title\":\"Feed one\","
                + "\"content\":\"c1\",\"nickName\":\"ann\",\"reasonType\":5,\"reasonText\":\"Guess you like\"}]"));

        Fragment page = show(new BBSNeutronService().getHomeTabPage(activity, "", null));
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.home_tab_recycler);
        BBSTestServer.await(() -> shown(list).contains("Guess you like"));
        View arrow = list.findViewById(R.id.feed_from_arrow);
        // the arrow only offers "not interested": closing the offer reports nothing, tapping it does
        arrow.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        arrow.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        BBSTestServer.await(() -> BBSTestServer.requested("GET /api2/recommend/feedback?tid=77"));
        Thread.sleep(200);
        BBSTestServer.idle();
        assertEquals(1, BBSTestServer.count("GET /api2/recommend/feedback"));
    }

    @Test
    public void bookkeepingHomeShowsTheGroupTabsAndTheFirstGroupsFeed() throws Exception {
        answers.put("/banners", "{\"banners\":[{\"imageUrl\":\"/b.png\",\"url\":\"https://x.test\"}]}");
        answers.put("/api2/topic/get_list", ok("[]"));
        answers.put("/api2/qa/get_recommend_question", ok("[]"));
        answers.put("/api2/tag/jz_rec_tag_list", ok("[{\"id\":4,\"name\":\"Savings\"}]"));
        answers.put("/api2/recommend/get_recommend_feeds_v2", ok("[{\"id\":1,\"sortId\":11,\"feedType\":0,\"title\":\"Jz feed\",\"nickName\":\"cat\"}]"));

        Fragment page = show(new BBSNeutronService().getJzHomeTabPage(activity, "", null));
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.tips_tab_recycler);
        BBSTestServer.awaitEquals("[问答, 课程, 小组, 消息, 签到, 推荐, Savings, 更多小组, cat , Jz feed, 0 阅读]",
                () -> BBSTestServer.shownAboveFooter(list));
    }

    @Test
    public void bookkeepingFeedsGoOnInOrderPastTheTopicCard() throws Exception {
        answers.put("/api2/topic/get_list", ok("[{\"title\":\"Topic A\"}]"));
        answers.put("/api2/qa/get_recommend_question", ok("[]"));
        answers.put("/api2/tag/jz_rec_tag_list", ok("[{\"id\":4,\"name\":\"Savings\"}]"));
        StringBuilder feeds = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            feeds.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1).append(",\"sortId\":").append(11 + i)
                    .append(",\"feedType\":0,\"title\":\"Jz feed ").append(i).append("\",\"nickName\":\"cat\"}");
        }
        answers.put("/api2/recommend/get_recommend_feeds_v2", ok("[" + feeds + "]"));

        Fragment page = show(new BBSNeutronService().getJzHomeTabPage(activity, "", null));
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.tips_tab_recycler);
        // the topic card takes the fourth row, and the fourth feed comes right after it
        BBSTestServer.await(() -> "Jz feed 3".equals(firstFeedAfter(shown(list), "Topic A")));
    }

    private static String firstFeedAfter(List<String> texts, String card) {
        for (int i = texts.indexOf(card) + 1; i > 0 && i < texts.size(); i++) {
            if (texts.get(i).startsWith("Jz feed")) {
                return texts.get(i);
            }
        }
        return null;
    }
}
