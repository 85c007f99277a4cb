/*
 * Renders a horizontal strip of topic cards on the home tab and switches between a shimmer
 * placeholder and real content. The constructor finds the views, fills the placeholder row with
 * five blocks and shows the shimmer with its animation stopped. setLoading then starts or stops
 * that animation, and setTopic swaps to the real strip once topic data arrives. Topic cards, the
 * trailing more card and the header arrow act only when the item view's context is an Activity,
 * and each records a tracking event before it navigates.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.topic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSShimmerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.CustomShimmerFrameLayout;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;

public class BBSHomeTabTopicHolder extends RecyclerView.ViewHolder {

    public static int getLayoutId() {
        return R.layout.bbs_jz_home_tab_topic_item;
    }

    private HorizontalScrollView scrollView;
    private LinearLayout contentLayout;
    private CustomShimmerFrameLayout shimmerLayout;
    private LinearLayout placeholderLayout;

    /**
     * Both fields let setLoading and setTopic return early when nothing changed, so views are
     * rebuilt and the animation is toggled only on a real change.
     */
    private boolean loading;
    private BBSTopic topic;

    public BBSHomeTabTopicHolder(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews() {
        scrollView = ((HorizontalScrollView) findViewById(R.id.scrollview));
        contentLayout = ((LinearLayout) findViewById(R.id.horizontal_content));
        shimmerLayout = ((CustomShimmerFrameLayout) findViewById(R.id.horizontal_content_shimmer));
        placeholderLayout = ((LinearLayout) findViewById(R.id.shimmer_content));

        // The shimmer starts stopped so nothing animates until setLoading(true); because loading
        // begins false, an early setLoading(false) does nothing.
        BBSShimmerUtils.stopShimmer(shimmerLayout);
        addPlaceholders();
        showShimmer();
    }

    public void setTopic(BBSTopic topic) {
        // The comparison is by reference, so passing the same BBSTopic instance again does nothing
        // even if its data list has changed since.
        if (this.topic == topic) {
            return;
        }

        this.topic = topic;
        // A null topic or a null data list falls back to the placeholder; an empty but non-null
        // list goes to showTopics and shows only the more card.
        if (this.topic == null || this.topic.data == null) {
            showShimmer();
        } else {
            showTopics();
        }
    }

    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            BBSShimmerUtils.startShimmer(shimmerLayout);
        } else {
            BBSShimmerUtils.stopShimmer(shimmerLayout);
        }

    }

    private void addPlaceholders() {
        // Exactly five existing children are kept as they are; any other count, including zero, is
        // cleared and replaced by five new placeholder blocks.
        if (placeholderLayout.getChildCount() == 5) {
            return;
        }

        placeholderLayout.removeAllViews();
        for (int i = 0; i < 5; i++) {
            placeholderLayout.addView(createPlaceholderItem());
        }
    }

    private void showShimmer() {
        scrollView.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        // Clearing the listener keeps the header arrow inert while no topics are shown.
        findViewById(R.id.home_tab_item_arrow).setOnClickListener(null);
    }

    private void showTopics() {
        scrollView.setVisibility(View.VISIBLE);
        shimmerLayout.setVisibility(View.GONE);

        // Old cards are removed first so that a later setTopic replaces the strip instead of
        // appending to it.
        contentLayout.removeAllViews();
        // at most six topics, followed by the "more" item
        for (int i = 0; i < Math.min(6, this.topic.data.size()); i++) {
            contentLayout.addView(createTopicItem(this.topic.data.get(i), i));
        }

        contentLayout.addView(createMoreItem());

        // The arrow opens the same topic list as the more card.
        findViewById(R.id.home_tab_item_arrow).setOnClickListener(this::onArrowClick);
    }

    private void onArrowClick(View view) {
        openMoreTopics();
    }

    private View createMoreItem() {
        RelativeLayout moreLayout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams layoutParams = createItemLayoutParams();
        // Only the more card gets a right margin, so the strip ends with 16dp of space after its
        // last card as well as before its first.
        layoutParams.rightMargin = BBSDensityUtil.dip2px(getContext(), 16);
        moreLayout.setLayoutParams(layoutParams);
        moreLayout.setBackground(createCardBackground());

        // This local shadows the contentLayout field; it is the centered vertical column that
        // holds the icon and the label.
        LinearLayout contentLayout = new LinearLayout(getContext());
        moreLayout.addView(contentLayout);
        // addView gives the child RelativeLayout params, so getLayoutParams is non-null only after
        // the add, which is why addView comes before this cast.
        RelativeLayout.LayoutParams contentLayoutParams = ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams());
        contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);

        ImageView moreIcon = new ImageView(getContext());
        moreIcon.setImageResource(R.mipmap.bbs_home_tab_topic_more);
        contentLayout.addView(moreIcon);

        TextView moreText = new TextView(getContext());
        // A fixed 12sp gray label, placed 6dp below the icon.
        moreText.setText("查看更多");
        moreText.setTextSize(12);
        moreText.setTextColor(Color.parseColor("#C0C3CB"));
        contentLayout.addView(moreText);
        LinearLayout.LayoutParams moreTip = ((LinearLayout.LayoutParams) moreText.getLayoutParams());
        moreTip.topMargin = BBSDensityUtil.dip2px(getContext(), 6);
        moreText.setLayoutParams(moreTip);

        moreLayout.setOnClickListener(this::onMoreItemClick);
        return moreLayout;
    }

    private void onMoreItemClick(View view) {
        openMoreTopics();
    }

    private View createTopicItem(final BBSTopic.DataBean topic, final int index) {
        RelativeLayout topicLayout = new RelativeLayout(getContext());
        topicLayout.setLayoutParams(createItemLayoutParams());

        SimpleDraweeView topicImg = new SimpleDraweeView(getContext());
        // The image fills the whole card and the title is laid over it, centered.
        topicImg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The 3dp corner radius matches the radius of the white card background used by the more
        // card.
        topicImg.setHierarchy(
                new GenericDraweeHierarchyBuilder(getContext().getResources())
                        .setRoundingParams(RoundingParams.fromCornersRadius(BBSDensityUtil.dip2px(getContext(), 3)))
                        .build());
        // Image and click URLs both pass through formatUrl before use.
        topicImg.setImageURI(BBSUrlUtils.formatUrl(topic.imageUrl));
        topicLayout.addView(topicImg);

        TextView topicTitle = new TextView(getContext());
        topicTitle.setTextColor(Color.WHITE);
        topicTitle.setMaxLines(2);
        topicTitle.setTextSize(15);
        topicTitle.setLineSpacing(BBSDensityUtil.dip2px(itemView.getContext(), 4), topicTitle.getLineSpacingMultiplier());
        topicTitle.setText(topic.title);
        topicTitle.setGravity(Gravity.CENTER);
        topicTitle.setEllipsize(TextUtils.TruncateAt.END);
        topicLayout.addView(topicTitle);
        RelativeLayout.LayoutParams topicTitleLayoutParams = ((RelativeLayout.LayoutParams) topicTitle.getLayoutParams());
        topicTitleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The title has a fixed width of 105dp inside the 140dp card; with at most two lines and
        // an end ellipsis, longer titles are cut off.
        topicTitleLayoutParams.width = BBSDensityUtil.dip2px(getContext(), 105);
        topicTitle.setLayoutParams(topicTitleLayoutParams);

        // The badge is added only when desc is non-empty; a null or empty desc leaves the card
        // with just its image and title.
        if (!TextUtils.isEmpty(topic.desc)) {
            RelativeLayout topicTip = new RelativeLayout(getContext());
            topicTip.setBackgroundResource(R.mipmap.bbs_topic_desc_bg);
            TextView topicTipText = new TextView(getContext());
            topicTipText.setTextColor(Color.WHITE);
            topicTipText.setTextSize(11);
            topicTipText.setText(topic.desc);
            topicTip.addView(topicTipText);
            ((RelativeLayout.LayoutParams) topicTipText.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);

            topicLayout.addView(topicTip);
            RelativeLayout.LayoutParams topicTipLayoutParams = ((RelativeLayout.LayoutParams) topicTip.getLayoutParams());
            // With no vertical rule, the 38 by 18dp badge sits in the card's top-right corner.
            topicTipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            topicTipLayoutParams.width = BBSDensityUtil.dip2px(getContext(), 38);
            topicTipLayoutParams.height = BBSDensityUtil.dip2px(getContext(), 18);
            topicTip.setLayoutParams(topicTipLayoutParams);
        }

        // The index is captured per card so that the click event reports the card's position, from
        // 0 to 5.
        topicLayout.setOnClickListener(v -> onTopicClick(index, topic, v));
        return topicLayout;
    }

    private void onTopicClick(int index, BBSTopic.DataBean topic, View view) {
        // Clicks are ignored unless the context is an Activity; the index is sent as a string
        // together with the formatted URL, and the URL opens after the event is tracked.
        if (getContext() instanceof Activity) {
            BBSPointUtils.trackEventWithParams("jizhangsdk_home_topic_click",
                    new BBSPointUtils.PointParamBuilder().put("bbs_index", String.valueOf(index))
                            .put("bbs_url", BBSUrlUtils.formatUrl(topic.url))
                            .build());
            BBSLibLaunchUtils.openUrl(getContext(), BBSUrlUtils.formatUrl(topic.url));
        }
    }

    private View createPlaceholderItem() {
        View view = new View(getContext());
        view.setLayoutParams(createItemLayoutParams());
        view.setBackground(BBSShimmerUtils.createPlaceholderBackground(getContext(), 3));
        return view;
    }

    private Drawable createCardBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        gradientDrawable.setCornerRadius(BBSDensityUtil.dip2px(getContext(), 3));
        return gradientDrawable;
    }

    private LinearLayout.LayoutParams createItemLayoutParams() {
        // Despite their names, these are fixed card dimensions of 140 by 72dp, not screen sizes,
        // and every card and placeholder also gets a 16dp left margin.
        int screenWidth = BBSDensityUtil.dip2px(getContext(), 140);
        int screenHeight = BBSDensityUtil.dip2px(getContext(), 72);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        layoutParams.leftMargin = BBSDensityUtil.dip2px(getContext(), 16);
        return layoutParams;
    }

    private void openMoreTopics() {
        // Like topic clicks, this does nothing outside an Activity; the more card and the arrow
        // both end here.
        if (getContext() instanceof Activity) {
            BBSPointUtils.trackEvent("jizhangsdk_home_topic_more_click");
            BBSNeutronLaunchUtils.openTopicList(((Activity) getContext()));
        }
    }

    /**
     * Both helpers resolve against itemView, so they work from the constructor onward.
     */
    private Context getContext() {
        return itemView.getContext();
    }

    private View findViewById(int id) {
        return itemView.findViewById(id);
    }

}
