/*
 * Binds one home-tab feed item into a recycler row that has two states, a shimmer placeholder
 * layout and a detail layout. Construction looks up every child view once and reads the screen
 * width. bind then shows the empty layout for null data, or runs bindData, which sizes the title
 * and content from the screen width and measured text, loads images through Fresco, fills the
 * texts by feedType and rewires the click handlers. sectionIndex is captured when handlers are
 * built, so setSectionIndex belongs before bind; clickListener is read only when the popup is
 * tapped. setLoading toggles the shimmer separately from binding.
 */
package com.lanrovan.android.bbs.sdk.hometab.feeds;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSShimmerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.CustomShimmerFrameLayout;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.widget.CenterImageSpan;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * The holder keeps no field for the bound bean; each click lambda captures the bean passed to the
 * bind that created it, so taps always act on the latest bind's data for that view.
 */
public class BBSHomeTabFeedsHolder extends RecyclerView.ViewHolder {

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 动画布局
     */
    private View emptyLayout;
    /**
     * Its animation is stopped in initShimmerItem and then changed only through setLoading, so it
     * stays still after construction until setLoading(true).
     */
    private CustomShimmerFrameLayout shimmerLayout;

    /**
     * 详细布局
     */
    private View normalLayout;
    private SimpleDraweeView avatarView;
    private SimpleDraweeView verifyIconView;
    private TextView userNameView;
    private TextView feedTitleView;
    private TextView feedContentView;
    private TextView feedInfo1View;
    private TextView feedInfo2View;
    private TextView feedFromView;
    private ImageView feedFromArrow;
    private SimpleDraweeView feedImageView;
    private View userInfoLayout;

    /**
     * Created lazily by computeTextWidth and reused for every measurement; its text size is
     * overwritten on each call, so no call depends on the previous one.
     */
    private Paint paint;

    private Context context;

    /**
     * Read when bindClickListeners builds the tracking parameters, so a value set after bind only
     * takes effect at the next bind.
     */
    private int sectionIndex;

    /**
     * Read at tap time inside the popup handler, so it may be set before or after bind; null
     * simply skips the callback.
     */
    private View.OnClickListener clickListener;

    /**
     * All view lookups and the screen width happen here, so the inflated layout must contain every
     * id used by the init helpers.
     */
    public BBSHomeTabFeedsHolder(View itemView) {
        super(itemView);

        init();
    }

    /**
     * The adapter inflates this layout for the holder; it must hold both the shimmer ids and the
     * detail ids looked up in init.
     */
    public static int getLayoutId() {
        return R.layout.bbs_home_tab_feeds_item;
    }

    private void init() {
        // context must be assigned first, because initShimmerItem passes the field to the shimmer
        // drawable builders.
        this.context = itemView.getContext();
        initShimmerItem();
        initViewItem();

        // Uses the full display width rather than the parent's width, so the title width computed
        // in bindData assumes the row spans the whole screen.
        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
        this.screenWidth = screenSize.x;
    }

    private void initShimmerItem() {
        shimmerLayout = (CustomShimmerFrameLayout) findViewById(R.id.shimmer);
        emptyLayout = findViewById(R.id.empty_layout);
        // Each placeholder shape gets its own drawable instance; the round icon uses a radius
        // argument of 12.
        findViewById(R.id.round_icon).setBackground(BBSShimmerUtils.getRoundShimmerDrawable(context, 12));
        findViewById(R.id.line_1).setBackground(BBSShimmerUtils.getLineShimmerDrawable(context));
        findViewById(R.id.line_2).setBackground(BBSShimmerUtils.getLineShimmerDrawable(context));
        findViewById(R.id.line_3).setBackground(BBSShimmerUtils.getLineShimmerDrawable(context));
        findViewById(R.id.line_4).setBackground(BBSShimmerUtils.getLineShimmerDrawable(context));
        // The placeholder starts static; setLoading(true) is needed to animate it.
        BBSShimmerUtils.stopShimmer(shimmerLayout);
    }

