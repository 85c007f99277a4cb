package com.lanrovan.android.bbs.nano.tips;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.lanrovan.android.bbs.nano.tips.answer.AnswerDetailActivity;
import com.lanrovan.android.bbs.nano.tips.last.BBSLastedQuestionActivity;
import com.lanrovan.android.bbs.nano.tips.post.answer.NewAnswerPresenter;
import com.lanrovan.android.bbs.nano.tips.post.comment.AnswerCommentPresenter;
import com.lanrovan.android.bbs.nano.tips.post.question.NewQuestionPresenter;
import com.lanrovan.android.bbs.nano.tips.question.QuestionDetailActivity;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import org.json.JSONObject;

/**
 * The tips routes (sdk-bbs2): questions and answers. A question is tid, an answer pid.
 */
@Keep
public class BBSTipsNeutronService {

    /**
     * params may give the page a title.
     */
    @Target("sdk-bbs2_recentQuestion_1505104762752_1")
    public void openLastQuestion(Activity activity, String params, INeutronCallBack callBack) {
        activity.startActivity(BBSLastedQuestionActivity.newIntent(activity, parse(params).optString("title", null)));
    }

    @Target("sdk-bbs2_recentQuestion_1539165210200_2")
    public void openLastQuestionForJizhang(Activity activity, String params, INeutronCallBack callBack) {
        openLastQuestion(activity, params, callBack);
    }

    @Target("sdk-bbs2_answer_detail_1490161202213_1")
    public Intent answerDetail(Activity activity, String params, INeutronCallBack callBack) {
        JSONObject query = parse(params);
        return AnswerDetailActivity.newIntent(activity, query.optString("tid", null), query.optString("pid", null));
    }

    @Target("sdk-bbs2_question-detail_1489557072817_1")
    public Intent questionDetail(Activity activity, String params, INeutronCallBack callBack) {
        JSONObject query = parse(params);
        return QuestionDetailActivity.newIntent(activity, query.optString("tid", null), query.optString("pid", null), false);
    }

    /**
     * params: the answer (pid) and its question (tid); to answer a comment, its id and author
     * (replyId, replyName).
     */
    @Target("sdk-bbs2_answer-comment_1508753244198_1")
    public void answerCommentNew(Activity activity, String params, INeutronCallBack callBack) {
        JSONObject query = parse(params);
        activity.startActivity(AnswerCommentPresenter.getIntent(activity, query.optString("pid", null),
                query.optString("replyId", null), query.optString("replyName", null), query.optString("tid", null)));
    }

    @Target("sdk-bbs2_askQuestion_1490257599780_1")
    public void createQuestion(Activity activity, String params, INeutronCallBack callBack) {
        activity.startActivity(NewQuestionPresenter.getIntent(activity));
    }

    @Target("sdk-bbs2_answerQuestion_1490257694878_1")
    public void createAnswer(Activity activity, String params, INeutronCallBack callBack) {
        activity.startActivity(NewAnswerPresenter.getIntent(activity, parse(params).optString("tid", null)));
    }

    private static JSONObject parse(String params) {
        try {
            return NativeQS.parse(params);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
