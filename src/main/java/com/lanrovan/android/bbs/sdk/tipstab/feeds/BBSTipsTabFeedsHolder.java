/*
 * View holder for one answer row of the feed, switching between a shimmer placeholder while data
 * is null and a normal layout with avatar, verify icon, user line, title, content and counts.
 * setData redraws only when it receives a different object, and bindContent reads position into
 * tracking parameters, so setPosition must come first, as the adapter does. Clicks on the user
 * area, title and content record events in two tracking systems and open the user page, question
 * or answer, while a click on the whole normal layout only opens the answer.
 */
package com.lanrovan.android.bbs.sdk.tipstab.feeds;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSShimmerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.CustomShimmerFrameLayout;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;

import java.util.HashMap;
import java.util.Map;

public class BBSTipsTabFeedsHolder extends RecyclerView.ViewHolder {

    private View normalLayout;
    private SimpleDraweeView avatarView;
    private SimpleDraweeView verifyIconView;
    private TextView userNameView;
    private TextView titleView;
    private TextView contentView;
    private TextView likeCommentCountView;
    private View emptyLayout;
    /**
     * Compared by reference in setData to skip redrawing the same item.
     */
    private BBSTipsTabFeedsData.DataBean data;
    /**
     * Reported as bbs_index in the tracking events of user and title or content clicks.
     */
    private int position;
    private CustomShimmerFrameLayout shimmerLayout;
    private View divider;

    public BBSTipsTabFeedsHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.item_divider);
        initEmptyViews();
        initViews();
    }

    /**
     * Counts go through BBSUnitUtils.formatCount, giving reads followed by agrees, each with its
     * label.
     */
    private String buildStatsText() {
        return BBSUnitUtils.formatCount(data.readCount) + " 阅读 " + BBSUnitUtils.formatCount(data.agreeCount) + " 赞同 ";
    }

    private void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
    }

    private void showNormalView() {
        emptyLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
    }

    private void refreshView() {
        if (data == null) {
            showEmptyView();
        } else {
            showNormalView();
            bindContent();
        }
    }

    private void bindContent() {
        // Built once per bind and shared by the title and content handlers, so they report the
        // position and ids as they were at bind time.
        BBSPointUtils.PointParamBuilder builder = new BBSPointUtils.PointParamBuilder()
                .put("bbs_index", String.valueOf(position))
                .put("answer_id", String.valueOf(data.answerId))
                .put("question_id", String.valueOf(data.questionId));


        String avatarUrl = BBSUrlUtils.getFullUrl(data.avatar);
        // The thumbnail is requested at the avatar's layout-param width and height in png format.
        String thumbnailUrl = BBSUrlUtils.getThumbnailUrl(avatarUrl, avatarView.getLayoutParams().width, avatarView.getLayoutParams().height, "png");
        avatarView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(thumbnailUrl)
                .setControllerListener(BBSFrescoUtils.createFailureListener((requestUrl, throwable) -> {
                    onAvatarLoadFailed(avatarUrl, requestUrl, throwable);
                }))
                .build());
        // TextUtils.isEmpty treats null as empty too, so a missing icon hides the view.
        if (TextUtils.isEmpty(data.verifyIcon)) {
            verifyIconView.setVisibility(View.GONE);
        } else {
            verifyIconView.setVisibility(View.VISIBLE);
            verifyIconView.setImageURI(BBSUrlUtils.getFullUrl(data.verifyIcon));
        }
        String answerCount = data.userName + " 回答了";
        userNameView.setText(answerCount);
        titleView.setText(data.title);
        contentView.setText(BBSLabelUtils.format(BBSLabelUtils.parse(data.content)));
        likeCommentCountView.setText(buildStatsText());

        // The launch helpers need an Activity; with any other context no click listeners are set.
        if (!(itemView.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) itemView.getContext();
        // The handlers read the data field when clicked, so they act on whatever item is bound at
        // that time.
        itemView.findViewById(R.id.tips_item_user_info_layout).setOnClickListener(v -> onUserInfoClick(activity, v));
        titleView.setOnClickListener(v -> onTitleClick(builder, activity, v));
        contentView.setOnClickListener(v -> onContentClick(builder, activity, v));
        normalLayout.setOnClickListener(v -> onAnswerClick(activity, v));
    }

    private void onAvatarLoadFailed(String url, String requestUrl, Throwable throwable) {
        // The failing thumbnail controller is dropped first so that setImageURI can load the
        // original URL in its place.
        avatarView.setController(null);
        avatarView.setImageURI(url);
    }

    private void onUserInfoClick(Activity activity, View v) {
        PointSDK.onEvent("tips_recommend_replyer");
        BBSPointUtils.trackEvent("tips_answer_recommend_replyer_click", "bbs_index", String.valueOf(position));
        BBSLibLaunchUtils.openUrl(activity, BBSUrlUtils.getFullUrl(data.userUrl));
    }

    private void onTitleClick(BBSPointUtils.PointParamBuilder builder, Activity activity, View v) {
        Map<String, String> map = new HashMap<>();
        map.put("tid", String.valueOf(data.questionId));
        PointSDK.onEventWithParams("tips_recommend_title", map);
        BBSPointUtils.trackEventWithParams("tips_answer_recommend_title_click", builder.build());
        BBSTipsLaunchUtils.launchQuestion(activity, String.valueOf(data.questionId));
    }

    private void onContentClick(BBSPointUtils.PointParamBuilder builder, Activity activity, View v) {
        Map<String, String> pointMap = new HashMap<>();
        pointMap.put("tid", String.valueOf(data.questionId));
        pointMap.put("pid", String.valueOf(data.answerId));
        PointSDK.onEventWithParams("tips_recommend_answer", pointMap);
        BBSPointUtils.trackEventWithParams("tips_answer_recommend_describe_click", builder.build());
        BBSTipsLaunchUtils.launchAnswer(activity, String.valueOf(data.questionId), String.valueOf(data.answerId));
    }

    /**
     * Unlike the other handlers, a click on the whole row records no tracking event.
     */
    private void onAnswerClick(Activity activity, View v) {
        BBSTipsLaunchUtils.launchAnswer(activity, String.valueOf(data.questionId), String.valueOf(data.answerId));
    }

    /**
     * The first placeholder bar gets a 12dp rounded shimmer and the others get plain ones; the
     * shimmer starts stopped until setLoading(true).
     */
    private void initEmptyViews() {
        Context context = itemView.getContext();
        emptyLayout = itemView.findViewById(R.id.feeds_empty_layout);
        itemView.findViewById(R.id.empty_view_1).setBackground(BBSShimmerUtils.createRoundShimmerDrawable(context,
                BBSDensityUtil.dip2px(context, 12.0F)));
        itemView.findViewById(R.id.empty_view_2).setBackground(BBSShimmerUtils.createShimmerDrawable(context));
        itemView.findViewById(R.id.empty_view_3).setBackground(BBSShimmerUtils.createShimmerDrawable(context));
        itemView.findViewById(R.id.empty_view_4).setBackground(BBSShimmerUtils.createShimmerDrawable(context));
        itemView.findViewById(R.id.empty_view_5).setBackground(BBSShimmerUtils.createShimmerDrawable(context));
        shimmerLayout = (CustomShimmerFrameLayout) itemView.findViewById(R.id.shimmer_layout);
        BBSShimmerUtils.stopShimmer(shimmerLayout);
    }

    private void initViews() {
        normalLayout = itemView.findViewById(R.id.tips_item_normal_layout);

        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.tip_item_avatar);
        verifyIconView = (SimpleDraweeView) itemView.findViewById(R.id.tip_item_user_verify_icon);
        userNameView = (TextView) itemView.findViewById(R.id.tips_item_user_name);
        titleView = (TextView) itemView.findViewById(R.id.tips_item_title);
        contentView = (TextView) itemView.findViewById(R.id.tips_item_content);
        likeCommentCountView = (TextView) itemView.findViewById(R.id.tips_item_like_comment_count);
    }

    public void setDividerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setData(BBSTipsTabFeedsData.DataBean data) {
        // Rebinding the same object does nothing, not even a position refresh of the click
        // parameters.
        if (this.data != data) {
            this.data = data;
            refreshView();
        }
    }

    public void setPosition(int i) {
        this.position = i;
    }

    /**
     * The shimmer state is set on every bind, whether the placeholder or the normal layout is
     * showing.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            BBSShimmerUtils.startShimmer(shimmerLayout);
        } else {
            BBSShimmerUtils.stopShimmer(shimmerLayout);
        }
    }

}
