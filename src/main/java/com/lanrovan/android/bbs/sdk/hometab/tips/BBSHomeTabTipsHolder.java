/*
 * Shows a horizontal strip of up to six tip questions plus a trailing "more" card on the home tab,
 * or a shimmer placeholder while no data is present. The parent feeds it through setTipsData and
 * setLoading. While loading is true, new data is only stored, and the strip stays on the shimmer
 * until setLoading(false) runs refreshView. TipsAdapter renders the strip from the same data
 * object the holder keeps; TipsItemHolder and MoreItemHolder handle the cards. Clicks send
 * analytics events and open the tips list or a question detail, but only when the view's context
 * is an Activity.
 */
package com.lanrovan.android.bbs.sdk.hometab.tips;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSShimmerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.CustomShimmerFrameLayout;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;

import java.util.HashMap;
import java.util.Map;

public class BBSHomeTabTipsHolder extends RecyclerView.ViewHolder {

    public static int getLayoutRes() {
        return R.layout.bbs_home_tab_tips;
    }

    private RelativeLayout normalView;

    private CustomShimmerFrameLayout shimmerLayout;
    private RecyclerView tipsRecycler;
    private TipsAdapter adapter;

    private BBSHomeTabFeedsTipsData tipsData;

    private boolean loading;

    /**
     * Call order matters: initViews sets shimmerLayout and initRecyclerView sets normalView, and
     * refreshView needs both. With no data yet, it ends on the shimmer.
     */
    public BBSHomeTabTipsHolder(View itemView) {
        super(itemView);
        initViews();
        initRecyclerView();
        refreshView();
    }

    /**
     * The three placeholder bars get shimmer backgrounds, but the animation stays stopped until
     * setLoading(true).
     */
    private void initViews() {
        Context context = itemView.getContext();
        shimmerLayout = itemView.findViewById(R.id.shimmer_layout);
        itemView.findViewById(R.id.empty_view_1).setBackground(BBSShimmerUtils.createShimmerDrawable(context, 2));
        itemView.findViewById(R.id.empty_view_2).setBackground(BBSShimmerUtils.createShimmerDrawable(context, 2));
        itemView.findViewById(R.id.empty_view_3).setBackground(BBSShimmerUtils.createShimmerDrawable(context, 2));
        BBSShimmerUtils.stopShimmer(shimmerLayout);
    }

    private void initRecyclerView() {

        normalView = itemView.findViewById(R.id.normal_view);
        tipsRecycler = itemView.findViewById(R.id.tips_recycler);
        adapter = new TipsAdapter();
        tipsRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        tipsRecycler.setAdapter(adapter);
        itemView.findViewById(R.id.home_tab_item_arrow).setOnClickListener(BBSHomeTabTipsHolder.this::onMoreClick);
    }

    /**
     * The header arrow handler sends only the BBSPointUtils event. Without an Activity context it
     * does nothing, not even the event.
     */
    private void onMoreClick(View view) {
        if (itemView.getContext() instanceof Activity) {
            BBSPointUtils.onEvent("home_tips_recommend_more_click");
            BBSTipsLaunchUtils.openTipsList((Activity) itemView.getContext());
        }
    }

