/*
 * A ViewHolder for one question row. bind fills in the title, the content with labels stripped,
 * the answer count and the post time. When a user name is present, it loads the avatar and name
 * and makes both open the asker's profile. The whole row opens the question screen. Clicks on the
 * user and on the row send analytics events with the holder's adapter position.
 */
package com.lanrovan.android.bbs.nano.tips.last;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSLastedQuestionListData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;

public class LastedQuestionItem extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView contentView;
    private SimpleDraweeView avatarView;
    private TextView userNameView;
    private TextView answerCountView;
    private TextView postTimeView;
    private View itemLayout;

    public LastedQuestionItem(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.question_title);
        contentView = (TextView) view.findViewById(R.id.question_content);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.question_avatar);
        userNameView = (TextView) view.findViewById(R.id.user_name);
        answerCountView = (TextView) view.findViewById(R.id.answer_count);
        postTimeView = (TextView) view.findViewById(R.id.post_time);
        itemLayout = view.findViewById(R.id.item_layout);
    }

    public void bind(BBSLastedQuestionListData.DataBean dataBean) {
        titleView.setText(dataBean.title);
        // Labels are stripped from the raw content before it is converted to display text.
        contentView.setText(BBSLabelUtils.toDisplayText(BBSLabelUtils.stripLabels(dataBean.content)));
        answerCountView.setText(String.valueOf(dataBean.answerCount));
        postTimeView.setText(dataBean.postTime);
        // The avatar, name and their click handlers are only set when userName is non-empty, and
        // cleared otherwise.
        if (!TextUtils.isEmpty(dataBean.userName)) {
            String avatarUrl = BBSUrlUtils.toFullUrl(dataBean.avatar);
            // A resized PNG matching the avatar's layout size is requested. The full-size URL is
            // kept for the failure fallback.
            String img = BBSUrlUtils.resizeUrl(avatarUrl, avatarView.getLayoutParams().width, avatarView.getLayoutParams().height, "png");
            avatarView.setController(
                    Fresco.newDraweeControllerBuilder()
                            .setUri(img)
                            .setControllerListener(BBSFrescoUtils.failureListener(
                                    (id, throwable) -> onAvatarLoadFailed(avatarUrl, id, throwable)))
                            .build()
            );
            userNameView.setText(dataBean.userName);
            // One runnable is shared, so a tap on the avatar or the name opens the same profile.
            Runnable runnable = () -> openUserProfile(dataBean);
            avatarView.setOnClickListener(view -> runOnAvatarClick(runnable, view));
            userNameView.setOnClickListener(view -> runOnNameClick(runnable, view));
            // setClickable(false) must come after setOnClickListener, because setting a listener
            // makes the view clickable again. Anonymous askers therefore show a name and avatar
            // that do not respond to taps.
            if (BBSLastedQuestionListData.isAnonymous(dataBean)) {
                avatarView.setClickable(false);
                userNameView.setClickable(false);
            }
        } else {
            // Holders are recycled, so a row with no user name must drop the previous row's image,
            // name and listeners.
            avatarView.setController(null);
            userNameView.setText(null);
            avatarView.setOnClickListener(null);
            userNameView.setOnClickListener(null);
        }
        itemLayout.setOnClickListener(view -> openQuestion(dataBean, view));
    }

    private void onAvatarLoadFailed(String avatarUrl, String id, Throwable throwable) {
        // When the resized image fails, the controller is dropped and the full-size URL is loaded
        // directly.
        avatarView.setController(null);
        avatarView.setImageURI(avatarUrl);
    }

    private void openUserProfile(BBSLastedQuestionListData.DataBean dataBean) {
        BBSLibLaunchUtils.launch(
                itemView.getContext(),
                BBSUrlUtils.toFullUrl(dataBean.userUrl));
        // The position is read at click time, so it reflects where the row sits when it is tapped.
        BBSPointUtils.trackEvent("tips_new_question_user_info_click", "bbs_index", String.valueOf(getAdapterPosition()));
        PointSDK.onEvent("new_question_questioner");
    }

    private static void runOnAvatarClick(Runnable runnable, View view) {
        runnable.run();
    }

    private static void runOnNameClick(Runnable runnable, View view) {
        runnable.run();
    }

    private void openQuestion(BBSLastedQuestionListData.DataBean dataBean, View view) {
        // launchQuestion needs an Activity. With any other context the click does nothing and
        // sends no event.
        if (itemView.getContext() instanceof Activity) {
            PointSDK.onEvent("tips_new_question");
            BBSPointUtils.trackEvent("tips_new_question_info_click", "bbs_index", String.valueOf(getAdapterPosition()), "question_id",String.valueOf(dataBean.questionId));

            BBSTipsLaunchUtils.launchQuestion(
                    (Activity) itemView.getContext(),
                    String.valueOf(dataBean.questionId));
        }
    }
}
