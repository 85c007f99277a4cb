package com.lanrovan.socialsecurity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrovan.android.bbs.BBSTestServer;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.lanrovan.android.bbs.BBSTestServer.answers;
import static com.lanrovan.android.bbs.BBSTestServer.ok;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the app's start, a comment posted through the answer page's comment editor shows in that
 * page's list at once. InitDelegate leaves its registrations in statics: this runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityAnswerCommentTest {

    @After
    public void tearDown() throws Exception {
        BBSTestServer.end();
    }

    private static Activity open(Activity from, String url) throws Exception {
        BBSLibLaunchUtils.launch(from, url);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** What the answer page's list shows under its comments' title. */
    private static List<String> comments(RecyclerView list) {
        List<String> shown = BBSTestServer.shownAboveFooter(list);
        return shown.subList(shown.indexOf("财友评论") + 1, shown.size());
    }

    @Test
    public void postedCommentShowsInTheAnswerPage() throws Exception {
        BBSTestServer.serve();
        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());
        // the comment editor is for a logged-in user: without one it opens the login and closes
        BBSLoginStateUtils.setLoginState(true);
        answers.put("/api2/qa/answer_detail", ok("{\"title\":\"Q title\",\"answer\":{\"id\":10,\"userName\":\"bob\",\"content\":\"A body\"}}"));
        answers.put("/api2/qa/answer_reply_list", ok("[{\"id\":1,\"content\":\"Nice one\",\"author\":{\"name\":\"cid\"}}]"));
        Activity answer = open(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "nt://sdk-bbs2/answer_detail?tid=9&pid=10");
        ViewGroup parent = (ViewGroup) answer.findViewById(R.id.recycler_view_parent);
        BBSTestServer.await(() -> parent.getChildCount() > 0);
        RecyclerView list = (RecyclerView) parent.getChildAt(0);
        BBSTestServer.awaitEquals("[cid, Nice one]", () -> comments(list));

        answers.put("/api2/qa/add_answer_reply", ok("{}"));
        answers.put("/api2/qa/answer_reply_list", ok("[{\"id\":2,\"content\":\"My comment\",\"author\":{\"name\":\"me\"}},"
                + "{\"id\":1,\"content\":\"Nice one\",\"author\":{\"name\":\"cid\"}}]"));
        Activity editor = open(answer, "nt://sdk-bbs2/answer-comment?pid=10&tid=9");
        ViewGroup content = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.bbs_post_content)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText("My comment");
        editor.findViewById(R.id.bbs_post_send).performClick();
        BBSTestServer.await(editor::isFinishing);

        BBSTestServer.awaitEquals("[me, My comment, cid, Nice one]", () -> comments(list));
    }
}
