package com.lanrovan.android.bbs.nano.tips;

import android.app.Activity;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.nano.tips.answer.AnswerDetailActivity;
import com.lanrovan.android.bbs.nano.tips.last.BBSLastedQuestionActivity;
import com.lanrovan.android.bbs.nano.tips.post.answer.NewAnswerPresenter;
import com.lanrovan.android.bbs.nano.tips.post.question.NewQuestionPresenter;
import com.lanrovan.android.bbs.nano.tips.question.QuestionDetailActivity;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabFragment;

/**
 * Opens the tips (questions and answers) pages of this SDK.
 */
public class BBSTipsLaunchUtils {

    /**
     * The answer editor for a question; it answers the request with the new answer's tid and pid.
     */
    public static void launchNewAnswer(Activity activity, String questionId, int requestCode) {
        activity.startActivityForResult(NewAnswerPresenter.getIntent(activity, questionId), requestCode);
    }

    public static void launchAnswer(Activity activity, String questionId, String answerId) {
        activity.startActivity(AnswerDetailActivity.newIntent(activity, questionId, answerId));
    }

    public static void launchQuestion(Activity activity, String questionId) {
        openQuestion(activity, questionId, false);
    }

    public static void launchQuestionDetail(Activity activity, String questionId) {
        openQuestion(activity, questionId, false);
    }

    public static void openTipsDetail(Activity activity, String questionId) {
        openQuestion(activity, questionId, false);
    }

    /**
     * readOnly shows only the question, as the answer editor's preview does.
     */
    public static void openQuestion(Activity activity, String questionId, boolean readOnly) {
        activity.startActivity(QuestionDetailActivity.newIntent(activity, questionId, null, readOnly));
    }

    public static void launchAskQuestion(Activity activity) {
        activity.startActivity(NewQuestionPresenter.getIntent(activity));
    }

    public static void launchNewQuestion(Activity activity) {
        activity.startActivity(BBSLastedQuestionActivity.newIntent(activity, null));
    }

    public static void launchNewQuestions(Activity activity) {
        launchNewQuestion(activity);
    }

    public static void openTipsList(Activity activity) {
        launchNewQuestion(activity);
    }

    /**
     * The tips tab as a page of its own, under the given title.
     */
    public static void launchQuestionAnswer(Activity activity, String title) {
        activity.startActivity(BBSBaseFragmentActivity.createIntentWithTitle(activity, null, BBSTipsTabFragment.class, title, true));
    }

    public static void launchTipsHome(Activity activity) {
        activity.startActivity(BBSBaseFragmentActivity.createIntent(activity, null, BBSTipsTabFragment.class));
    }
}
