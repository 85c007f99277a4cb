/*
 * Drives the screen for commenting on an answer. getIntent stores the tid, the reply id, the reply
 * user name and, optionally, the question id as intent extras, and the private getters read them
 * back from the repository's intent. initView shows a reply prefix built from the user name. send
 * rejects input that fails the image-count, length or network checks, then posts through
 * BBSRemoteClient. On success it records analytics, shows a toast, broadcasts the tid, reply id
 * and content, and finishes. onBackPressed leaves directly when both image counts are zero, and
 * otherwise asks for confirmation.
 */
package com.lanrovan.android.bbs.nano.tips.post.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSNetWorkUtils;
import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSAnswerNewCommentBroadcastReceiver;
import com.lanrovan.android.bbs.lib.profession.post.BBSBasePostPresenter;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostActivity;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostContract;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.PostAnswerCommentData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

public class AnswerCommentPresenter extends BBSBasePostPresenter {

    /**
     * Created once in the static initializer, shared by all instances and returned by
     * getPointCompat.
     */
    private static BBSPostContract.PointCompat sPointCompat;

    static {
        sPointCompat = new BBSPostContract.PointCompat() {
            @Override
            public void onPickerOpened() {
                PointSDK.onEvent("comment_cancel");
                BBSPointUtils.track("tip_comment_cancel_click");

            }

            @Override
            public void onGalleryChosen() {
                PointSDK.onEvent("comment_send");
                BBSPointUtils.track("tip_comment_submit_click");
            }

            @Override
            public void onCameraChosen() {
                // Keeps the base PointCompat behaviour and then adds one tracking call.
                super.onCameraChosen();
                BBSPointUtils.track("tip_comment_page");
            }
        };
    }

    private static final String KEY_TID = "KEY_TID";
    private static final String KEY_REPLY_ID = "KEY_REPLY_ID";
    private static final String KEY_REPLY_USER_NAME = "KEY_REPLY_USER_NAME";
    private static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";

    private static final String TAG = AnswerCommentPresenter.class.getSimpleName();

    /**
     * This overload sets no question id, so getQuestionId returns null and null is passed to
     * postAnswerComment.
     */
    public static Intent getIntent(Activity context, String tid, String replyId, String replyUserName) {
        Intent intent = BBSPostActivity.newIntent(context, AnswerCommentPresenter.class);
        intent.putExtra(KEY_TID, tid);
        intent.putExtra(KEY_REPLY_ID, replyId);
        intent.putExtra(KEY_REPLY_USER_NAME, replyUserName);
        return intent;
    }

    public static Intent getIntent(Activity context, String tid, String replyId, String replyUserName, String questionId) {
        Intent intent = BBSPostActivity.newIntent(context, AnswerCommentPresenter.class);
        intent.putExtra(KEY_TID, tid);
        intent.putExtra(KEY_REPLY_ID, replyId);
        intent.putExtra(KEY_REPLY_USER_NAME, replyUserName);
        intent.putExtra(KEY_QUESTION_ID, questionId);
        return intent;
    }

    /**
     * Unlike NewAnswerPresenter, no bottom buttons are created here.
     */
    public AnswerCommentPresenter(Activity activity, BBSPostContract.BBSPostView view, BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
    }

    @Override
    public void send() {
        super.send();
        // With an image count of zero, a toast is shown and nothing is sent.
        if (mView.getImageCount() == 0) {
            BBSToastGenerator.show("请输入内容");
            return;
        }

        // Length is measured by getRealContentLength on the raw text, before URL replacement.
        // 10000 passes, while 10001 is rejected with a toast.
        if (getRealContentLength(mView.getContentText()) > 10000) {
            BBSToastGenerator.show("您太有才了，内容好长，要不分两次发？");
            return;
        }

        // Network availability is checked last, after both input checks, and before the request is
        // built.
        if (!BBSNetWorkUtils.isNetworkAvailable(getActivity())) {
            BBSToastGenerator.show("无网络信号，请检查您的网络");
            return;
        }

        // Values are captured once so that the request and the later broadcast use the same tid,
        // reply id and rewritten content.
        final String tid = getTid();
        final String replyId = getReplyId();
        final String content = replaceContentImageUrl(mView.getContentText());
        BBSRemoteClient.postAnswerComment(tid, replyId, content, getQuestionId())
                .doOnSubscribe(() -> mView.showTextPair("请稍等", "正在发送..."))
                .doAfterTerminate(() -> {
                    mView.scrollToBottom();
                })
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        // Treats every emitted response as PostAnswerCommentData.
                        handleComment((PostAnswerCommentData) response);
                    }

                    public void handleComment(final PostAnswerCommentData commentList) {
                        Map<String, String> publishPointMap = new HashMap<>();
                        // The new comment's id is reported under the "tid" analytics key.
                        publishPointMap.put("tid", String.valueOf(commentList.getId()));
                        publishPointMap.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
                        PointSDK.onEventWithParams("comment_sucess", publishPointMap);
                        BBSPointUtils.track("tip_comment_success");
                        BBSToastGenerator.show("评论成功");
                        // Broadcasts the content that was actually sent, with URLs already
                        // replaced. No activity result is set before finish.
                        BBSAnswerNewCommentBroadcastReceiver.sendBroadcast(getActivity(), tid, replyId, content);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        BBSLogUtils.error(TAG, "发帖失败，message = " + e.getMessage());
                        // Logs the message, then hands the error to the base presenter's
                        // onPostError.
                        AnswerCommentPresenter.this.onPostError(e);

                    }
                });
    }

    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return sPointCompat;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mView.getMaxImageCount() == 0 && mView.getImageCount() == 0) {
            invokeActivityOnBackPressed();
        } else {
            mView.showConfirmDialog("是否退出当前评论", "退出后，不保存当前的内容", "否", "是", (DialogInterface dialog, int which) -> {
                dialog.dismiss();
                // The dialog is always dismissed first. Only a which value of 1 leaves the screen;
                // any other value keeps the editor open.
                switch (which) {
                    case 1:
                        invokeActivityOnBackPressed();
                        break;

                    default:
                        // do nothing
                        break;
                }
            });
        }
    }

    /**
     * Each getter below reads the repository intent on every call and returns null when the extra
     * is missing.
     */
    private String getReplyUserName() {
        return mRepository.getIntent().getStringExtra(KEY_REPLY_USER_NAME);
    }

    private String getTid() {
        return mRepository.getIntent().getStringExtra(KEY_TID);
    }

    private String getReplyId() {
        return mRepository.getIntent().getStringExtra(KEY_REPLY_ID);
    }

    private String getQuestionId() {
        return mRepository.getIntent().getStringExtra(KEY_QUESTION_ID);
    }

    @Override
    public void initView() {
        super.initView();

        // TextUtils.isEmpty covers both null and "". For a name N the prefix becomes the reply
        // word followed by N and a colon; with no name, only the reply word is shown.
        if (TextUtils.isEmpty(getReplyUserName())) {
            mView.showError("回复");
        } else {
            mView.showError("回复" + getReplyUserName() + ":");
        }

        mView.setContentText("评论");

        mView.finishView();

        mView.refreshView();
        mView.hideLoading();
    }
}
