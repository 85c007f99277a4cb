/*
 * Renders the home-tab topic strip: a horizontal scroll of up to six image cards plus a "查看更多"
 * card, or five shimmer placeholders while no topic data exists. setTopic chooses between content
 * and shimmer by comparing references. setLoading only starts or stops the shimmer animation and
 * never changes which view is visible. All cards are built in code, 140×72dp with a 16dp left
 * margin. Clicks send analytics events and open a URL or the topic list, but only from an Activity
 * context.
 */
package com.lanrovan.android.bbs.sdk.hometab.topic;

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

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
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

import java.util.HashMap;
import java.util.Map;

public class BBSHomeTabTopicHolder extends RecyclerView.ViewHolder {

    public static int getLayoutRes() {
        return R.layout.bbs_home_tab_topic_item;
    }


    private CustomShimmerFrameLayout shimmerLayout;
    private LinearLayout shimmerContent;
    private HorizontalScrollView scrollView;

    private LinearLayout contentLayout;

    private boolean loading;
    private BBSTopic topic;

    public BBSHomeTabTopicHolder(View itemView) {
        super(itemView);
        initViews();
    }

    /**
     * The holder starts on the shimmer with its animation stopped, so the header arrow has no
     * listener until content appears.
     */
    private void initViews() {
        scrollView = findView(R.id.scrollview);
        contentLayout = findView(R.id.horizontal_content);
        shimmerLayout = findView(R.id.horizontal_content_shimmer);
        shimmerContent = findView(R.id.shimmer_content);
        BBSShimmerUtils.stopShimmer(shimmerLayout);
        initShimmerContent();
        showShimmer();
    }

    /**
     * The same object again is ignored. A null topic or a null list returns to the shimmer.
     */
    public void setTopic(BBSTopic topic) {
        if (this.topic == topic) {
            return;
        }
        this.topic = topic;

        if (this.topic == null || this.topic.data == null) {
            showShimmer();
        } else {
            showContent();
        }
    }

    /**
     * Only the animation changes here; which view is visible depends on the topic alone.
     */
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

    private void initShimmerContent() {
        // Five children means the placeholders are already built, so it returns early. Any other
        // count clears them and adds exactly five again.
        if (shimmerContent.getChildCount() == 5) {
            return;
        }
        shimmerContent.removeAllViews();
        for (int i = 0; i < 5; i++) {
            shimmerContent.addView(createPlaceholder());
        }
    }


    private void showShimmer() {
        scrollView.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        // Removing the listener makes the arrow inert while there is nothing to browse.
        findView(R.id.home_tab_item_arrow).setOnClickListener(null);
    }

    private void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        shimmerLayout.setVisibility(View.GONE);