    private void initViewItem() {
        normalLayout = findViewById(R.id.normal_layout);
        avatarView = (SimpleDraweeView) findViewById(R.id.user_avatar);
        userNameView = (TextView) findViewById(R.id.user_name);
        feedTitleView = (TextView) findViewById(R.id.feed_title);
        feedContentView = (TextView) findViewById(R.id.feed_content);
        feedInfo1View = (TextView) findViewById(R.id.feed_info_1);
        feedInfo2View = (TextView) findViewById(R.id.feed_info_2);
        feedFromView = (TextView) findViewById(R.id.feed_from);
        feedFromArrow = (ImageView) findViewById(R.id.feed_from_arrow);
        feedImageView = (SimpleDraweeView) findViewById(R.id.feed_img);
        verifyIconView = (SimpleDraweeView) findViewById(R.id.verify_icon);
        userInfoLayout = findViewById(R.id.user_info_layout);
    }

    /**
     * Used for null data; it does not touch texts or listeners, so values from a previous bind
     * stay in the hidden normal layout.
     */
    private void bindEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
    }

    /**
     * 计算文字宽度
     *
     * @param text     文本内容
     * @param fontSize 字体大小
     * @return 宽度
     */
    private int computeTextWidth(String text, float fontSize) {
        // Null or empty text measures as 0, which bindData then treats as fitting on one line.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        if (this.paint == null) {
            this.paint = new Paint();
        }
        this.paint.setTextSize(fontSize);
        Rect bounds = new Rect();
        // getTextBounds gives the ink bounds of the whole string laid out on one line; e.g. a
        // title measuring 900 px against a 642 px width is treated as wrapping.
        this.paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    private void bindData(BBSHomeTabFeedsData.DataBean data) {
        /**
         * 根据消息类型来里边图片和文字之间的距离
         * 总体原则是
         * 针对写日志和写文章，如果没有图片的话，直接图片占用空间
         * 如果有图片的话，就把图片扣出来的空间计算进去
         */
        int titleWidth = screenWidth - BBSDensityUtil.dip2px(itemView.getContext(), 16) * 2;

        // titleWidth starts at screen width minus 16 dp on each side, about 1080 - 2 * 48 = 984 px
        // at density 3. Questions (feedType 1) never show an image, even when imageUrl is set, so
        // they keep the full width.
        if (TextUtils.isEmpty(data.imageUrl) || data.feedType == 1) {// 提问、无底图片
            feedImageView.setVisibility(View.GONE);
        } else {// 扣除图片空间
            // Reserves 114 dp for the thumbnail; at density 3 that is about 342 px, leaving 984 -
            // 342 = 642 px for text.
            titleWidth -= BBSDensityUtil.dip2px(itemView.getContext(), 114);
            feedImageView.setVisibility(View.VISIBLE);
            String imageOriginUrl = BBSUrlUtils.fixUrl(data.imageUrl);

            // The sized URL uses the layout param values as they are, so the image view's layout
            // must give fixed pixel dimensions for a useful size request.
            int width = feedImageView.getLayoutParams().width;
            int height = feedImageView.getLayoutParams().height;
            String imageUrl = BBSUrlUtils.getSizedImageUrl(imageOriginUrl, width, height, "png");

            // When the sized request fails, the failure listener swaps in the unsized original URL
            // through fallbackFeedImage.
            feedImageView.setController(
                    Fresco.newDraweeControllerBuilder()
                            .setUri(imageUrl)
                            .setControllerListener(BBSFrescoUtils.createFailureListener(
                                    (requestUrl, e) -> fallbackFeedImage(imageOriginUrl, requestUrl, e)))
                            .build()
            );
        }

        // Both text views get the same fixed width, so the one-line checks below compare against
        // the real line width.
        feedTitleView.setWidth(titleWidth);
        feedContentView.setWidth(titleWidth);
        if (data.feedType == 1 || data.feedType == 3) {// 提问、关注问题
            feedTitleView.setVisibility(View.VISIBLE);
            // The content's lines and padding are reset from an earlier bind of another type.
            feedContentView.setMaxLines(2);
            feedContentView.setPadding(feedContentView.getPaddingLeft(),
                    feedContentView.getPaddingTop(),
                    feedContentView.getPaddingRight(),
                    0);
            // Title is capped at two lines for question types, matching the two-line cap on
            // content.
            feedTitleView.setMaxLines(2);
        } else {// 写文章、发表日志、回答问题
            feedTitleView.setVisibility(View.VISIBLE);
            feedContentView.setVisibility(View.VISIBLE);
            boolean single = true;
            // single stays true while the title fits one line; a title wider than titleWidth
            // limits the content to one line, so the two texts together take at most the title's
            // lines plus one.
            int titleWidthMeasure = computeTextWidth(data.title, feedTitleView.getTextSize());
            if (titleWidthMeasure > titleWidth) {
                feedContentView.setMaxLines(1);
                single = false;
            } else {
                feedContentView.setMaxLines(2);
            }

            boolean content = true;
            // content is true when the content fits on one line at its own text size; empty or
            // null content counts as fitting.
            int contentWidthMeasure = computeTextWidth(data.content, feedContentView.getTextSize());
            if (contentWidthMeasure > titleWidth) {
                content = false;
            }

            if (!(single) && content) { // 标题超过一行，描述不超过一行，padding——11dp
                feedContentView.setPadding(feedContentView.getPaddingLeft(),
                        feedContentView.getPaddingTop(),
                        feedContentView.getPaddingRight(),
                        BBSDensityUtil.dip2px(itemView.getContext(), 11));
            } else if (single && content) { // 标题一行，描述不超过一行，padding——15dp
                feedContentView.setPadding(feedContentView.getPaddingLeft(),
                        feedContentView.getPaddingTop(),
                        feedContentView.getPaddingRight(),
                        BBSDensityUtil.dip2px(itemView.getContext(), 15));
            } else { // 其余情况，padding——12dp
                // The remaining cases are content that overflows one line, whatever the title
                // length.
                feedContentView.setPadding(feedContentView.getPaddingLeft(),
                        feedContentView.getPaddingTop(),
                        feedContentView.getPaddingRight(),
                        BBSDensityUtil.dip2px(itemView.getContext(), 12));
            }
        }

        CharSequence title;
        // Question and answer feeds (types 1 and 2) get an icon span in front of the title; types
        // 0 and 3 show the plain title.
        if (isQuestionOrAnswer(data)) {
            title = buildAskSpannable(data);
        } else {
            title = data.title;
        }

        // 内容
        feedTitleView.setText(title);

        // 标签解析、显示
        feedContentView.setText(BBSLabelUtils.formatLabels(BBSLabelUtils.parseLabels(data.content)));

        // 正常布局可见，空布局不可见
        emptyLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);

        // 头像
        String avatarOriginUrl = BBSUrlUtils.fixUrl(data.avatarUrl);

        // The avatar uses the same sized-URL-then-original fallback as the feed image.
        int width = avatarView.getLayoutParams().width;
        int height = avatarView.getLayoutParams().height;
        String avatarUrl = BBSUrlUtils.getSizedImageUrl(avatarOriginUrl, width, height, "png");
        avatarView.setController(
                Fresco.newDraweeControllerBuilder()
                        .setUri(avatarUrl)
                        .setControllerListener(BBSFrescoUtils.createFailureListener(
                                (requestUrl, e) -> fallbackAvatarImage(avatarOriginUrl, requestUrl, e)))
                        .build()
        );

        // '用户名 回答了'
        userNameView.setText(buildFeedTitleText(data));

        // '数 阅读|赞同|回答'
        feedInfo1View.setText(buildCountText(data));
        // 来源名称
        feedInfo2View.setText(getFeedFromText(data));
        // 推荐理由
        feedFromView.setText(data.reasonText);

        // 右侧箭头
        bindFromArrow(data);

        // 认证icon
        if (!TextUtils.isEmpty(data.verifyIconUrl)) {
            // The verify icon loads straight from the fixed URL, with no sized variant and no
            // fallback.
            verifyIconView.setVisibility(View.VISIBLE);
            verifyIconView.setImageURI(BBSUrlUtils.fixUrl(data.verifyIconUrl));
        } else {
            verifyIconView.setVisibility(View.GONE);
        }

        // Arrow handling is bound for every context type, while bindClickListeners returns without
        // binding anything when the context is not an Activity.
        bindArrowClicks(data);
        bindClickListeners(data);
    }

    /**
     * Clearing the controller before setImageURI drops the failed sized request; the fallback adds
     * no failure listener, so a failing original URL is not retried.
     */
    private void fallbackFeedImage(String originUrl, String requestUrl, Throwable e) {
        feedImageView.setController(null);
        feedImageView.setImageURI(originUrl);
    }

    /**
     * Same fallback as fallbackFeedImage, applied to the avatar with its own original URL.
     */
    private void fallbackAvatarImage(String originUrl, String requestUrl, Throwable e) {
        avatarView.setController(null);
        avatarView.setImageURI(originUrl);
    }

    private void bindFromArrow(BBSHomeTabFeedsData.DataBean data) {
        // Only reasonType 5 shows the arrow; it starts pointing up and the arrow click handler
        // flips it while the popup is open.
        if (data.reasonType == 5) {
            // 推荐
            feedFromArrow.setVisibility(View.VISIBLE);
            feedFromArrow.setImageResource(R.mipmap.bbs_maybe_like_arrow_up);
        } else {
            feedFromArrow.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners(BBSHomeTabFeedsData.DataBean data) {

        // The launch helpers below take an Activity, so with any other context this call sets no
        // listeners at all.
        if (!(itemView.getContext() instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) itemView.getContext();

        // Two trackers get separate parameter sets, mapPoint for PointSDK and pointParamBuilder
        // for BBSPointUtils; both are built once per bind and captured by every handler, so index
        // is the adapter position at bind time.
        Map mapPoint = new HashMap();
        mapPoint.put("index", String.valueOf(getAdapterPosition()));
        mapPoint.put("reason", data.reasonText);
        mapPoint.put("type", getFeedTypeLabel(data));

        // sectionIndex is read here, at bind time, not when the user taps; each handler calls
        // build() on this shared builder.
        BBSPointUtils.PointParamBuilder pointParamBuilder = new BBSPointUtils.PointParamBuilder()
                .add("bbs_index", String.valueOf(sectionIndex))
                .add("feed_reason", String.valueOf(data.reasonType))
                .add("feed_type", String.valueOf(data.feedType));

        // Each feedType block sets its own handlers; a type outside 0 to 3 gets no new handlers
        // from this method.
        if (data.feedType == 0) {// 发表日志、写文章
            normalLayout.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_describe", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_describe_click", pointParamBuilder.build());
                BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.fixUrl(data.detailUrl));
            });
            userInfoLayout.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_portrait_nickname", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_user_info_click", pointParamBuilder.build());
                BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.fixUrl(data.userUrl));
            });
            feedInfo1View.setClickable(false);
            // In type 0 the source text opens the group by groupId, while the body, title and
            // content all open the detail URL.
            feedInfo2View.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_group", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_group_click", pointParamBuilder.build());
                BBSNeutronLaunchUtils.launchGroup(activity, String.valueOf(data.groupId));
            });
            feedTitleView.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_title", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_title_click", pointParamBuilder.build());
                BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.fixUrl(data.detailUrl));
            });
            feedContentView.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_describe", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_describe_click", pointParamBuilder.build());
                BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.fixUrl(data.detailUrl));
            });
        }

        // Question feeds send body, title and content taps to the question page by targetId; the
        // count and source texts are made not clickable.
        if (data.feedType == 1) {// 提问
            normalLayout.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_describe", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_describe_click", pointParamBuilder.build());
                BBSTipsLaunchUtils.launchQuestion(activity, String.valueOf(data.targetId));
            });
            userInfoLayout.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_portrait_nickname", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_user_info_click", pointParamBuilder.build());
                BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.fixUrl(data.userUrl));
            });
            feedInfo1View.setClickable(false);
            feedInfo2View.setClickable(false);
            feedTitleView.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_title", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_title_click", pointParamBuilder.build());
                BBSTipsLaunchUtils.launchQuestion(activity, String.valueOf(data.targetId));
            });
            feedContentView.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_describe", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_describe_click", pointParamBuilder.build());
                BBSTipsLaunchUtils.launchQuestion(activity, String.valueOf(data.targetId));
            });
        }

        // Answer feeds open the answer (targetId plus answerId) for body and content taps, but the
        // question for title taps.
        if (data.feedType == 2) {// 回答问题
            normalLayout.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_describe", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_describe_click", pointParamBuilder.build());
                BBSTipsLaunchUtils.launchAnswer(activity, String.valueOf(data.targetId), String.valueOf(data.answerId));
            });
            userInfoLayout.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_portrait_nickname", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_user_info_click", pointParamBuilder.build());
                BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.fixUrl(data.userUrl));
            });
            feedInfo1View.setClickable(false);
            feedInfo2View.setClickable(false);
            feedTitleView.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_title", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_title_click", pointParamBuilder.build());
                BBSTipsLaunchUtils.launchQuestion(activity, String.valueOf(data.targetId));
            });
            feedContentView.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_describe", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_describe_click", pointParamBuilder.build());
                BBSTipsLaunchUtils.launchAnswer(activity, String.valueOf(data.targetId), String.valueOf(data.answerId));
            });
        }

        // Followed-question feeds open the question for body, title and content, and the source
        // text opens the tips home instead of a group.
        if (data.feedType == 3) {// 关注问题
            normalLayout.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_describe", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_describe_click", pointParamBuilder.build());
                BBSTipsLaunchUtils.launchQuestion(activity, String.valueOf(data.targetId));
            });
            userInfoLayout.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_portrait_nickname", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_user_info_click", pointParamBuilder.build());
                BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.fixUrl(data.userUrl));
            });
            feedInfo1View.setClickable(false);
            feedInfo2View.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_group", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_group_click", pointParamBuilder.build());
                BBSTipsLaunchUtils.launchTipsHome(activity);
            });
            feedTitleView.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_title", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_title_click", pointParamBuilder.build());
                BBSTipsLaunchUtils.launchQuestion(activity, String.valueOf(data.targetId));
            });
            feedContentView.setOnClickListener(v -> {
                PointSDK.trackEvent("home_content_describe", mapPoint);
                BBSPointUtils.pointWithParams("home_feed_describe_click", pointParamBuilder.build());
                BBSTipsLaunchUtils.launchQuestion(activity, String.valueOf(data.targetId));
            });
        }
    }

    private void bindArrowClicks(BBSHomeTabFeedsData.DataBean data) {
        // 上下箭头点击事件
        View.OnClickListener listener = v -> {
            // When logged out, the tap only launches login, and only if the context is an
            // Activity; no popup is shown and nothing is tracked.
            if (BBSLoginStateUtils.isLogin()) {
                PointSDK.trackSimpleEvent("home_content_like");
                BBSPointUtils.pointEvent("home_feed_guess_favorite_click");
                // The arrow points down while the popup is shown and is flipped back by the
                // dismiss listener.
                feedFromArrow.setImageResource(R.mipmap.bbs_maybe_like_arrow_down);

                PopupWindow popupWindow = createPopupWindow();
                // createPopupWindow already measured the content, so its width is ready before
                // showing; xOffset is popup width minus source-text width, e.g. 300 - 200 = 100
                // px.
                int pWidth = popupWindow.getContentView().getMeasuredWidth();
                int fWidth = feedFromView.getWidth();
                int xOffset = pWidth - fWidth;

                popupWindow.getContentView().setOnClickListener(v1 -> {
                    // Feedback is sent only when the popup's own tap confirms it.
                    BBSRemoteClient.sendFeedback(String.valueOf(data.targetId));
                    popupWindow.dismiss();
                    // The outer clickListener receives the source text or arrow view that opened
                    // the popup, not the popup content view.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                });
                // Dismissal by any path runs resetLikeArrow, including the dismiss after the
                // feedback tap.
                popupWindow.setOnDismissListener(() -> resetLikeArrow());
                popupWindow.showAsDropDown(feedFromView, xOffset, 0);
            } else if (itemView.getContext() instanceof Activity) {
                BBSLibNeutronLaunchUtils.launchLogin((Activity) itemView.getContext(), (INeutronCallBack) null);
            }
        };

        // Only reasonType 5 rows attach the listener, matching bindFromArrow, which shows the
        // arrow only for that reason.
        if (data.reasonType == 5) {
            feedFromView.setOnClickListener(listener);
            feedFromArrow.setOnClickListener(listener);
        } else {
            feedFromView.setClickable(false);
            feedFromArrow.setClickable(false);
        }
    }

    private void resetLikeArrow() {
        feedFromArrow.setImageResource(R.mipmap.bbs_maybe_like_arrow_up);
    }

    /**
     * A new popup and view tree are built on each tap; nothing is cached between taps.
     */
    private PopupWindow createPopupWindow() {
        Context context = itemView.getContext();
        FrameLayout bgView = new FrameLayout(context);
        CardView cardView = new CardView(context);
        TextView tv = new TextView(context);
        tv.setText("不感兴趣");
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#4B4F56"));
        tv.setPadding(
                BBSDensityUtil.dip2px(context, 23),
                BBSDensityUtil.dip2px(context, 14),
                BBSDensityUtil.dip2px(context, 23),
                BBSDensityUtil.dip2px(context, 14)
        );
        cardView.addView(tv);
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setRadius(BBSDensityUtil.dip2px(context, 2));
        cardView.setCardElevation(BBSDensityUtil.dip2px(context, 2));
        cardView.setPreventCornerOverlap(true);
        cardView.setUseCompatPadding(true);
        bgView.addView(cardView);
        // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural size before the
        // window is shown, which the arrow handler's offset calculation reads.
        bgView.measure(0, 0);
        // The last argument makes the window focusable; its size wraps the measured content.
        return new PopupWindow(bgView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private String buildFeedTitleText(BBSHomeTabFeedsData.DataBean data) {
        StringBuilder sb = new StringBuilder();
        // A null nickName appends the text "null", since StringBuilder.append(String) writes null
        // that way.
        sb.append(data.nickName).append(" ");
        switch (data.feedType) {
            case 0:
                sb.append("发布了");
                break;
            case 1:
                sb.append("提问了");
                break;
            case 2:
                sb.append("回答了");
                break;
            case 3:
                sb.append("关注了问题");
                break;
            // Any feedType outside 0 to 3 gets this fixed fallback string after the nickname.
            default:
                sb.append("锟斤拷");
                break;
        }
        return sb.toString();
    }

    /**
     * Only type 0 gets the first label; every other type, unknown ones included, gets the second.
     */
    private String getFeedTypeLabel(BBSHomeTabFeedsData.DataBean data) {
        if (data.feedType == 0) {
            return "帖子";
        } else {
            return "锦囊";
        }
    }

    private String buildCountText(BBSHomeTabFeedsData.DataBean data) {
        String pre;
        long count;

        // Types 1 and 2 both show likeCount, type 0 readCount and type 3 answerCount; the count is
        // formatted by BBSUnitUtils.formatCount and then followed by a space and the label.
        switch (data.feedType) {
            case 0:
                pre = "阅读";
                count = data.readCount;
                break;
            case 1:
                pre = "赞同";
                count = data.likeCount;
                break;
            case 2:
                pre = "赞同";
                count = data.likeCount;
                break;
            case 3:
                pre = "回答";
                count = data.answerCount;
                break;
            default:
                pre = "锟斤拷";
                // Unknown types format a count of 0 with the fallback label.
                count = 0;
                break;
        }

        return BBSUnitUtils.formatCount(count) + " " + pre;
    }

    private boolean isQuestionOrAnswer(BBSHomeTabFeedsData.DataBean data) {
        return data.feedType == 1 || data.feedType == 2;
    }

    private SpannableString buildAskSpannable(BBSHomeTabFeedsData.DataBean data) {
        // The leading "s" is the single character the image span is drawn over, then a space
        // before the title; a null title yields the text "null" after it.
        SpannableString result = new SpannableString("s " + data.title);
        CenterImageSpan imageSpan = new CenterImageSpan(
                context,
                R.mipmap.bbs_ask_feeds);
        // INCLUSIVE_EXCLUSIVE means text inserted at index 0 would join the span, while text
        // inserted at index 1 would not.
        result.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Type 0 shows groupName, types 1 and 2 show sourceName, and type 3 or any unknown type a
     * fixed label.
     */
    private String getFeedFromText(BBSHomeTabFeedsData.DataBean data) {
        if (data.feedType == 0) {
            return data.groupName;
        } else if (data.feedType == 1 || data.feedType == 2) {
            return data.sourceName;
        }

        return "锦囊";
    }

    /**
     * Only starts or stops the shimmer animation; which of the empty and normal layouts is visible
     * is set by bind.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            BBSShimmerUtils.startShimmer(shimmerLayout);
        } else {
            BBSShimmerUtils.stopShimmer(shimmerLayout);
        }
    }

    /**
     * Null data shows the placeholder layout; otherwise the full bind runs and makes the normal
     * layout visible.
     */
    public void bind(BBSHomeTabFeedsData.DataBean data) {
        if (data == null) {
            bindEmptyView();
        } else {
            bindData(data);
        }
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Searches only inside this row's item view, so ids from other rows are never matched.
     */
    private View findViewById(int id) {
        return this.itemView.findViewById(id);
    }
}
