/*
 * Drives the reply screen hosted by BBSPostActivity. The getIntent overloads chain into each
 * other, each adding more extras: thread id, then reply id and user name, then source type. The
 * private getters read those extras back from the repository's intent, so reply targets live in
 * the Intent rather than in fields. initView prepares the text and bottom buttons. send validates
 * the input and posts through BBSRemoteClient; on success it broadcasts, tracks and finishes with
 * RESULT_OK, and on failure it sets RESULT_CANCELED and passes the error to onPostError.
 */
package com.lanrovan.android.bbs.sdk.post.reply;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSThreadNewReplyBroadcastReceiver;
import com.lanrovan.android.bbs.lib.profession.post.BBSBasePostPresenter;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostActivity;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostAddPhoto;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostAt;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostContract;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSReplyThread;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

public class ReplyPresenter extends BBSBasePostPresenter {

    private static final String TAG = "ReplyPresenter";

    private static final String KEY_TID = "KEY_TID";
    private static final String KEY_REPLY_ID = "KEY_REPLY_ID";
    private static final String KEY_REPLY_USER_NAME = "KEY_REPLY_USER_NAME";
    private static final String KEY_SOURCE_TYPE = "KEY_SOURCE_TYPE";

    public static Intent getIntent(Activity activity, String tid) {
        Intent intent = BBSPostActivity.newIntent(activity, ReplyPresenter.class);
        intent.putExtra(KEY_TID, tid);
        return intent;
    }

    public static Intent getIntent(Activity activity, String tid, String replyId, String replyUserName) {
        // Builds on the one-argument form, so the thread id is always set. A null or empty replyId
        // makes send treat the reply as a direct reply to the thread.
        Intent intent = getIntent(activity, tid);
        intent.putExtra(KEY_REPLY_ID, replyId);
        intent.putExtra(KEY_REPLY_USER_NAME, replyUserName);
        return intent;
    }

    public static Intent getIntent(Activity activity, String tid, String replyId, String replyUserName, String sourceType) {
        // The source type travels only to addReply. If it is left out, getSourceType yields null.
        Intent intent = getIntent(activity, tid, replyId, replyUserName);
        intent.putExtra(KEY_SOURCE_TYPE, sourceType);
        return intent;
    }

    /**
     * This field is static, so one instance is shared by every ReplyPresenter, and getPointCompat
     * hands out that same object each time.
     */
    private static BBSPostContract.PointCompat sPointCompat = new BBSPostContract.PointCompat() {
        @Override
        public void onPickerOpened() {
            PointSDK.onEvent("reply_cancel");
            BBSPointUtils.trackEvent("reply_thread_cancel");
        }

        @Override
        public void onGalleryChosen() {
            PointSDK.onEvent("reply_send");
            BBSPointUtils.trackEvent("reply_thread_submit_click");
        }

        @Override
        public void onCameraChosen() {
            // Unlike the other two overrides, this one keeps the base behaviour by calling super
            // before adding its own event.
            super.onCameraChosen();
            BBSPointUtils.trackEvent("reply_thread_page");
        }
    };

    /**
     * Field initializers run after the super constructor returns, so getActivity here returns
     * whatever the BBSBasePostPresenter constructor has set. The photo button is built once per
     * presenter and added in initView.
     */
    private BBSPostAddPhoto mPostAddPhoto = new BBSPostAddPhoto(getActivity(), getDefaultChooseImgListener(), new BBSPostAddPhoto.Point() {
        @Override
        public void onPickerOpened() {
            PointSDK.onEvent("reply_picture");
            BBSPointUtils.trackEvent("reply_thread_submit_picture_click");
        }

        @Override
        public void onGalleryChosen() {
            PointSDK.onEvent("reply_picture_album");
            BBSPointUtils.trackEvent("reply_thread_album_click");
        }

        @Override
        public void onCameraChosen() {
            PointSDK.onEvent("reply_picture_camera");
            BBSPointUtils.trackEvent("reply_thread_camera_click");
        }
    });