        // All cards are rebuilt on every content change. Five topics give five cards plus the
        // "more" card; ten give six plus "more".
        contentLayout.removeAllViews();
        for (int i = 0; i < Math.min(6, topic.data.size()); i++) {
            contentLayout.addView(createTopicItem(topic.data.get(i), i));
        }
        contentLayout.addView(createMoreCard());
        findView(R.id.home_tab_item_arrow).setOnClickListener(BBSHomeTabTopicHolder.this::onArrowClick);
    }

    private void onArrowClick(View view) {
        openMore();
    }

    private View createMoreCard() {
        RelativeLayout root = new RelativeLayout(getContext());
        // Each call returns a new params object, so setting the 16dp right margin here affects
        // only this card and leaves space after the last card in the scroll.
        LinearLayout.LayoutParams params = createItemLayoutParams();
        params.rightMargin = BBSDensityUtil.dip2px(getContext(), 16);
        root.setLayoutParams(params);
        root.setBackground(createMoreBackground());

        LinearLayout container = new LinearLayout(getContext());
        // The container is added before its params are read, because adding it gives it
        // RelativeLayout.LayoutParams; read earlier, the params would be null. The same order is
        // used for the text views below.
        root.addView(container);
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(containerParams);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(R.mipmap.bbs_home_tab_topic_more);
        container.addView(icon);

        TextView moreTxt = new TextView(getContext());
        moreTxt.setText("查看更多");
        moreTxt.setTextSize(12.f);
        moreTxt.setTextColor(Color.parseColor("#C0C3CB"));
        container.addView(moreTxt);
        LinearLayout.LayoutParams moreTxtParams = (LinearLayout.LayoutParams) moreTxt.getLayoutParams();
        moreTxtParams.topMargin = BBSDensityUtil.dip2px(getContext(), 6.f);
        moreTxt.setLayoutParams(moreTxtParams);

        root.setOnClickListener(BBSHomeTabTopicHolder.this::onMoreCardClick);
        return root;
    }

    private void onMoreCardClick(View v) {
        openMore();
    }

    private View createTopicItem(BBSTopic.DataBean dataBean, int index) {
        RelativeLayout itemRoot = new RelativeLayout(getContext());
        itemRoot.setLayoutParams(createItemLayoutParams());

        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
        simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Rounds the image corners by 3dp to match the 3dp radius of the "more" card background.
        GenericDraweeHierarchy draweeHierarchy = new GenericDraweeHierarchyBuilder(getContext().getResources()).setRoundingParams(RoundingParams.fromCornersRadius(BBSDensityUtil.dip2px(getContext(), 3.f))).build();
        simpleDraweeView.setHierarchy(draweeHierarchy);
        simpleDraweeView.setImageURI(BBSUrlUtils.completeUrl(dataBean.imageUrl));
        itemRoot.addView(simpleDraweeView);

        TextView title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setMaxLines(2);
        title.setTextSize(15.f);
        title.setLineSpacing(BBSDensityUtil.dip2px(itemView.getContext(), 4.f), title.getLineSpacingMultiplier());
        title.setText(dataBean.title);
        title.setGravity(Gravity.CENTER);
        title.setEllipsize(TextUtils.TruncateAt.END);
        itemRoot.addView(title);

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A fixed 105dp width within the 140dp card, with two lines at most and an end ellipsis,
        // keeps long titles centred and clipped.
        titleParams.width = BBSDensityUtil.dip2px(getContext(), 105.f);
        title.setLayoutParams(titleParams);

        // The badge is added only for a non-empty desc and sits in the top-right corner at
        // 38×18dp.
        if (!TextUtils.isEmpty(dataBean.desc)) {
            RelativeLayout descRoot = new RelativeLayout(getContext());
            descRoot.setBackgroundResource(R.mipmap.bbs_topic_desc_bg);

            TextView desc = new TextView(getContext());
            desc.setTextColor(Color.WHITE);
            desc.setTextSize(11.f);
            desc.setText(dataBean.desc);
            descRoot.addView(desc);

            RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) desc.getLayoutParams();
            // The rule changes the params object the view already holds, before any layout pass,
            // so no setLayoutParams call is needed.
            descParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            itemRoot.addView(descRoot);

            RelativeLayout.LayoutParams descRootParams = (RelativeLayout.LayoutParams) descRoot.getLayoutParams();
            descRootParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            descRootParams.width = BBSDensityUtil.dip2px(getContext(), 38.f);
            descRootParams.height = BBSDensityUtil.dip2px(getContext(), 18.f);
            descRoot.setLayoutParams(descRootParams);
        }
        // The index is the card's 0-based position among the first six topics and is captured when
        // the card is built.
        itemRoot.setOnClickListener(v -> onTopicClick(index, dataBean, v));
        return itemRoot;
    }

    private void onTopicClick(int index, BBSTopic.DataBean dataBean, View v) {
        if (getContext() instanceof Activity) {
            Map<String, String> extras = new HashMap<>();
            extras.put("index", String.valueOf(index));
            PointSDK.onEventWithExtras("home_topic", extras);
            BBSPointUtils.onEventWithParams("home_topic_click",
                    new BBSPointUtils.PointParamBuilder().put("bbs_index", String.valueOf(index)).put("bbs_url", BBSUrlUtils.completeUrl(dataBean.url)).build());
            BBSLibLaunchUtils.openUrl(getContext(), BBSUrlUtils.completeUrl(dataBean.url));
        }
    }

    private View createPlaceholder() {
        View view = new View(getContext());
        view.setLayoutParams(createItemLayoutParams());
        // The placeholders share their size and margins with the real cards, so switching from
        // shimmer to content keeps the layout in place.
        view.setBackground(BBSShimmerUtils.createShimmerDrawable(getContext(), 3));
        return view;
    }

    private Drawable createMoreBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor("#F6F7F9"));
        drawable.setCornerRadius(BBSDensityUtil.dip2px(getContext(), 3.0f));
        return drawable;
    }

    private LinearLayout.LayoutParams createItemLayoutParams() {
        int width = BBSDensityUtil.dip2px(getContext(), 140.f);
        int height = BBSDensityUtil.dip2px(getContext(), 72.f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = BBSDensityUtil.dip2px(getContext(), 16.f);
        return params;
    }

    /**
     * Shared by the header arrow and the "more" card. It sends two events and opens the topic
     * list, but only from an Activity context.
     */
    private void openMore() {
        if (getContext() instanceof Activity) {
            PointSDK.onEvent("home_topic_more");
            BBSPointUtils.onEvent("home_topic_more_click");
            BBSNeutronLaunchUtils.openTopicList((Activity) getContext());
        }
    }

    private <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }

    private Context getContext() {
        return itemView.getContext();
    }
}
