/*
 * A home-tab card that shows up to six questions in a horizontal list, plus a trailing more tile,
 * or a shimmer placeholder while loading or before data arrives. Two fields, loading and
 * feedsData, drive the display: setLoading and setFeedsData ignore unchanged values, and otherwise
 * refresh chooses shimmer or content. TipsAdapter keeps its own reference to the feeds, replaced
 * only by showContent. TipsItemHolder fills each question card, including up to two avatars with a
 * fallback load on failure. The header arrow and the more tile both open the question list.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.callfor;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;

public class BBSHomeTabCallforHolder extends RecyclerView.ViewHolder {

    private CustomShimmerFrameLayout shimmerLayout;
    private RelativeLayout normalView;

    private RecyclerView tipsRecycler;

    /**
     * Compared by reference, never by content, in setFeedsData and showContent.
     */
    private BBSHomeTabFeedsTipsData feedsData;
    private TipsAdapter tipsAdapter;

    /**
     * 是否正在加载中
     */
    private boolean loading;

    /**
     * The two init calls must come first, because refresh touches shimmerLayout, normalView and
     * tipsAdapter. With no data yet, the card starts on the shimmer, which stays still until
     * setLoading(true).
     */
    public BBSHomeTabCallforHolder(View itemView) {
        super(itemView);
        initShimmer();
        initRecycler();
        refresh();
    }

    private void initShimmer() {
        Context context = itemView.getContext();
        shimmerLayout = (CustomShimmerFrameLayout) itemView.findViewById(R.id.shimmer_layout);
        // All three placeholder blocks get the same shimmer drawable setup.
        itemView.findViewById(R.id.empty_view_1).setBackground(BBSShimmerUtils.createShimmerDrawable(context, 2));
        itemView.findViewById(R.id.empty_view_2).setBackground(BBSShimmerUtils.createShimmerDrawable(context, 2));
        itemView.findViewById(R.id.empty_view_3).setBackground(BBSShimmerUtils.createShimmerDrawable(context, 2));
        // Animation starts only in setLoading(true), so the placeholder is static until then.
        BBSShimmerUtils.stopShimmer(shimmerLayout);
    }

    private void initRecycler() {
        normalView = (RelativeLayout) itemView.findViewById(R.id.normal_view);
        tipsRecycler = (RecyclerView) itemView.findViewById(R.id.tips_recycler);
        tipsAdapter = new TipsAdapter();
        // Horizontal, so the questions and the more tile scroll sideways.
        tipsRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        tipsRecycler.setAdapter(tipsAdapter);
        // Header arrow; logs a different click key than the more tile.
        itemView.findViewById(R.id.home_tab_item_arrow).setOnClickListener(this::onMoreClick);
    }

    private void onMoreClick(View v) {
        if (itemView.getContext() instanceof Activity) {
            BBSPointUtils.trackClick("home_tips_recommend_more_click");
            BBSNeutronLaunchUtils.launchQuestionList((Activity) itemView.getContext());
        }
    }

    private void showShimmer() {
        normalView.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        normalView.setVisibility(View.VISIBLE);
        shimmerLayout.setVisibility(View.GONE);
        // A reference check keeps full re-binds rare. For example, setFeedsData(a) sets and
        // notifies, and a later setLoading(true) then setLoading(false) reaches here again with a
        // already held, so nothing is notified. A list changed in place on the same object is not
        // redrawn.
        if (tipsAdapter.getFeeds() != feedsData) {
            tipsAdapter.setFeeds(feedsData);
            tipsAdapter.notifyDataSetChanged();
        }
    }

    private void refresh() {
        // Shimmer shows while loading, with no data object, or when its data list is null. This
        // check is what makes feeds.data non-null inside TipsAdapter, since showContent is the
        // only place that sets its feeds.
        if (loading || feedsData == null || feedsData.data == null) {
            showShimmer();
        } else {
            showContent();
        }
    }

    public void setFeedsData(BBSHomeTabFeedsTipsData feedsData) {
        // Passing the same object again returns at once, even if its contents have changed.
        if (this.feedsData == feedsData) {
            return;
        }
        this.feedsData = feedsData;
        refresh();
    }

    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        // Turning loading on always shows the shimmer. Turning it off stops the animation, then
        // refresh may still keep the placeholder if there is no data.
        if (loading) {
            showShimmer();
            BBSShimmerUtils.startShimmer(shimmerLayout);
        } else {
            BBSShimmerUtils.stopShimmer(shimmerLayout);
            refresh();
        }
    }

    /**
     * The trailing tile. Its listener is set once at creation, because it has nothing to bind.
     */
    private static class MoreItemHolder extends RecyclerView.ViewHolder {

        private MoreItemHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.more_content).setOnClickListener(v -> onMoreClick(itemView, v));
        }

        private static void onMoreClick(View itemView, View v) {
            if (itemView.getContext() instanceof Activity) {
                BBSPointUtils.trackClick("jizhangsdk_home_question_more_click");
                BBSNeutronLaunchUtils.launchQuestionList((Activity) itemView.getContext());
            }
        }

    }

    /**
     * View type 1 is a question card and type 2 is the more tile, which is always last.
     */
    private static class TipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private BBSHomeTabFeedsTipsData feeds;

        private void setFeeds(BBSHomeTabFeedsTipsData feeds) {
            this.feeds = feeds;
        }

        private BBSHomeTabFeedsTipsData getFeeds() {
            return feeds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 1: {
                    View itemView = inflater.inflate(R.layout.bbs_home_tab_tips_item, parent, false);
                    holder = new TipsItemHolder(itemView);
                    break;
                }
                case 2: {
                    View itemView = inflater.inflate(R.layout.bbs_home_tab_tips_item_more, parent, false);
                    holder = new MoreItemHolder(itemView);
                    break;
                }
                default:
                    holder = null;
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only question cards need binding; a position here is always below min(6, size), so
            // the get stays in range.
            switch (getItemViewType(position)) {
                case 1:
                    ((TipsItemHolder) holder).bind(feeds.data.get(position));
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            int itemViewType;
            // The last position is always the more tile. For example, with 10 questions the count
            // is 7, positions 0–5 are cards and 6 is more; with null feeds the count is 1 and only
            // the more tile shows.
            if (position == getItemCount() - 1) {
                itemViewType = 2;
            } else {
                itemViewType = 1;
            }
            return itemViewType;
        }

        @Override
        public int getItemCount() {
            int itemCount;
            if (feeds == null) {
                itemCount = 1;
            } else {
                // 最多展示6条提问，末尾再加一个“更多”项
                itemCount = Math.min(6, feeds.data.size()) + 1;
            }
            return itemCount;
        }
    }

    /**
     * One question card: title, answer count, up to two participant avatars, and a click that
     * opens the question.
     */
    private static class TipsItemHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private SimpleDraweeView avatarView1;
        private SimpleDraweeView avatarView2;

        private TextView countView;

        private BBSHomeTabFeedsTipsData.DataBean bean;

        private TipsItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tips_title);
            avatarView1 = (SimpleDraweeView) itemView.findViewById(R.id.tips_user_avatar_1);
            avatarView2 = (SimpleDraweeView) itemView.findViewById(R.id.tips_user_avatar_2);
            countView = (TextView) itemView.findViewById(R.id.tips_count);
        }

        private void bind(BBSHomeTabFeedsTipsData.DataBean dataBean) {
            this.bean = dataBean;
            titleView.setText(dataBean.title);
            // formatCount's text is followed by a fixed suffix.
            String countText = BBSUnitUtils.formatCount(dataBean.answerCount) + "人参与回答";
            countView.setText(countText);
            // Reset on every bind with the current bean, so a recycled view opens the question it
            // now shows.
            itemView.findViewById(R.id.tips_card_view_content).setOnClickListener(v -> onItemClick(dataBean, v));
            // With one user, only the first avatar shows; with two or more, only the first two are
            // used. With none, both are hidden and the count's left padding goes to zero.
            if (dataBean.users != null && dataBean.users.size() > 0) {
                if (dataBean.users.size() == 1) {
                    avatarView1.setVisibility(View.VISIBLE);
                    String imageUrl = BBSUrlUtils.getFullUrl(dataBean.users.get(0).avatar);
                    // Requests an image sized to the view's layout-params width and height, in
                    // pixels, as png.
                    String url = BBSUrlUtils.getResizedUrl(imageUrl,
                            avatarView1.getLayoutParams().width,
                            avatarView1.getLayoutParams().height,
                            "png");
                    avatarView1.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(url)
                            .setControllerListener(BBSFrescoUtils.createFailureListener((imageUrl1, throwable) -> onSingleAvatarFailure(imageUrl, imageUrl1, throwable)))
                            .build());
                    avatarView2.setVisibility(View.GONE);
                }
                if (dataBean.users.size() > 1) {
                    avatarView1.setVisibility(View.VISIBLE);
                    String imageUrl1 = BBSUrlUtils.getFullUrl(dataBean.users.get(0).avatar);
                    String url1 = BBSUrlUtils.getResizedUrl(imageUrl1,
                            avatarView1.getLayoutParams().width,
                            avatarView1.getLayoutParams().height,
                            "png");
                    avatarView1.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(url1)
                            .setControllerListener(BBSFrescoUtils.createFailureListener((imageUrl, throwable) -> onFirstAvatarFailure(imageUrl1, imageUrl, throwable)))
                            .build());

                    avatarView2.setVisibility(View.VISIBLE);
                    String imageUrl2 = BBSUrlUtils.getFullUrl(dataBean.users.get(1).avatar);
                    String url2 = BBSUrlUtils.getResizedUrl(imageUrl2,
                            avatarView2.getLayoutParams().width,
                            avatarView2.getLayoutParams().height,
                            "png");
                    avatarView2.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(url2)
                            .setControllerListener(BBSFrescoUtils.createFailureListener((imageUrl, throwable) -> onSecondAvatarFailure(imageUrl2, imageUrl, throwable)))
                            .build());
                }
                // Leaves 8dp of left padding beside the avatars and keeps the other three paddings
                // as they are.
                countView.setPadding(BBSDensityUtil.dip2px(itemView.getContext(), 8.0F),
                        countView.getPaddingTop(),
                        countView.getPaddingRight(),
                        countView.getPaddingBottom());
            } else {
                avatarView1.setVisibility(View.GONE);
                avatarView2.setVisibility(View.GONE);
                countView.setPadding(0, countView.getPaddingTop(), countView.getPaddingRight(), countView.getPaddingBottom());
            }
        }

        /**
         * Logs the adapter position and question id, then opens the question by its id as a
         * string; it does nothing if the context is not an Activity.
         */
        private void onItemClick(BBSHomeTabFeedsTipsData.DataBean dataBean, View v) {
            if (itemView.getContext() instanceof Activity) {
                BBSPointUtils.trackClickWithParams("jizhangsdk_home_question_click",
                        new BBSPointUtils.PointParamBuilder()
                                .put("bbs_index", String.valueOf(getAdapterPosition()))
                                .put("question_id", String.valueOf(dataBean.questionId))
                                .build());
                BBSTipsLaunchUtils.launchQuestionDetail((Activity) itemView.getContext(), String.valueOf(dataBean.questionId));
            }
        }

        /**
         * Drops the resized request and loads the unsized full URL straight away; the reported URL
         * and the throwable are not used.
         */
        private void onSingleAvatarFailure(String imageUrl, String url, Throwable throwable) {
            avatarView1.setController(null);
            avatarView1.setImageURI(imageUrl);
        }

        private void onFirstAvatarFailure(String imageUrl, String url, Throwable throwable) {
            avatarView1.setController(null);
            avatarView1.setImageURI(imageUrl);
        }

        private void onSecondAvatarFailure(String imageUrl, String url, Throwable throwable) {
            avatarView2.setController(null);
            avatarView2.setImageURI(imageUrl);
        }
    }

    /**
     * Layout that a caller inflates as this holder's itemView; it must contain every id looked up
     * above.
     */
    public static int getLayoutId() {
        return R.layout.bbs_home_tab_tips;
    }

}
