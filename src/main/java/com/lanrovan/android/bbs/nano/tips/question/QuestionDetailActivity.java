package com.lanrovan.android.bbs.nano.tips.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseActivity;

/**
 * The question page. Its extras are the question id, its pid, and whether it is only to be read
 * (no answering, refreshing or clicks).
 */
public class QuestionDetailActivity extends BBSBaseActivity {

    private static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    private static final String KEY_QUESTION_PID = "KEY_QUESTION_PID";
    private static final String KEY_READ_ONLY = "KEY_READ_ONLY";

    private QuestionDetailContract.BBSQuestionDetailPresenter presenter;

    public static Intent newIntent(Context context, String questionId, String questionPid, boolean readOnly) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra(KEY_QUESTION_ID, questionId);
        intent.putExtra(KEY_QUESTION_PID, questionPid);
        intent.putExtra(KEY_READ_ONLY, readOnly);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuestionDetailContract.BBSQuestionDetailRepository repository = new BBSQuestionDetailRepositoryImpl();
        repository.setQuestionId(getIntent().getStringExtra(KEY_QUESTION_ID));
        repository.setQuestionPid(getIntent().getStringExtra(KEY_QUESTION_PID));
        QuestionDetailContract.BBSQuestionDetailView view = new BBSQuestionDetailViewImpl();
        view.setReadOnly(getIntent().getBooleanExtra(KEY_READ_ONLY, false));
        presenter = new BBSQuestionDetailPresenterImpl(this);
        presenter.setView(view);
        presenter.setRepository(repository);
        repository.setPresenter(presenter);
        view.setPresenter(presenter);
        setContentView(view.createView());
        presenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
