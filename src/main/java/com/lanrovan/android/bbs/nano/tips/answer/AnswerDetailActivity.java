package com.lanrovan.android.bbs.nano.tips.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseActivity;

/**
 * The answer page: the answer pid of the question tid, with the question's other answers one swipe
 * of the previous and next buttons away.
 */
public class AnswerDetailActivity extends BBSBaseActivity {

    private static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    private static final String KEY_ANSWER_ID = "KEY_ANSWER_ID";

    public static Intent newIntent(Context context, String questionId, String answerId) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra(KEY_QUESTION_ID, questionId);
        intent.putExtra(KEY_ANSWER_ID, answerId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnswerDetailContract.BBSAnswerDetailRepository repository = new AnswerDetailRepositoryImpl();
        repository.setContextId(getIntent().getStringExtra(KEY_QUESTION_ID));
        repository.setCurrentId(getIntent().getStringExtra(KEY_ANSWER_ID));
        AnswerDetailContract.BBSAnswerDetailView view = new AnswerDetailViewImpl();
        AnswerDetailContract.BBSAnswerDetailPresenter presenter = new AnswerDetailPresenterImpl(this, view, repository);
        repository.setPresenter(presenter);
        view.setPresenter(presenter);
        setContentView(view.getRootView());
        presenter.start();
    }
}
