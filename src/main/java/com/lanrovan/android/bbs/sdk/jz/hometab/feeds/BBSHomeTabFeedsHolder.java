/*
 * Renders one home-feed row in three states: a shimmer placeholder toggled by setShimmerLoading,
 * an empty layout when bindData gets null, and a normal layout filled from a DataBean. For real
 * data, bindFeed chooses one of two user-info blocks by feedType and sizes the title and content
 * from the screen width measured at construction. It loads images through Fresco with a resized
 * URL and a full-size fallback, then bindClickListeners wires taps to event logging and to URL or
 * tips screens. The list index written into logged events is whatever setPosition stored before
 * the bind that builds the listeners.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.feeds;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils.PointParamBuilder;
import com.lanrovan.android.bbs.lib.profession.utils.BBSShimmerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.CustomShimmerFrameLayout;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;
import com.lanrovan.android.bbs.sdk.widget.CenterImageSpan;

public class BBSHomeTabFeedsHolder extends RecyclerView.ViewHolder {
    private Context context;

    private CustomShimmerFrameLayout shimmerLayout;
    private View emptyLayout;
    private View normalLayout;

    private SimpleDraweeView userAvatar;
    private TextView userName;
    private TextView feedTitle;
    private TextView feedContent;
    private TextView feedInfo1;
    private SimpleDraweeView feedImage;
    private SimpleDraweeView verifyIcon;

    private View userInfoLayout;
    private TextView feedInfoCenter;

    private View user2InfoLayout;
    private SimpleDraweeView user2Avatar;
    private TextView user2Name;
    private SimpleDraweeView verify2Icon;

    private int screenWidth;

    /**
     * This is the list index written into the bbs_index event parameter. It is read when listeners
     * are built, not when a tap happens.
     */
    private int position;

    public BBSHomeTabFeedsHolder(View itemView) {
        super(itemView);

        initialize();
    }

    private void initialize() {
        context = itemView.getContext();

        initShimmerViews();
        initContentViews();

        // Screen width is measured once, from the default display, and later bounds the title and
        // content width in bindFeed.
        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        screenWidth = size.x;
    }

    private void initShimmerViews() {
        shimmerLayout = (CustomShimmerFrameLayout) findViewById(R.id.shimmer);
        emptyLayout = findViewById(R.id.empty_layout);

        // Each shimmer placeholder shape gets its drawable background here: one rounded block,
        // created with argument 12, and four line bars.
        findViewById(R.id.round_icon).setBackground(BBSShimmerUtils.createRoundBackground(context, 12));
        findViewById(R.id.line_1).setBackground(BBSShimmerUtils.createLineBackground(context));
        findViewById(R.id.line_2).setBackground(BBSShimmerUtils.createLineBackground(context));
        findViewById(R.id.line_3).setBackground(BBSShimmerUtils.createLineBackground(context));
        findViewById(R.id.line_4).setBackground(BBSShimmerUtils.createLineBackground(context));

        // The shimmer starts stopped, and only setShimmerLoading(true) starts it.
        BBSShimmerUtils.stopShimmer(shimmerLayout);
    }

    private void initContentViews() {
        normalLayout = findViewById(R.id.normal_layout);

        userAvatar = (SimpleDraweeView) findViewById(R.id.user_avatar);
        userName = (TextView) findViewById(R.id.user_name);
        feedTitle = (TextView) findViewById(R.id.feed_title);
        feedContent = (TextView) findViewById(R.id.feed_content);
        feedInfo1 = (TextView) findViewById(R.id.feed_info_1);
        feedImage = (SimpleDraweeView) findViewById(R.id.feed_img);
        verifyIcon = (SimpleDraweeView) findViewById(R.id.verify_icon);

        userInfoLayout = findViewById(R.id.user_info_layout);
        feedInfoCenter = (TextView) findViewById(R.id.feed_info_center);

        user2InfoLayout = findViewById(R.id.user2_info_layout);
        user2Avatar = (SimpleDraweeView) findViewById(R.id.user2_avatar);
        user2Name = (TextView) findViewById(R.id.user2_name);
        verify2Icon = (SimpleDraweeView) findViewById(R.id.verify2_icon);

    }

    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
    }

    private void bindFeed(BBSHomeTabFeedsData.DataBean data) {
        emptyLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);

        // Text width is the screen width minus 16dp on each side, and minus a further 114dp (16 +
        // 98) when the image shows. At 3px per dp on a 1080px screen that is 984px, or 642px with
        // an image.
        int labelWidth = screenWidth
                - BBSDensityUtil.dip2px(itemView.getContext(), 16) * 2;

        // Question items (feedType 1) never show the image, even when they carry an imageUrl.
        if (TextUtils.isEmpty(data.imageUrl) || data.feedType == 1) {
            feedImage.setVisibility(View.GONE);

        } else {
            labelWidth -= BBSDensityUtil.dip2px(itemView.getContext(), 16 + 98);
            feedImage.setVisibility(View.VISIBLE);

            String imageUrl = BBSUrlUtils.completeUrl(data.imageUrl);
            // The request asks for a copy sized to the view's layout width and height. The failure
            // listener then clears the controller and loads the unresized URL instead.
            String scaledUrl = BBSUrlUtils.resizeUrl(imageUrl, feedImage.getLayoutParams().width, feedImage.getLayoutParams().height, "png");
            // on load failure, fall back to the original image url
            ControllerListener listener = BBSFrescoUtils.failureListener((id, e) -> {
                feedImage.setController(null);
                feedImage.setImageURI(imageUrl);
            });
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(scaledUrl)
                    .setControllerListener(listener)
                    .build();
            feedImage.setController(controller);
        }

        feedTitle.setWidth(labelWidth);
        feedContent.setWidth(labelWidth);

        String iconUrl = BBSUrlUtils.completeUrl(data.avatarUrl);
        String scaledIconUrl = BBSUrlUtils.resizeUrl(iconUrl, userAvatar.getLayoutParams().width, userAvatar.getLayoutParams().height, "png");
        // Types 2 and 3 use the userInfoLayout block with a one-line title, two-line content and
        // feedInfoCenter hidden. Every other type, including unknown ones, takes the
        // user2InfoLayout branch.
        if (data.feedType == 2 || data.feedType == 3) {
            // 回答和提问的数据

            feedTitle.setVisibility(View.VISIBLE);
            feedTitle.setMaxLines(1);
            feedContent.setMaxLines(2);

            userInfoLayout.setVisibility(View.VISIBLE);
            user2InfoLayout.setVisibility(View.GONE);

            feedInfoCenter.setVisibility(View.GONE);

            userName.setText(buildUserActionText(data));
            // Types 1 and 2 get the title with the ask icon in front. Type 3 shows the plain
            // title.
            feedTitle.setText(isQuestionType(data) ? buildAskTitle(data) : data.title);

            if (!TextUtils.isEmpty(data.verifyIconUrl)) {
                verifyIcon.setVisibility(View.VISIBLE);
                verifyIcon.setImageURI(BBSUrlUtils.completeUrl(data.verifyIconUrl));
            } else {
                verifyIcon.setVisibility(View.GONE);
            }

            ControllerListener listener = BBSFrescoUtils.failureListener((id, e) -> {
                userAvatar.setController(null);
                userAvatar.setImageURI(iconUrl);
            });
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(scaledIconUrl)
                    .setControllerListener(listener)
                    .build();
            userAvatar.setController(controller);

            feedContent.setVisibility(View.VISIBLE);
            feedContent.setText(BBSLabelUtils.format(BBSLabelUtils.parse(data.content)));
        } else {
            // 正常样式一、二，文章和问题

            user2InfoLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);

            feedTitle.setVisibility(View.VISIBLE);

            // Type 1 shows a one-line title over two lines of content. Other types in this branch
            // give the title two lines and hide the content.
            if (data.feedType == 1) {
                feedContent.setVisibility(View.VISIBLE);
                feedContent.setMaxLines(2);
                feedTitle.setMaxLines(1);
                feedContent.setText(BBSLabelUtils.format(BBSLabelUtils.parse(data.content)));
            } else {
                feedTitle.setMaxLines(2);
                feedContent.setVisibility(View.GONE);
            }

            // This reads the image visibility set earlier in this same bind, so it must stay after
            // the image block.
            if (feedImage.getVisibility() == View.VISIBLE
                    || data.feedType == 1) {
                feedInfoCenter.setVisibility(View.VISIBLE);
            } else {
                feedInfoCenter.setVisibility(View.GONE);
            }

            user2Name.setText(buildUserActionText(data));
            feedTitle.setText(isQuestionType(data) ? buildAskTitle(data) : data.title);

            if (!TextUtils.isEmpty(data.verifyIconUrl)) {
                verify2Icon.setVisibility(View.VISIBLE);
                verify2Icon.setImageURI(BBSUrlUtils.completeUrl(data.verifyIconUrl));
            } else {
                verify2Icon.setVisibility(View.GONE);
            }

            ControllerListener listener = BBSFrescoUtils.failureListener((id, e) -> {
                user2Avatar.setController(null);
                user2Avatar.setImageURI(iconUrl);
            });
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(scaledIconUrl)
                    .setControllerListener(listener)
                    .build();
            user2Avatar.setController(controller);
        }

        // The count line and the click listeners are set in both branches.
        feedInfo1.setText(buildCountText(data));

        bindClickListeners(data);
    }

    /**
     * Builds event parameters per type and installs listeners. When the row's context is not an
     * Activity it returns before setting any. A feedType outside 0 to 3 also gets none.
     */
    private void bindClickListeners(BBSHomeTabFeedsData.DataBean data) {
        final PointParamBuilder article;
        final PointParamBuilder question;
        final PointParamBuilder answer;
        if (!(itemView.getContext() instanceof Activity)) {
            return;
        }
        Activity host = (Activity) itemView.getContext();

        // 正常样式一：文章
        if (data.feedType == 0) {
            // The parameters are captured now, so bbs_index holds position as it was at this bind.
            article = new PointParamBuilder()
                    .put("feed_type", data.feedType)
                    .put("bbs_index", String.valueOf(position))
                    .put("bbs_categoryid", String.valueOf(data.categoryId))
                    .put("thread_id", String.valueOf(data.targetId));
            normalLayout.setOnClickListener(v -> openContentUrl(article, data, v));
            user2InfoLayout.setOnClickListener(v -> openMessageUrl(article, data, v));
            feedInfo1.setClickable(false);
            // The title is made inert, so a tap on it reaches normalLayout's listener and opens
            // the article.
            feedTitle.setOnClickListener(null);
            feedTitle.setClickable(false);
        }

        // 正常样式一：问题
        if (data.feedType == 1) {
            question = new PointParamBuilder()
                    .put("feed_type", data.feedType)
                    .put("bbs_index", String.valueOf(position))
                    .put("bbs_categoryid", String.valueOf(data.categoryId))
                    .put("question_id", String.valueOf(data.targetId));
            normalLayout.setOnClickListener(v -> openQuestionTips(question, host, data, v));
            user2InfoLayout.setOnClickListener(v -> openFeedUrl(question, data, v));
            feedInfo1.setClickable(false);
            feedTitle.setOnClickListener(null);
            feedTitle.setClickable(false);
            // Title and content are made non-clickable, so taps on them reach normalLayout and
            // open the question screen.
            feedContent.setOnClickListener(null);
            feedContent.setClickable(false);
        }

        // 回答
        if (data.feedType == 2) {
            answer = new PointParamBuilder()
                    .put("feed_type", data.feedType)
                    .put("bbs_index", String.valueOf(position))
                    .put("bbs_categoryid", String.valueOf(data.categoryId))
                    .put("question_id", String.valueOf(data.targetId))
                    .put("answer_id", String.valueOf(data.answerId));
            normalLayout.setOnClickListener(v -> openAnswerTips(answer, host, data, v));
            userInfoLayout.setOnClickListener(v -> openAnswerUrl(answer, data, v));
            feedInfo1.setClickable(false);
            // For answers, the title opens the question, while the content and the card open the
            // answer.
            feedTitle.setOnClickListener(v -> openFeedTips(answer, host, data, v));
            feedTitle.setClickable(true);
            feedContent.setOnClickListener(v -> openAnswerTipsFromFeed(answer, host, data, v));
        }

        // 提问
        if (data.feedType == 3) {
            // Type 3 taps log no event. The card, title and content each open the question by
            // targetId, and the user block opens userUrl.
            normalLayout.setOnClickListener(v -> openTipsQuestion(host, data, v));
            userInfoLayout.setOnClickListener(v -> openFeedLink(data, v));
            feedInfo1.setClickable(false);
            feedTitle.setOnClickListener(v -> openTipsFeed(host, data, v));
            feedTitle.setClickable(true);
            feedContent.setOnClickListener(v -> openTipsAnswer(host, data, v));
        }
    }

    /**
     * The URL handlers log the same content-click event with the type's parameters, then open a
     * completed URL: detailUrl here, and userUrl in the user-block handlers.
     */
    private void openContentUrl(PointParamBuilder builder, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSPointUtils.onEvent("jizhangsdk_home_content_click", builder.build());
        BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.completeUrl(data.detailUrl));
    }

    private void openMessageUrl(PointParamBuilder builder, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSPointUtils.onEvent("jizhangsdk_home_content_click", builder.build());
        BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.completeUrl(data.userUrl));
    }

    /**
     * The static handlers use the Activity taken in bindClickListeners and open question or answer
     * screens by targetId, adding answerId for answers.
     */
    private static void openQuestionTips(PointParamBuilder builder, Activity host, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSPointUtils.onEvent("jizhangsdk_home_content_click", builder.build());
        BBSTipsLaunchUtils.launchQuestion(host, String.valueOf(data.targetId));
    }

    private void openFeedUrl(PointParamBuilder builder, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSPointUtils.onEvent("jizhangsdk_home_content_click", builder.build());
        BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.completeUrl(data.userUrl));
    }

    private static void openAnswerTips(PointParamBuilder builder, Activity host, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSPointUtils.onEvent("jizhangsdk_home_content_click", builder.build());
        BBSTipsLaunchUtils.launchAnswer(host, String.valueOf(data.targetId), String.valueOf(data.answerId));
    }

    private void openAnswerUrl(PointParamBuilder builder, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSPointUtils.onEvent("jizhangsdk_home_content_click", builder.build());
        BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.completeUrl(data.userUrl));
    }

    private static void openFeedTips(PointParamBuilder builder, Activity host, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSPointUtils.onEvent("jizhangsdk_home_content_click", builder.build());
        BBSTipsLaunchUtils.launchQuestion(host, String.valueOf(data.targetId));
    }

    private static void openAnswerTipsFromFeed(PointParamBuilder builder, Activity host, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSPointUtils.onEvent("jizhangsdk_home_content_click", builder.build());
        BBSTipsLaunchUtils.launchAnswer(host, String.valueOf(data.targetId), String.valueOf(data.answerId));
    }

    private static void openTipsQuestion(Activity host, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSTipsLaunchUtils.launchQuestion(host, String.valueOf(data.targetId));
    }

    private void openFeedLink(BBSHomeTabFeedsData.DataBean data, View v) {
        BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.completeUrl(data.userUrl));
    }

    private static void openTipsFeed(Activity host, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSTipsLaunchUtils.launchQuestion(host, String.valueOf(data.targetId));
    }

    private static void openTipsAnswer(Activity host, BBSHomeTabFeedsData.DataBean data, View v) {
        BBSTipsLaunchUtils.launchQuestion(host, String.valueOf(data.targetId));
    }


    /**
     * The result is the nickname, a space, then an action suffix chosen by type. Types 0 and 1 add
     * none, which leaves a trailing space, and any other type gets a fixed fallback string.
     */
    private String buildUserActionText(BBSHomeTabFeedsData.DataBean data) {
        StringBuilder builder = new StringBuilder();
        builder.append(data.nickName)
            .append(" ");
        switch (data.feedType) {
            case 0: // 文章
            case 1: // 问题
                break;
            case 3: // 提问
                builder.append("关注了问题");
                break;
            case 2: // 回答
                builder.append("回答了");
                break;
            default: // 其它
                builder.append("\u951f\u65a4\u62f7");
                break;
        }
        return builder.toString();
    }

    /**
     * Picks a label and a count field by type. Unknown types get count 0 and the fallback label.
     * The result is the formatted count, a space and the label.
     */
    private String buildCountText(BBSHomeTabFeedsData.DataBean data) {
        long count;
        String name;
        switch (data.feedType) {
            case 0: // 文章
                name = "阅读";
                count = data.readCount;
                break;
            case 1: // 问题
                name = "赞同";
                count = data.agreeCount;
                break;
            case 3: // 提问
                name = "回答";
                count = data.answerCount;
                break;
            case 2: // 回答
                name = "赞同";
                count = data.agreeCount;
                break;
            default: // 其它
                name = "\u951f\u65a4\u62f7";
                count = 0;
                break;
        }

        return BBSUnitUtils.formatCount(count) + " " + name;
    }

    private boolean isQuestionType(BBSHomeTabFeedsData.DataBean data) {
        return data.feedType == 1
                || data.feedType == 2;
    }

    private SpannableString buildAskTitle(BBSHomeTabFeedsData.DataBean data) {
        // The leading 's' is only a placeholder. The span over index 0 to 1 draws the jz_feeds_ask
        // image in its place, and the space separates that image from the title.
        SpannableString ss = new SpannableString("s " + data.title);
        ss.setSpan(new CenterImageSpan(context, R.mipmap.jz_feeds_ask, 2), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * The adapter calls this on every feed bind, so a recycled row follows the current loading
     * flag.
     */
    public void setShimmerLoading(boolean isShimmer) {
        if (isShimmer) {
            BBSShimmerUtils.startShimmer(shimmerLayout);
        } else {
            BBSShimmerUtils.stopShimmer(shimmerLayout);
        }
    }

    /**
     * Null routes to the empty layout. Anything else runs the full bind, including the click
     * listeners.
     */
    public void bindData(BBSHomeTabFeedsData.DataBean data) {
        if (data == null) {
            showEmptyState();
        } else {
            bindFeed(data);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Looks up ids only within this row's itemView.
     */
    private View findViewById(int viewId) {
        return itemView.findViewById(viewId);
    }
}