    private void showShimmer() {
        normalView.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        normalView.setVisibility(View.VISIBLE);
        shimmerLayout.setVisibility(View.GONE);
        // Compares by reference, so the adapter is reset and redrawn only when a different data
        // object arrives.
        if (adapter.getTipsData() != tipsData) {
            adapter.setTipsData(tipsData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A holder with a data object but a null list still counts as having no content and shows the
     * shimmer.
     */
    private void refreshView() {
        if (tipsData == null || tipsData.data == null) {
            showShimmer();
        } else {
            showContent();
        }
    }

    /**
     * Passing the same object again is a no-op. During loading the value is kept for the refresh
     * that setLoading(false) performs.
     */
    public void setTipsData(BBSHomeTabFeedsTipsData tipsData) {
        if (this.tipsData == tipsData) {
            return;
        }
        this.tipsData = tipsData;
        if (!loading) {
            refreshView();
        }
    }

    /**
     * Repeated calls with the same flag do nothing. Turning loading off stops the animation and
     * then shows whichever of content or shimmer the stored data calls for.
     */
    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            showShimmer();
            BBSShimmerUtils.startShimmer(shimmerLayout);
        } else {
            BBSShimmerUtils.stopShimmer(shimmerLayout);
            refreshView();
        }
    }

    /**
     * Builds the list as up to six tip cards (view type 1) followed by exactly one "more" card
     * (view type 2) in the last position.
     */
    private static class TipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private BBSHomeTabFeedsTipsData tipsData;

        private void setTipsData(BBSHomeTabFeedsTipsData tipsData) {
            this.tipsData = tipsData;
        }

        private BBSHomeTabFeedsTipsData getTipsData() {
            return tipsData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 1:
                    return new TipsItemHolder(layoutInflater.inflate(R.layout.bbs_home_tab_tips_item, parent, false));
                case 2:
                    return new MoreItemHolder(layoutInflater.inflate(R.layout.bbs_home_tab_tips_item_more, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only tip cards need binding; the "more" card's click is wired once when it is
            // created.
            switch (getItemViewType(position)) {
                case 1:
                    ((TipsItemHolder) holder).bindData(tipsData.data.get(position));
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the "more" card. With 10 tips the count is 7, so
            // positions 0 to 5 are tips and 6 is "more".
            if (position == getItemCount() - 1) {
                return 2;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            // Without data the strip holds just the "more" card.
            if (tipsData == null) {
                return 1;
            }
            // The list is capped at six tips: 3 tips give 4 items, and 10 tips give 7.
            return Math.min(6, tipsData.data.size()) + 1;
        }
    }

    private static class MoreItemHolder extends RecyclerView.ViewHolder {

        private MoreItemHolder(View itemView) {
            super(itemView);
            // The lambda captures the holder's root so its context can be checked for an Activity
            // at click time.
            itemView.findViewById(R.id.more_content).setOnClickListener(view -> onMoreClick(itemView, view));
        }

        private static void onMoreClick(View itemView, View view) {
            if (itemView.getContext() instanceof Activity) {
                // This card records two events, while the header arrow records only the
                // BBSPointUtils one.
                PointSDK.onEvent("home_tips_more");
                BBSPointUtils.onEvent("home_tips_recommend_more_click");
                BBSTipsLaunchUtils.openTipsList((Activity) itemView.getContext());
            }
        }
    }

    private static class TipsItemHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the last bound bean.
         */
        private BBSHomeTabFeedsTipsData.DataBean bean;

        private TextView titleView;
        private SimpleDraweeView avatarView1;
        private SimpleDraweeView avatarView2;
        private TextView countView;

        private TipsItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tips_title);
            avatarView1 = itemView.findViewById(R.id.tips_user_avatar_1);
            avatarView2 = itemView.findViewById(R.id.tips_user_avatar_2);
            countView = itemView.findViewById(R.id.tips_count);
        }

        /**
         * Every branch sets both avatar visibilities and the count's left padding, so a recycled
         * card keeps no state from its previous tip.
         */
        private void bindData(BBSHomeTabFeedsTipsData.DataBean bean) {
            this.bean = bean;
            titleView.setText(bean.title);
            // The formatted answer count is followed by a fixed suffix meaning "people took part
            // in answering".
            String count = BBSUnitUtils.formatCount(bean.answerCount) + "人参与回答";
            countView.setText(count);
            itemView.findViewById(R.id.tips_card_view_content).setOnClickListener(view -> onQuestionClick(bean, view));
            // One user fills the first avatar and hides the second. Two or more users fill both,
            // and any users after the second are not shown.
            if (bean.users != null && bean.users.size() > 0) {
                if(bean.users.size() == 1){
                    avatarView1.setVisibility(View.VISIBLE);
                    String url = BBSUrlUtils.completeUrl(bean.users.get(0).avatar);
                    // Requests a PNG scaled to the avatar's layout size. If that fails, the
                    // listener falls back to the full, unscaled URL.
                    String imageUrl = BBSUrlUtils.resizeImageUrl(url, avatarView1.getLayoutParams().width, avatarView1.getLayoutParams().height, "png");
                    avatarView1.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(imageUrl)
                            .setControllerListener(BBSFrescoUtils.createControllerListener((String imageUrl1, Throwable throwable) -> onSingleAvatarFailed(url, imageUrl1, throwable)))
                            .build());
                    avatarView2.setVisibility(View.GONE);
                }
                if (bean.users.size() > 1) {
                    avatarView1.setVisibility(View.VISIBLE);
                    String url = BBSUrlUtils.completeUrl(bean.users.get(0).avatar);
                    String imageUrl = BBSUrlUtils.resizeImageUrl(url, avatarView1.getLayoutParams().width, avatarView1.getLayoutParams().height, "png");
                    avatarView1.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(imageUrl)
                            .setControllerListener(BBSFrescoUtils.createControllerListener((String imageUrl1, Throwable throwable) -> onFirstAvatarFailed(url, imageUrl1, throwable)))
                            .build());
                    avatarView2.setVisibility(View.VISIBLE);
                    String url2 = BBSUrlUtils.completeUrl(bean.users.get(1).avatar);
                    String imageUrl2 = BBSUrlUtils.resizeImageUrl(url2, avatarView2.getLayoutParams().width, avatarView2.getLayoutParams().height, "png");
                    avatarView2.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(imageUrl2)
                            .setControllerListener(BBSFrescoUtils.createControllerListener((String imageUrl1, Throwable throwable) -> onSecondAvatarFailed(url2, imageUrl1, throwable)))
                            .build());
                }
                // With avatars shown, the count text is pushed 8dp right of them; without avatars
                // the left padding is reset to 0.
                countView.setPadding(BBSDensityUtil.dip2px(itemView.getContext(), 8.f), countView.getPaddingTop(), countView.getPaddingRight(), countView.getPaddingBottom());
            } else {
                avatarView1.setVisibility(View.GONE);
                avatarView2.setVisibility(View.GONE);
                countView.setPadding(0, countView.getPaddingTop(), countView.getPaddingRight(), countView.getPaddingBottom());
            }
        }

        private void onQuestionClick(BBSHomeTabFeedsTipsData.DataBean bean, View view) {
            if (itemView.getContext() instanceof Activity) {
                Map<String, String> extras = new HashMap<>();
                // The index is the card's adapter position when it is clicked, not when it was
                // bound.
                extras.put("index", String.valueOf(getAdapterPosition()));
                PointSDK.onEventWithExtras("home_tips_question", extras);
                BBSPointUtils.onEventWithParams("home_tips_recommend_click", new BBSPointUtils.PointParamBuilder()
                        .put("bbs_index", String.valueOf(getAdapterPosition()))
                        .put("question_id", String.valueOf(bean.questionId))
                        .build());
                BBSTipsLaunchUtils.openTipsDetail((Activity) itemView.getContext(), String.valueOf(bean.questionId));
            }
        }

        /**
         * Clearing the controller drops the failed resized request before loading the unscaled URL
         * directly. The same pattern is used for the other two failure handlers.
         */
        private void onSingleAvatarFailed(String url, String imageUrl, Throwable throwable) {
            avatarView1.setController(null);
            avatarView1.setImageURI(url);
        }

        private void onFirstAvatarFailed(String url, String imageUrl, Throwable throwable) {
            avatarView1.setController(null);
            avatarView1.setImageURI(url);
        }

        private void onSecondAvatarFailed(String url, String imageUrl, Throwable throwable) {
            avatarView2.setController(null);
            avatarView2.setImageURI(url);
        }
    }
}
