/*
 * Renders the home tab's group card in one of three layouts: shimmering placeholder rows, up to
 * six followed groups plus a trailing more tile, or a horizontal strip of recommended groups with
 * follow buttons. The adapter pushes state through setLoading and then setData. Each setter
 * returns early when nothing changed, and otherwise rebuilds through refreshContent or
 * showEmptyState. Clicks record analytics through PointSDK and BBSPointUtils and open screens only
 * when the context is an Activity. Follow state for recommended groups lives in a boolean array
 * owned by HotTagAdapter and shared with every HotTagViewHolder it binds.
 */
package com.lanrovan.android.bbs.sdk.hometab.tag;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.databinding.BbsHomeTabTagItemFollowBinding;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSShimmerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.CustomShimmerFrameLayout;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class BBSHomeTabTagHolder extends RecyclerView.ViewHolder {

    /**
     * Resolved once from itemView in init. emptyLayout, followedTagLayout and maybeLikeRecycler
     * are the alternative content areas, and each show method makes exactly one of them visible.
     */
    private CustomShimmerFrameLayout shimmerLayout;
    private LinearLayout emptyLayout;
    private LinearLayout followedTagLayout;
    private RecyclerView maybeLikeRecycler;
    private TextView titleView;
    private View hotTagArrowLayout;
    private TextView arrowTitleView;

    /**
     * These are the last values pushed by the adapter, compared in the setters so that repeated
     * binds with the same values do no work.
     */
    private BBSHomeTabTagData data;
    private boolean loading;

    private LayoutInflater inflater;

    public static int getLayoutId() {
        return R.layout.bbs_home_tab_tag_item;
    }

    public BBSHomeTabTagHolder(View itemView) {
        super(itemView);
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());

        shimmerLayout = (CustomShimmerFrameLayout) findView(R.id.empty_layout_shimmer);
        emptyLayout = (LinearLayout) findView(R.id.empty_layout);
        followedTagLayout = (LinearLayout) findView(R.id.followed_tag_layout);
        titleView = (TextView) findView(R.id.item_title);
        arrowTitleView = (TextView) findView(R.id.item_arrow_title);
        hotTagArrowLayout = findView(R.id.hot_tag_arrow_layout);
        maybeLikeRecycler = (RecyclerView) findView(R.id.maybe_like_recycler);

        // The shimmer starts stopped. With data still null here, refreshContent falls through to
        // showEmptyState, which builds the placeholder rows.
        BBSShimmerUtils.stopShimmer(shimmerLayout);
        refreshContent();
    }

    public void setData(BBSHomeTabTagData data) {
        // This is a reference comparison: passing the same object again skips the rebuild, even if
        // its lists were changed in place.
        if (this.data == data) {
            return;
        }
        this.data = data;
        refreshContent();
    }

    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        // Loading shows the placeholders and animates them. Finishing stops the shimmer and
        // rebuilds from whatever data is stored at that moment.
        if (loading) {
            showEmptyState();
            BBSShimmerUtils.startShimmer(shimmerLayout);
        } else {
            BBSShimmerUtils.stopShimmer(shimmerLayout);
            refreshContent();
        }
    }

    private void refreshContent() {
        // Followed groups take precedence: a non-null myTags wins even when it is empty. If data
        // is set but both lists are null, neither branch runs and the previous layout stays on
        // screen.
        if (data != null) {
            if (data.data.myTags != null) {
                showFollowedTags();
            } else if (data.data.maybeLikeTags != null) {
                showHotTags();
            }
        } else {
            showEmptyState();
        }
    }

    private void showFollowedTags() {
        maybeLikeRecycler.setVisibility(View.GONE);
        followedTagLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        arrowTitleView.setVisibility(View.GONE);
        titleView.setText("我的小组");
        // In the followed state the header arrow opens the user's own groups.
        hotTagArrowLayout.setOnClickListener(v -> onMyGroupsClick(v));

        // The container is cleared first so that repeated refreshes do not stack duplicate items.
        followedTagLayout.removeAllViews();
        List<BBSHomeTabTagData.DataBean.MyTagBean> myTags = data.data.myTags;
        // At most six followed groups are shown. For example, with 8 tags items 0 to 5 are
        // inflated and the tile below switches to its more variant.
        for (int i = 0; i < Math.min(6, myTags.size()); i++) {
            // The index and id are copied into finals so each click lambda reports its own row.
            final int index = i;
            final int groupId = myTags.get(i).id;
            BbsHomeTabTagItemFollowBinding itemBinding = BbsHomeTabTagItemFollowBinding.inflate(
                    LayoutInflater.from(getContext()), followedTagLayout, true);
            itemBinding.setTagItem(myTags.get(i));
            itemBinding.executePendingBindings();
            itemBinding.getRoot().setOnClickListener(v -> onGroupClick(index, groupId, v));
        }

        // The trailing tile, 112 by 100 dp, is built in code and appended after the group items.
        LinearLayout itemView = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                BBSDensityUtil.dip2px(getContext(), 112), BBSDensityUtil.dip2px(getContext(), 100));
        itemView.setLayoutParams(layoutParams);
        itemView.setBackgroundColor(BBSResourcesCompat.getColor(R.color.bbs_global_background_color, getContext()));
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        // With more than six tags the tile opens the user's full group list. With six or fewer it
        // opens the general group list instead. The tile's label follows the same split.
        if (myTags.size() > 6) {
            itemView.setOnClickListener(this::onMyGroupMoreClick);
        } else {
            itemView.setOnClickListener(this::onGroupMoreClick);
        }

        ImageView moreIcon = new ImageView(getContext());
        moreIcon.setImageResource(R.mipmap.bbs_home_tab_tag_more);
        itemView.addView(moreIcon);

        TextView moreText = new TextView(getContext());
        // The view is added before its layout params are touched. LinearLayout.addView gives a
        // child without params default LinearLayout.LayoutParams, and the width cast below relies
        // on that.
        itemView.addView(moreText);
        moreText.setText(myTags.size() > 6 ? "更多" : "加入更多小组");
        moreText.setTextSize(12);
        moreText.setTextColor(BBSResourcesCompat.getColor(R.color.bbs_global_text_color4, getContext()));
        moreText.setPadding(moreText.getPaddingLeft(), BBSDensityUtil.dip2px(getContext(), 13),
                moreText.getPaddingRight(), moreText.getPaddingBottom());
        moreText.setGravity(Gravity.CENTER);
        ((LinearLayout.LayoutParams) moreText.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;

        // addView converts the plain ViewGroup.LayoutParams into LinearLayout.LayoutParams, so the
        // margin casts only work after this call. setLayoutParams then requests a layout with the
        // new margins.
        followedTagLayout.addView(itemView);
        ((LinearLayout.LayoutParams) itemView.getLayoutParams()).leftMargin = BBSDensityUtil.dip2px(getContext(), 8);
        ((LinearLayout.LayoutParams) itemView.getLayoutParams()).rightMargin = BBSDensityUtil.dip2px(getContext(), 16);
        itemView.setLayoutParams(itemView.getLayoutParams());
    }

    /**
     * Header arrow handler for the followed state: it reports the click with group_type set to my,
     * then opens the user's groups.
     */
    private void onMyGroupsClick(View buttonView) {
        PointSDK.onEvent("home_group_more");
        BBSPointUtils.PointParamBuilder paramBuilder = new BBSPointUtils.PointParamBuilder();
        addGroupType(paramBuilder, true);
        BBSPointUtils.point("home_group_arrow_click", paramBuilder.build());
        openMyGroups();
    }

    /**
     * Nothing is logged or launched unless the context is an Activity, because the launcher takes
     * an Activity.
     */
    private void onGroupClick(int index, int groupId, View itemView) {
        if (getContext() instanceof Activity) {
            Map<String, String> params = new HashMap<>();
            params.put("index", String.valueOf(index));
            PointSDK.onEventWithParams("home_mygroup_enter", params);
            BBSPointUtils.PointParamBuilder paramBuilder = new BBSPointUtils.PointParamBuilder()
                    .add("bbs_index", String.valueOf(index))
                    .add("group_id", String.valueOf(groupId));
            addGroupType(paramBuilder, true);
            BBSPointUtils.point("home_group_click", paramBuilder.build());
            BBSNeutronLaunchUtils.launchGroup((Activity) getContext(), String.valueOf(groupId));
        }
    }

    private void onMyGroupMoreClick(View buttonView) {
        openMyGroups();
        BBSPointUtils.pointWithParam("home_group_more_click", "group_type", "my");
    }

    /**
     * Tile handler for six or fewer followed groups. It records the same event and parameter as
     * onMyGroupMoreClick and differs only in the screen it opens.
     */
    private void onGroupMoreClick(View buttonView) {
        openGroupList();
        BBSPointUtils.pointWithParam("home_group_more_click", "group_type", "my");
    }

    /**
     * Adds group_type with the value my for true and recommend for false.
     */
    private static void addGroupType(BBSPointUtils.PointParamBuilder paramBuilder, boolean myGroup) {
        paramBuilder.add("group_type", myGroup ? "my" : "recommend");
    }

    private void openGroupList() {
        if (getContext() instanceof Activity) {
            BBSNeutronLaunchUtils.launchGroupList((Activity) getContext());
        }
    }

    private void openMyGroups() {
        if (getContext() instanceof Activity) {
            BBSNeutronLaunchUtils.launchMyGroups((Activity) getContext());
        }
    }

    private void showHotTags() {
        maybeLikeRecycler.setVisibility(View.VISIBLE);
        followedTagLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        arrowTitleView.setVisibility(View.GONE);
        titleView.setText("超人气小组");
        // In the recommended state the header arrow opens the general group list instead of the
        // user's groups.
        hotTagArrowLayout.setOnClickListener(v -> onHotMoreClick(v));
        // A new HotTagAdapter is installed on every call, so the follow flags in its array restart
        // as all unfollowed.
        maybeLikeRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        maybeLikeRecycler.setAdapter(new HotTagAdapter(data.data.maybeLikeTags));
    }

    private void onHotMoreClick(View buttonView) {
        PointSDK.onEvent("home_group_more");
        BBSPointUtils.PointParamBuilder paramBuilder = new BBSPointUtils.PointParamBuilder();
        addGroupType(paramBuilder, false);
        BBSPointUtils.point("home_group_arrow_click", paramBuilder.build());
        openGroupList();
    }

    private void showEmptyState() {
        maybeLikeRecycler.setVisibility(View.GONE);
        followedTagLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        arrowTitleView.setVisibility(View.GONE);
        titleView.setText("超人气小组");
        // The click handler is cleared so the arrow does nothing while placeholders are showing.
        hotTagArrowLayout.setOnClickListener(null);

        // The five placeholder rows are built once and reused, so repeated loading calls leave
        // them untouched.
        if (emptyLayout.getChildCount() == 5) {
            return;
        }
        emptyLayout.removeAllViews();
        for (int i = 0; i < 5; i++) {
            // Inflated with no parent, so the row root's layout attributes are ignored and addView
            // applies default params instead.
            View emptyItemView = inflater.inflate(R.layout.bbs_home_tab_tag_item_emtpy, null);
            emptyItemView.findViewById(R.id.empty_view_1).setBackground(
                    BBSShimmerUtils.createRoundShimmerDrawable(getContext(), 4));
            emptyItemView.findViewById(R.id.empty_view_2).setBackground(
                    BBSShimmerUtils.createShimmerDrawable(getContext()));
            emptyItemView.findViewById(R.id.empty_view_3).setBackground(
                    BBSShimmerUtils.createShimmerDrawable(getContext()));
            emptyLayout.addView(emptyItemView);
        }
    }

    private View findView(int id) {
        return itemView.findViewById(id);
    }

    private Context getContext() {
        return itemView.getContext();
    }

    /**
     * One row of the recommended strip. It reads and writes its follow flag in the adapter's
     * shared array at getAdapterPosition().
     */
    private static class HotTagViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView icon;
        private TextView nameView ;
        private TextView memberCountView;
        private TextView followView;
        private ProgressBar progressBar;

        private HotTagViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.tag_icon);
            nameView = (TextView) itemView.findViewById(R.id.tag_name);
            memberCountView = (TextView) itemView.findViewById(R.id.tag_member_count);
            followView = (TextView) itemView.findViewById(R.id.tag_follow);
            progressBar = (ProgressBar) itemView.findViewById(R.id.following_progress);
        }

        void bind(BBSHomeTabTagData.DataBean.MaybeLikeTagBean maybeLikeTagBean, boolean[] followedItems) {
            Context context = itemView.getContext();
            icon.setImageURI(BBSUrlUtils.getImageUrl(maybeLikeTagBean.icon));
            nameView.setText(maybeLikeTagBean.name);
            String memberCount = BBSUnitUtils.formatCount(maybeLikeTagBean.memberCount) + " 个成员";
            memberCountView.setText(memberCount);

            itemView.setOnClickListener(v -> onItemClick(maybeLikeTagBean, v));
            // followedItems is indexed by adapter position, which equals the index into tags
            // because the more row always comes last.
            updateFollowButton(followedItems[getAdapterPosition()]);
            followView.setOnClickListener(v -> onFollowClick(
                    maybeLikeTagBean, followedItems, context, v));

        }

        private void onItemClick(BBSHomeTabTagData.DataBean.MaybeLikeTagBean maybeLikeTagBean,
                                 View v) {
            if (itemView.getContext() instanceof Activity) {
                Map<String, String> params = new HashMap<>();
                params.put("index", String.valueOf(getAdapterPosition()));
                PointSDK.onEventWithParams("home_interest_enter", params);
                BBSPointUtils.PointParamBuilder paramBuilder = new BBSPointUtils.PointParamBuilder()
                        .add("bbs_index", String.valueOf(getAdapterPosition()))
                        .add("group_id", String.valueOf(maybeLikeTagBean.id));
                addGroupType(paramBuilder, true);
                BBSPointUtils.point("home_group_click", paramBuilder.build());
                BBSNeutronLaunchUtils.launchGroup((Activity) itemView.getContext(),
                        String.valueOf(maybeLikeTagBean.id));
            }
        }

        private void onFollowClick(BBSHomeTabTagData.DataBean.MaybeLikeTagBean maybeLikeTagBean,
                                   boolean[] followedItems, Context context, View v) {
            Map<String, String> params = new HashMap<>();
            params.put("index", String.valueOf(getAdapterPosition()));
            PointSDK.onEventWithParams("home_interest_add", params);
            BBSPointUtils.PointParamBuilder paramBuilder = new BBSPointUtils.PointParamBuilder()
                    .add("bbs_index", String.valueOf(getAdapterPosition()))
                    .add("group_id", String.valueOf(maybeLikeTagBean.id));
            addGroupType(paramBuilder, true);
            // The event name reflects the state before the request: cancel when the group is
            // already followed, add otherwise.
            BBSPointUtils.point(
                    followedItems[getAdapterPosition()] ? "home_group_cancel_click" : "home_group_add_click",
                    paramBuilder.build());
            // When logged in, sends cancel or add for this single id depending on the current
            // flag. Otherwise, and only from an Activity, opens login with no callback, leaving
            // the flag unchanged.
            if (BBSLoginStateUtils.isLogin()) {
                Observable<Boolean> beAction = followedItems[getAdapterPosition()] ?
                        BBSRemoteClient.cancelLikeTags(new String[]{String.valueOf(maybeLikeTagBean.id)}) :
                        BBSRemoteClient.addLikeTags(new String[]{String.valueOf(maybeLikeTagBean.id)});
                // The progress bar replaces the button on subscribe. doAfterTerminate restores the
                // button after onNext or onError and reads the array again. After success it shows
                // the flipped state; after an error the flag is untouched, so it shows the old
                // one.
                beAction
                        .doOnSubscribe(this::showFollowProgress)
                        .doAfterTerminate(() -> onFollowDone(followedItems))
                        .subscribe(new BBSSimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(final Boolean aBoolean) {
                                toggleFollowState(aBoolean);
                            }

                            // Flips the stored flag whatever Boolean arrives. For example, a
                            // followed row at position 2 becomes unfollowed once onNext runs.
                            public void toggleFollowState(Boolean aBoolean) {
                                followedItems[getAdapterPosition()] = !followedItems[getAdapterPosition()];
                            }
                        });
            } else if (context instanceof Activity) {
                BBSLibNeutronLaunchUtils.launchLogin((Activity) context, (INeutronCallBack) null);
            }
        }

        private void showFollowProgress() {
            progressBar.setVisibility(View.VISIBLE);
            followView.setVisibility(View.INVISIBLE);
        }

        private void onFollowDone(boolean[] followedItems) {
            progressBar.setVisibility(View.GONE);
            followView.setVisibility(View.VISIBLE);
            updateFollowButton(followedItems[getAdapterPosition()]);
        }

        private void updateFollowButton(boolean followed) {
            if (followed) {
                followView.setText("已关注");
                followView.setBackground(BBSResourcesCompat.getDrawable(
                        R.drawable.bbs_home_tab_tag_item_follow, itemView.getContext()));
                followView.setTextColor(Color.parseColor("#90949c"));
            } else {
                followView.setText("+ 加入");
                followView.setBackground(BBSResourcesCompat.getDrawable(
                        R.drawable.bbs_home_tab_tag_item_unfollow, itemView.getContext()));
                followView.setTextColor(BBSResourcesCompat.getColor(R.color.bbs_global_primary_color,
                        itemView.getContext()));
            }
        }
    }

    /**
     * The trailing row of the recommended strip. Its click handler is static and needs only the
     * clicked view's context, so the row holds no state.
     */
    private static class MoreViewHolder extends RecyclerView.ViewHolder {

        private MoreViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.more).setOnClickListener(v -> onMoreClick(v));
        }

        private static void onMoreClick(View v) {
            if (v.getContext() instanceof Activity) {
                PointSDK.onEvent("home_interest_more");
                BBSPointUtils.PointParamBuilder paramBuilder = new BBSPointUtils.PointParamBuilder();
                // Reported as recommend, unlike the followed-state tile, which reports my.
                addGroupType(paramBuilder, false);
                BBSPointUtils.point("home_group_more_click", paramBuilder.build());
                BBSNeutronLaunchUtils.launchGroupList((Activity) v.getContext());
            }
        }
    }

    /**
     * Feeds the recommended strip with up to 11 group rows followed by one more row. followedItems
     * is sized to the full tag list, starts all false and keeps the follow flags for the life of
     * this adapter.
     */
    private static class HotTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_HOT_TAG = 1;
        private static final int TYPE_MORE = 2;

        private List<BBSHomeTabTagData.DataBean.MaybeLikeTagBean> tags;
        private boolean[] followedItems;

        HotTagAdapter(List<BBSHomeTabTagData.DataBean.MaybeLikeTagBean> tags) {
            this.tags = tags;
            followedItems = new boolean[this.tags.size()];
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HOT_TAG:
                    View hotTagItemView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.bbs_home_tab_tag_item_hot, parent, false);
                    return new HotTagViewHolder(hotTagItemView);
                case TYPE_MORE:
                    View moreItemView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.bbs_home_tab_tag_item_hot_more, parent, false);
                    return new MoreViewHolder(moreItemView);
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only group rows need binding; the more row's click is wired in its constructor.
            switch (this.getItemViewType(position)) {
                case TYPE_HOT_TAG:
                    ((HotTagViewHolder) holder).bind(tags.get(position), followedItems);
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // For example, 15 tags give 12 items, with positions 0 to 10 as groups and 11 as the
            // more row. 4 tags give 5 items with the more row at 4. An empty list still yields the
            // single more row.
            return Math.min(11, tags.size()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // the last item is the "more" entry
            if (position == Math.min(11, tags.size())) {
                return TYPE_MORE;
            }
            return TYPE_HOT_TAG;
        }
    }
}
