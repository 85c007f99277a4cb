package com.lanrovan.android.bbs.nano.tips;

import static com.lanrovan.android.bbs.BBSTestServer.answers;
import static com.lanrovan.android.bbs.BBSTestServer.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.BBSTestServer;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.nano.tips.question.QuestionDetailActivity;
import com.lanrovan.android.bbs.sdk.BBSNeutronService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Questions and answers through the tips routes: the question and answer pages filled from the
 * server, and the editors (ask, answer, comment, reply) sending to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BBSQuestionsAnswersTest {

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

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        page = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        return page.get();
    }

    private Activity openStarted() throws Exception {
        return open(shadowOf(host.get()).getNextStartedActivity());
    }

    private List<String> texts() {
        return BBSTestServer.texts(page.get().getWindow().getDecorView());
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Types a title (where the editor has one) and a body, and sends.
     */
    private void send(Activity editor, String title, String body) {
        if (title != null) {
            ((EditText) editor.findViewById(R.id.bbs_post_title_input)).setText(title);
        }
        ViewGroup content = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.bbs_post_content)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText(body);
        editor.findViewById(R.id.bbs_post_send).performClick();
    }

    @Test
    public void questionDetailShowsTheQuestionAndItsAnswers() throws Exception {
        answers.put("/api2/qa/question_detail", ok("{\"title\":\"Q title\",\"content\":\"Q body\",\"userName\":\"amy\",\"answerCount\":1,\"followCount\":2,"
                + "\"information\":[{\"Amount\":[\"1000\"]}]}"));
        answers.put("/api2/qa/answer_list", ok("[{\"answerId\":10,\"userName\":\"bob\",\"content\":\"A body\",\"likeCount\":3,\"cursor\":\"c\"}]"));

        open(new BBSTipsNeutronService().questionDetail(host.get(), "tid=9", null));
        BBSTestServer.awaitEquals("[Q title, amy, Amount：, 1000, Q body, 1 个回答, 2 人关注, 关注, bob, A body, 评论, 0, 3, Q title, 邀请回答, 写回答]",
                () -> texts().toString());
    }

    @Test
    public void tappingFollowTwiceFollowsTheQuestionAndThenUnfollowsIt() throws Exception {
        answers.put("/api2/qa/question_detail", ok("{\"title\":\"Q title\",\"content\":\"Q body\",\"userName\":\"amy\",\"answerCount\":1,\"followCount\":2,"
                + "\"information\":[]}"));
        answers.put("/api2/qa/answer_list", ok("[{\"answerId\":10,\"userName\":\"bob\",\"content\":\"A body\",\"cursor\":\"c\"}]"));

        open(new BBSTipsNeutronService().questionDetail(host.get(), "tid=9", null));
        BBSTestServer.await(() -> followButton(page.get().getWindow().getDecorView()) != null);
        CheckBox follow = followButton(page.get().getWindow().getDecorView());
        // the second tap comes before the row is bound again
        follow.performClick();
        follow.performClick();
        BBSTestServer.await(() -> BBSTestServer.requested("POST /api2/follow/follow_question tid=9")
                && BBSTestServer.requested("POST /api2/follow/cancel_follow_question tid=9"));
    }

    private static CheckBox followButton(View view) {
        if (view instanceof CheckBox && view.isShown()) {
            return (CheckBox) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CheckBox button = followButton(((ViewGroup) view).getChildAt(i));
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    @Test
    public void answerDetailShowsTheAnswerAndItsComments() throws Exception {
        answers.put("/api2/qa/answer_detail", ok("{\"title\":\"Q title\",\"answer\":{\"id\":10,\"userId\":4,\"userName\":\"bob\",\"likeCount\":3,"
                + "\"content\":\"A body\\n[img]/p.png[/img]\\nMore text\"}}"));
        answers.put("/api2/qa/answer_reply_list", ok("[{\"id\":1,\"content\":\"Nice one\",\"author\":{\"name\":\"cid\"}}]"));

        open(new BBSTipsNeutronService().answerDetail(host.get(), "tid=9&pid=10", null));
        // the answer's image-text parts: its text, picture and text again
        BBSTestServer.await(() -> list(page.get().getWindow().getDecorView()) != null);
        RecyclerView list = list(page.get().getWindow().getDecorView());
        BBSTestServer.awaitEquals("[查看问题, A body, More text, 赞赏, 还没有人赞赏，快来第一个赞赏吧, 财友评论, cid, Nice one, 上拉加载更多]",
                () -> BBSTestServer.shown(list));
        BBSTestServer.shown(list); // lays out again what the last run of the main thread changed
        assertTrue(((ViewGroup) list.findViewHolderForAdapterPosition(2).itemView).getChildAt(0) instanceof SimpleDraweeView);
    }

    @Test
    public void askingAQuestionSendsItAndOpensTheNewQuestion() throws Exception {
        answers.put("/api2/qa/verified_add_question", ok("{\"id\":42}"));

        new BBSTipsNeutronService().createQuestion(host.get(), "", null);
        Activity editor = openStarted();
        send(editor, "How to save?", "Some background");
        BBSTestServer.await(editor::isFinishing);

        assertTrue(BBSTestServer.requests.toString(), BBSTestServer.requests.toString().contains("How+to+save"));
        Intent question = shadowOf(editor).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
    }

    @Test
    public void answersCommentsAndRepliesGoToTheirThreads() throws Exception {
        answers.put("/api2/qa/verified_add_answer", ok("{\"id\":77}"));
        new BBSTipsNeutronService().createAnswer(host.get(), "tid=9", null);
        Activity editor = openStarted();
        send(editor, null, "My answer");
        BBSTestServer.await(editor::isFinishing);
        assertEquals("77", shadowOf(editor).getResultIntent().getStringExtra("pid"));

        new BBSTipsNeutronService().answerCommentNew(host.get(), "pid=77&tid=9", null);
        editor = openStarted();
        send(editor, null, "My comment");
        BBSTestServer.await(editor::isFinishing);

        new BBSNeutronService().reply(host.get(), "tid=5", null);
        editor = openStarted();
        send(editor, null, "My reply");
        BBSTestServer.await(editor::isFinishing);

        assertEquals("[POST /api2/qa/verified_add_answer message=My+answer&tid=9&, "
                + "POST /api2/qa/add_answer_reply questionId=9&message=My+comment&aid=77&, "
                + "POST /api2/reply/verified_new_insert_reply message=My+reply&tid=5&]", BBSTestServer.requests.toString());
    }
}
