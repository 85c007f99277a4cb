package com.lanrovan.android.bbs.nano.tips.post.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.profession.post.BBSBasePostPresenter;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostActivity;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostAddPhoto;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostContract;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSNewQuestion;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;

/**
 * Asking a question in the post editor: a title (the question), an optional description with
 * pictures; the new question opens once it is posted.
 */
public class NewQuestionPresenter extends BBSBasePostPresenter {

    private static final BBSPostContract.PointCompat sPointCompat = new BBSPostContract.PointCompat();

    private final BBSPostAddPhoto mPostAddPhoto = new BBSPostAddPhoto(getActivity(), getDefaultChooseImgListener(), new BBSPostAddPhoto.Point() {
        @Override
        public void onPickerOpened() {
        }

        @Override
        public void onGalleryChosen() {
        }

        @Override
        public void onCameraChosen() {
        }
    });

    public static Intent getIntent(Activity activity) {
        return BBSPostActivity.newIntent(activity, NewQuestionPresenter.class);
    }

    public NewQuestionPresenter(Activity activity, BBSPostContract.BBSPostView view, BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
    }

    @Override
    public void initView() {
        super.initView();
        mView.setContentText("提问");
        mView.showError("补充问题的背景（选填）");
        mView.refreshView();
        mView.addBottomButton(mPostAddPhoto);
    }

    @Override
    public void send() {
        super.send();
        String title = mView.getInputText().trim();
        if (TextUtils.isEmpty(title)) {
            BBSToastGenerator.show("请输入问题");
            return;
        }
        if (mRepository.getCount() > 50) {
            BBSToastGenerator.show("最多上传50张图片");
            return;
        }
        BBSRemoteClient.addQuestion(title, replaceContentImageUrl(mView.getContentText()), false, Integer.MIN_VALUE)
                .doOnSubscribe(() -> mView.showTextPair("请稍等", "正在发送..."))
                .doAfterTerminate(() -> mView.scrollToBottom())
                .subscribe(new BBSSimpleSubscriber<BBSNewQuestion>() {
                    @Override
                    public void onNext(BBSNewQuestion question) {
                        BBSToastGenerator.show("提问成功");
                        if (question.data != null) {
                            BBSTipsLaunchUtils.launchQuestion(getActivity(), String.valueOf(question.data.id));
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onPostError(e);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        invokeActivityOnBackPressed();
    }

    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return sPointCompat;
    }
}
