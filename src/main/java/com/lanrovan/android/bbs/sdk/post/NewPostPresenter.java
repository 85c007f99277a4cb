package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.post.BBSBasePostPresenter;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostActivity;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostAddPhoto;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostContract;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPostThread;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSPostVoteListener;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSPostVoteMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSVoteVo;

/**
 * Posting a thread in the post editor: title, body with pictures, and a vote set up on the
 * community's vote page, posted to the group the intent names (the platform's when none).
 */
public class NewPostPresenter extends BBSBasePostPresenter implements BBSPostVoteListener {

    private static final String KEY_TAG_IDS = "KEY_TAG_IDS";
    private static final BBSPostContract.PointCompat sPointCompat = new BBSPostContract.PointCompat();

    private BBSVoteVo vote;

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

    /**
     * The vote button opens the vote page, which hands the vote back through the vote middleware.
     */
    private final BBSPostContract.BBSPostBottomButton mVoteButton = new BBSPostContract.BBSPostBottomButton() {
        private View view;

        @Override
        public Direction getDirection() {
            return Direction.LEFT;
        }

        @Override
        public View createView(ViewGroup parent, LayoutInflater inflater) {
            if (view == null) {
                view = inflater.inflate(R.layout.bbs_post_vote, parent, false);
                view.setOnClickListener(v -> {
                    // a vote page that closes clears the listener, so each opening sets it again
                    BBSPostVoteMiddleWare.setListener(NewPostPresenter.this);
                    BBSLibLaunchUtils.launch(getActivity(), BBSHostConfig.getBbsWebHost() + "/app/vote-in-post");
                });
            }
            return view;
        }
    };

    public static Intent getIntent(Activity activity, String tagIds) {
        Intent intent = BBSPostActivity.newIntent(activity, NewPostPresenter.class);
        intent.putExtra(KEY_TAG_IDS, tagIds);
        return intent;
    }

    public NewPostPresenter(Activity activity, BBSPostContract.BBSPostView view, BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
    }

    @Override
    public void initView() {
        super.initView();
        mView.setContentText("发帖");
        mView.showError("说点什么吧...");
        mView.refreshView();
        mView.addBottomButton(mPostAddPhoto);
        mView.addBottomButton(mVoteButton);
        BBSPostVoteMiddleWare.setListener(this);
    }

    @Override
    public void send() {
        super.send();
        String title = mView.getInputText().trim();
        if (TextUtils.isEmpty(title)) {
            BBSToastGenerator.show("请输入标题");
            return;
        }
        if (mView.getImageCount() == 0) {
            BBSToastGenerator.show("请输入正文");
            return;
        }
        if (mRepository.getCount() > 50) {
            BBSToastGenerator.show("最多上传50张图片");
            return;
        }
        String tagIds = mRepository.getIntent().getStringExtra(KEY_TAG_IDS);
        BBSRemoteClient.addPost(title, replaceContentImageUrl(mView.getContentText()),
                TextUtils.isEmpty(tagIds) ? BBSHostConfig.getPlatformId() : tagIds,
                vote == null ? null : vote.title, vote == null ? 0 : vote.type, vote == null ? null : vote.options, null)
                .doOnSubscribe(() -> mView.showTextPair("请稍等", "正在发送..."))
                .doAfterTerminate(() -> mView.scrollToBottom())
                .subscribe(new BBSSimpleSubscriber<BBSPostThread>() {
                    @Override
                    public void onNext(BBSPostThread thread) {
                        BBSToastGenerator.show("发帖成功");
                        getActivity().setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onPostError(e);
                    }
                });
    }

    @Override
    public void onVoteReceived(BBSVoteVo vote) {
        this.vote = vote;
        View button = mVoteButton.createView(null, LayoutInflater.from(getActivity()));
        ((TextView) button).setText(vote == null ? R.string.bbs_post_vote : R.string.bbs_post_vote_added);
    }

    @Override
    public BBSVoteVo getVote() {
        return vote;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        invokeActivityOnBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BBSPostVoteMiddleWare.setListener(null);
    }

    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return sPointCompat;
    }
}