    public ReplyPresenter(Activity activity, BBSPostContract.BBSPostView view, BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
    }

    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return sPointCompat;
    }

    @Override
    public void initView() {
        super.initView();
        mView.setContentText("回复");

        // With no user-name extra, the plain prompt is shown; otherwise a name such as "Ann" gives
        // "回复: Ann".
        if (TextUtils.isEmpty(getReplyUserName())) {
            mView.showError("请输入...");
        } else {
            mView.showError("回复: " + getReplyUserName());
        }


        mView.finishView();
        mView.refreshView();
        mView.hideLoading();
        mView.addBottomButton(mPostAddPhoto);

        // The at-friend button is added only when the config enables it. Its first callback sends
        // two tracking events, and its second is this presenter's setInputAtListener.
        if (BBSConfig.isAtFriendEnabled()) {
            mView.addBottomButton(new BBSPostAt(getActivity(), () -> {
                PointSDK.onEvent("reply_atfriend");
                BBSPointUtils.trackEvent("reply_thread_at_friend_click");
            }, ReplyPresenter.this::setInputAtListener));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        invokeActivityOnBackPressed();
    }

    @Override
    public void send() {
        // super.send runs before validation, so it runs even when the checks below reject the
        // send.
        super.send();

        // Returns early with a toast, and sends no request, when the view reports zero images.
        if (mView.getImageCount() == 0) {
            BBSToastGenerator.showToast("请输入内容");
            return;
        }

        // A count of up to 50 passes; 51 or more shows the limit toast and nothing is sent.
        if (mRepository.getCount() > 50) {
            BBSToastGenerator.showToast("最多上传50张图片");
            return;
        }

        // The content text goes through replaceContentImageUrl before upload. doOnSubscribe shows
        // the waiting text when the request starts, and doAfterTerminate scrolls to the bottom
        // after either success or error.
        BBSRemoteClient.addReply(
                getTid(),
                replaceContentImageUrl(mView.getContentText()),
                getReplyId(),
                getSourceType())
                .doOnSubscribe(() -> mView.showTextPair("请稍等", "正在发送..."))
                .doAfterTerminate(() -> mView.scrollToBottom())
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes addReply emits a BBSReplyThread; any other type throws
                        // ClassCastException here.
                        BBSReplyThread reply = (BBSReplyThread) o;
                        // only a direct reply to the thread counts as a new reply
                        if (TextUtils.isEmpty(getReplyId())) {
                            BBSThreadNewReplyBroadcastReceiver.sendNewReplyBroadcast(getActivity(), getTid());
                        }
                        Map<String, String> uMengKvMap = new HashMap<>();
                        // The tid attribute comes from the server response, while the tracking
                        // call below uses the id from the intent.
                        uMengKvMap.put("tid", String.valueOf(reply.tid));
                        uMengKvMap.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
                        PointSDK.onEventWithAttributes("reply_sucess", uMengKvMap);
                        BBSPointUtils.trackEventWithProperty(
                                "reply_thread_success",
                                "thread_id",
                                getTid());
                        BBSToastGenerator.showToast("回复成功");
                        // The result is set before finish so that the caller receives RESULT_OK.
                        getActivity().setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        BBSLogUtils.error(TAG, "发帖失败，message = " + e.getMessage());
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        onPostError(e);
                    }
                });
    }

    private String getTid() {
        // Each getter reads the extra afresh from the repository's intent, and getStringExtra
        // returns null when the extra is absent.
        return mRepository.getIntent().getStringExtra(KEY_TID);
    }

    private String getReplyId() {
        return mRepository.getIntent().getStringExtra(KEY_REPLY_ID);
    }

    private String getReplyUserName() {
        return mRepository.getIntent().getStringExtra(KEY_REPLY_USER_NAME);
    }

    private String getSourceType() {
        return mRepository.getIntent().getStringExtra(KEY_SOURCE_TYPE);
    }
}
