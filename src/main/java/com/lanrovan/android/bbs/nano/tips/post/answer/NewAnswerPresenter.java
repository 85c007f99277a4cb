/*
 * Drives the answer-writing screen hosted by BBSPostActivity. getIntent puts the tid into the
 * launch intent, and getTid reads it back from the repository's intent whenever it is needed. The
 * constructor builds three bottom buttons: the question preview, add-photo and @-mention, each
 * with its own analytics hooks; initView attaches them after the base setup. send checks the
 * input, posts the answer through BBSRemoteClient, then broadcasts it, records analytics, returns
 * tid and pid as the activity result and finishes. onBackPressed leaves at once only when both
 * image counts are zero, and otherwise asks for confirmation first.
 */
package com.lanrovan.android.bbs.nano.tips.post.answer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSQuestionNewAnswerBroadcastReceiver;
import com.lanrovan.android.bbs.lib.profession.post.BBSBasePostPresenter;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostActivity;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostAddPhoto;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostAt;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostContract;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSNewAnswer;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

public class NewAnswerPresenter extends BBSBasePostPresenter {

    private BBSAnswerPreview mAnswerPreview;
    private BBSPostAddPhoto mPostAddPhoto;
    private BBSPostAt mPostAt;

    /**
     * Created once in the static initializer and shared by every instance; getPointCompat hands
     * this same object to the base presenter.
     */
    private static BBSPostContract.PointCompat sPointCompat;

    static {
        sPointCompat = new BBSPostContract.PointCompat() {
            @Override
            public void onPickerOpened() {
                PointSDK.onEvent("answer_cancel");
                BBSPointUtils.track("answer_cancel_click");
            }

            @Override
            public void onGalleryChosen() {
                PointSDK.onEvent("answer_send");
                BBSPointUtils.track("answer_submit_click");
            }

            @Override
            public void onCameraChosen() {
                // Keeps the base PointCompat behaviour for this callback and adds one extra
                // tracking call after it.
                super.onCameraChosen();
                BBSPointUtils.track("answer_page");
            }
        };
    }

    /**
     * Extra key under which getIntent stores the tid and getTid reads it back.
     */
    private static final String KEY_TID = "KEY_TID";
    private static final String TAG = NewAnswerPresenter.class.getSimpleName();

    /**
     * Names this presenter class in the intent and attaches the tid. A null tid is stored as is
     * and later comes back as null from getTid.
     */
    public static Intent getIntent(Activity context, String tid) {
        Intent intent = BBSPostActivity.newIntent(context, NewAnswerPresenter.class);
        intent.putExtra(KEY_TID, tid);
        return intent;
    }

    public NewAnswerPresenter(Activity activity, BBSPostContract.BBSPostView view, BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
        // getTid is called during construction, so the repository must already expose the launch
        // intent by the time the super constructor returns.
        mAnswerPreview = new BBSAnswerPreview(getActivity(), getTid());
        mPostAddPhoto = new BBSPostAddPhoto(getActivity(), getDefaultChooseImgListener(), new BBSPostAddPhoto.Point() {
            @Override
            public void onPickerOpened() {
                BBSPointUtils.track("answer_picture_submit_click");
            }

            @Override
            public void onGalleryChosen() {
                PointSDK.onEvent("answer_picture");
            }

            @Override
            public void onCameraChosen() {
                PointSDK.onEvent("answer_picture");
            }
        });
        // The first lambda only records the @-friend analytics events; input handling is delegated
        // through setInputAtListener.
        mPostAt = new BBSPostAt(getActivity(), () -> {
            PointSDK.onEvent("answer_atfriend");
            BBSPointUtils.track("answer_at_friend_click");
        }, this::setInputAtListener);
    }

    @Override
    public void send() {
        // Base send logic runs before any of the checks below.
        super.send();
        // With an image count of zero, a toast is shown and nothing is sent.
        if (mView.getImageCount() == 0) {
            BBSToastGenerator.show("请输入正文");
            return;
        }

        // The limit is inclusive: a count of 50 passes, while 51 shows a toast and stops before
        // the request.
        if (mRepository.getCount() > 50) {
            BBSToastGenerator.show("最多上传50张图片");
            return;
        }

        // Image URLs in the content text are rewritten by replaceContentImageUrl before the answer
        // is uploaded.
        BBSRemoteClient.addAnswer(getTid(), replaceContentImageUrl(mView.getContentText()))
                .doOnSubscribe(() -> mView.showTextPair("请稍等", "正在发送..."))
                .doAfterTerminate(() -> {
                    // doAfterTerminate runs after both success and error, so the view scrolls to
                    // the bottom either way.
                    mView.scrollToBottom();
                })
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        // Treats every emitted response as a BBSNewAnswer.
                        handleAnswer((BBSNewAnswer) response);
                    }

                    public void handleAnswer(final BBSNewAnswer answer) {
                        // Tells listeners that the question for this tid has a new answer, before
                        // the result is set and the screen closes.
                        BBSQuestionNewAnswerBroadcastReceiver.sendBroadcast(getActivity(), getTid());
                        Map<String, String> publishPointMap = new HashMap<>();
                        // The new answer's id is reported under the "tid" key here, and it is also
                        // returned as the "pid" extra below.
                        publishPointMap.put("tid", String.valueOf(answer.data.id));
                        publishPointMap.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
                        PointSDK.onEventWithParams("answer_sucess", publishPointMap);
                        BBSPointUtils.track("answer_submit_success");

                        BBSToastGenerator.show("回答成功");
                        Intent intent = new Intent();
                        intent.putExtra("tid", getTid());
                        intent.putExtra("pid", String.valueOf(answer.data.id));
                        // The caller receives RESULT_OK together with the question tid and the new
                        // answer id as strings.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        // setResult is called before finish so that the result is delivered to the
                        // calling activity.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        BBSLogUtils.error(TAG, "发帖失败，message = " + e.getMessage());
                        // Logs the message, then hands the error to the base presenter's
                        // onPostError.
                        NewAnswerPresenter.this.onPostError(e);
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();

        // Passes an empty string here, where AnswerCommentPresenter passes a reply prefix.
        mView.showError("");

        mView.setContentText("回答");

        mView.finishView();
        mView.refreshView();
        mView.hideLoading();

        // Buttons are added in this order: preview, then photo, then @-mention.
        mView.addBottomButton(mAnswerPreview);
        mView.addBottomButton(mPostAddPhoto);
        mView.addBottomButton(mPostAt);
    }

    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return sPointCompat;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When both counts are zero the activity's back handling runs directly; otherwise the
        // confirm dialog decides.
        if (mView.getMaxImageCount() == 0 && mView.getImageCount() == 0) {
            invokeActivityOnBackPressed();
        } else {
            mView.showConfirmDialog("是否退出当前回答", "退出后，不保存当前的内容", "否", "是", (DialogInterface dialog, int which) -> {
                dialog.dismiss();
                switch (which) {
                    // The dialog is always dismissed first. Only a which value of 1 leaves the
                    // screen; any other value keeps the editor open.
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
     * Reads from the repository intent on every call and returns null if the extra is absent.
     */
    private String getTid() {
        return mRepository.getIntent().getStringExtra(KEY_TID);
    }

}
