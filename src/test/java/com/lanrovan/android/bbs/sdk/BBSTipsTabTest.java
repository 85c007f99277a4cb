package com.lanrovan.android.bbs.sdk;

import static com.lanrovan.android.bbs.BBSTestServer.answers;
import static com.lanrovan.android.bbs.BBSTestServer.ok;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.bbs.BBSTestServer;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.nano.tips.BBSTipsNeutronService;
import com.lanrovan.android.bbs.sdk.tipstab.daren.DaRenListRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The tips tab and the latest questions, opened by their routes (sdk-bbs2/tips, recentQuestion)
 * and filled from the community's servers.
 */
@RunWith(RobolectricTestRunner.class)
public class BBSTipsTabTest {

    private ActivityController<AppCompatActivity> host;
    private ActivityController<? extends Activity> page;

    @Before
    public void setUp() throws Exception {
        BBSTestServer.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        BBSTestServer.end();
        if (page != null) {
            page.destroy();
        }
        host.destroy();
    }

    private Activity open() throws Exception {
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        page = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        return page.get();
    }

    @Test
    public void tipsTabShowsTheServersTypesDarenAndAnswers() throws Exception {
        answers.put("/banners", "{\"banners\":[{\"imageUrl\":\"/b.png\",\"url\":\"https://x.test\"}]}");
        answers.put("/api2/qa/question_types", ok("[{\"id\":5,\"name\":\"Insurance\"}]"));
        answers.put("/api2/qa/recommend_answers", ok("[{\"id\":\"a1\",\"questionId\":9,\"answerId\":10,\"title\":\"Tip title\",\"content\":\"Tip body\",\"userName\":\"dan\"}]"));
        StringBuilder daren = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            daren.append(i == 1 ? "" : ",").append("{\"uid\":").append(i).append(",\"nickname\":\"Expert ").append(i).append("\"}");
        }
        // the card shows when six or more are there
        answers.put("/api2/daren/get_list?page=1", "{\"code\":0,\"list\":[" + daren + "]}");

        // the daren list is kept for the whole process (and refetched on each change of login): it
        // starts afresh once a run of the earlier answers is over, as on a day's first launch
        Field refreshing = DaRenListRepository.class.getDeclaredField("isRefreshing");
        Field days = DaRenListRepository.class.getDeclaredField("days");
        refreshing.setAccessible(true);
        days.setAccessible(true);
        for (int i = 0; i < 100 && (Boolean) refreshing.get(DaRenListRepository.getInstance()); i++) {
            BBSTestServer.idle();
            Thread.sleep(10);
        }
        refreshing.set(DaRenListRepository.getInstance(), false);
        days.set(DaRenListRepository.getInstance(), 0L);
        new BBSNeutronService().openIndependentTipsTabPage(host.get(), "", null);
        RecyclerView list = (RecyclerView) open().findViewById(R.id.tips_tab_recycler);
        BBSTestServer.awaitEquals("[最新提问, 红人馆, 公开课, 精彩回答, Insurance, dan 回答了, Tip title, Tip body, 0 阅读 0 赞同 , 红人馆, "
                + "Expert 1, 回答了0个问题, 关注, Expert 2, 回答了0个问题, 关注, Expert 3, 回答了0个问题, 关注, Expert 4, 回答了0个问题, 关注, "
                + "Expert 5, 回答了0个问题, 关注, Expert 6, 回答了0个问题, 关注]", () -> BBSTestServer.shownAboveFooter(list));
    }

    @Test
    public void latestQuestionsShowTheServersQuestionsOfTheFirstType() throws Exception {
        answers.put("/api2/qa/question_types", ok("[{\"id\":5,\"name\":\"Insurance\"},{\"id\":6,\"name\":\"Loans\"}]"));
        answers.put("/api2/qa/get_question_list", ok("[{\"questionId\":9,\"answerCount\":3,\"title\":\"Latest Q\",\"content\":\"why\",\"userName\":\"eve\",\"cursor\":\"c1\"}]"));

        new BBSTipsNeutronService().openLastQuestion(host.get(), "title=Newest", null);
        Activity activity = open();
        // the first two types' pages are made, each with its list
        BBSTestServer.awaitEquals("[Newest, 全部, Insurance, Loans, Latest Q, why, eve, 3, Latest Q, why, eve, 3]",
                () -> BBSTestServer.texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void latestQuestionsThatFailWithNothingCachedCanBePulledToRetry() throws Exception {
        answers.put("/api2/qa/question_types", ok("[{\"id\":5,\"name\":\"Insurance\"}]"));
        answers.put("/api2/qa/get_question_list", "{\"code\":500,\"error\":\"busy\"}");

        new BBSTipsNeutronService().openLastQuestion(host.get(), "title=Newest", null);
        Activity activity = open();
        BBSTestServer.await(() -> BBSTestServer.requested("GET /api2/qa/get_question_list"));
        // the spinner gives way to the (empty) list, which a pull refreshes
        BBSTestServer.await(() -> activity.findViewById(R.id.refresh_layout).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void greyHomeIsTheTipsTabWithTheSignStateAndSearch() throws Exception {
        answers.put("/api2/sign/is_sign", "{\"code\":0,\"signed\":true}");

        Fragment grey = new BBSNeutronService().getGreyHomePage(host.get(), "", null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, grey).commitNow();
        TextView sign = (TextView) grey.getView().findViewById(R.id.sign_button);
        BBSTestServer.await(() -> sign.isShown() && "已签到".equals(sign.getText().toString()));
    }
}
