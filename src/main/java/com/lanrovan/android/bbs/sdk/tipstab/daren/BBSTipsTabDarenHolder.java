/*
 * Shows a horizontal strip of recommended users with follow buttons, or a grid of shimmer
 * placeholders when there is no list. The outer holder switches between an empty layout and a
 * content layout and passes its list to DarenAdapter, which shows at most six users, unfollowed
 * ones first. A follow tap sends the request and flips the user's followed flag locally. If
 * another unfollowed user is not yet shown, that user replaces the tapped card; otherwise the card
 * redraws in place. DarenViewHolder draws one card and routes its taps to the adapter, to
 * analytics events and to the user's home URL.
 */
package com.lanrovan.android.bbs.sdk.tipstab.daren;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData.DataBean;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSShimmerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.CustomShimmerFrameLayout;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.ArrayList;
import java.util.List;

public class BBSTipsTabDarenHolder extends RecyclerView.ViewHolder {
    private CustomShimmerFrameLayout shimmerLayout;
    private List<View> emptyViews;//占位图

    private View emptyLayout;
    private View normalLayout;
    private RecyclerView recyclerView;
    private DarenAdapter adapter;

    /**
     * Order matters here. showEmpty reads normalLayout, which only initRecycler assigns, so
     * calling it earlier would throw a NullPointerException.
     */
    public BBSTipsTabDarenHolder(View itemView) {
        super(itemView);
        initViews();
        initRecycler();
        showEmpty();
    }

    /**
     * Gives each of the twelve placeholder views a shimmer background. The four *_1 views are
     * rounded with a 28dp radius and the *_2 and *_3 views are plain. All twelve are then gathered
     * into emptyViews for alpha changes.
     */
    private void initViews() {
        Context context = itemView.getContext();

        emptyLayout = itemView.findViewById(R.id.daren_item_empty_layout);
        shimmerLayout = (CustomShimmerFrameLayout) itemView.findViewById(R.id.daren_item_shimmer_layout);
        itemView.findViewById(R.id.empty_view_1_1).setBackground(
                BBSShimmerUtils.createRoundShimmerDrawable(context, BBSDensityUtil.dip2px(context, 28.0F)));
        itemView.findViewById(R.id.empty_view_2_1).setBackground(
                BBSShimmerUtils.createRoundShimmerDrawable(context, BBSDensityUtil.dip2px(context, 28.0F)));
        itemView.findViewById(R.id.empty_view_3_1).setBackground(
                BBSShimmerUtils.createRoundShimmerDrawable(context, BBSDensityUtil.dip2px(context, 28.0F)));
        itemView.findViewById(R.id.empty_view_4_1).setBackground(
                BBSShimmerUtils.createRoundShimmerDrawable(context, BBSDensityUtil.dip2px(context, 28.0F)));
        itemView.findViewById(R.id.empty_view_1_2).setBackground(
                BBSShimmerUtils.createShimmerDrawable(context));
        itemView.findViewById(R.id.empty_view_2_2).setBackground(
                BBSShimmerUtils.createShimmerDrawable(context));
        itemView.findViewById(R.id.empty_view_3_2).setBackground(
                BBSShimmerUtils.createShimmerDrawable(context));
        itemView.findViewById(R.id.empty_view_4_2).setBackground(
                BBSShimmerUtils.createShimmerDrawable(context));
        itemView.findViewById(R.id.empty_view_1_3).setBackground(
                BBSShimmerUtils.createShimmerDrawable(context));
        itemView.findViewById(R.id.empty_view_2_3).setBackground(
                BBSShimmerUtils.createShimmerDrawable(context));
        itemView.findViewById(R.id.empty_view_3_3).setBackground(
                BBSShimmerUtils.createShimmerDrawable(context));
        itemView.findViewById(R.id.empty_view_4_3).setBackground(
                BBSShimmerUtils.createShimmerDrawable(context));

        emptyViews = new ArrayList<>();
        emptyViews.add(itemView.findViewById(R.id.empty_view_1_1));
        emptyViews.add(itemView.findViewById(R.id.empty_view_2_1));
        emptyViews.add(itemView.findViewById(R.id.empty_view_3_1));
        emptyViews.add(itemView.findViewById(R.id.empty_view_4_1));
        emptyViews.add(itemView.findViewById(R.id.empty_view_1_2));
        emptyViews.add(itemView.findViewById(R.id.empty_view_2_2));
        emptyViews.add(itemView.findViewById(R.id.empty_view_3_2));
        emptyViews.add(itemView.findViewById(R.id.empty_view_4_2));
        emptyViews.add(itemView.findViewById(R.id.empty_view_1_3));
        emptyViews.add(itemView.findViewById(R.id.empty_view_2_3));
        emptyViews.add(itemView.findViewById(R.id.empty_view_3_3));
        emptyViews.add(itemView.findViewById(R.id.empty_view_4_3));

        // The placeholders start dimmed, with the shimmer stopped.
        showLoadingPlaceholder();
    }

    /**
     * Stops the shimmer and dims each placeholder to 30% alpha. Reached from initViews and from
     * setLoading(false).
     */
    private void showLoadingPlaceholder() {
        BBSShimmerUtils.stopShimmer(shimmerLayout);
        shimmerLayout.setAlpha(1f);
        for (View view : emptyViews) {
            view.setAlpha(0.3f);
        }
    }

    /**
     * Starts the shimmer and raises each placeholder to full alpha. Reached only from
     * setLoading(true).
     */
    private void showLoadedPlaceholder() {
        BBSShimmerUtils.startShimmer(shimmerLayout);
        shimmerLayout.setAlpha(1f);
        for (View view : emptyViews) {
            view.setAlpha(1f);
        }
    }

    private void initRecycler() {
        adapter = new DarenAdapter();;
        normalLayout = itemView.findViewById(R.id.daren_item_normal_layout);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.daren_recycler_view);
        // The cards scroll sideways in a single row, in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(
                itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
    }

    private void showContent() {
        emptyLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A null list shows the placeholder layout. Any non-null list, even an empty one, shows the
     * content layout with as many cards as the adapter keeps.
     */
    public void bindData(List<DataBean> data) {
        if (data == null) {
            showEmpty();
        } else {
            showContent();
            adapter.setData(data);
        }
    }

    /**
     * true starts the shimmer at full alpha; false stops it and dims the placeholders.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            showLoadedPlaceholder();
        } else {
            showLoadingPlaceholder();
        }
    }

    /**
     * Static, so it holds no reference to the outer holder.
     */
    private static class DarenAdapter extends RecyclerView.Adapter {
        /**
         * The full list from bindData, kept so that findNextAvailable can pick replacements from
         * it.
         */
        List<DataBean> data;
        /**
         * The cards actually shown, at most six, drawn from data. RecyclerView positions index
         * this list.
         */
        List<DataBean> visibleItems = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            return createDarenHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDarenHolder((DarenViewHolder) holder, position);
        }

        /**
         * Rebuilds only when given a different list object. Passing the same list again, even
         * after changing its contents, does nothing and sends no notification.
         */
        void setData(List<DataBean> data) {
            if (this.data != data) {
                this.data = data;
                visibleItems.clear();
                if (this.data != null) {
                    // unfollowed users first, then fill up to six with the rest
                    for (int i = 0; i < this.data.size() && visibleItems.size() < 6; i++) {
                        DataBean dataBean = this.data.get(i);
                        if (!dataBean.followed) {
                            visibleItems.add(dataBean);
                        }
                    }
                    // Worked case: eight users with three unfollowed give those three in list
                    // order. This pass then appends the first three users not already present, for
                    // six cards. With six or fewer users in total, all of them are shown.
                    if (visibleItems.size() < 6) {
                        for (int i = 0; i < this.data.size() && visibleItems.size() < 6; i++) {
                            DataBean dataBean = this.data.get(i);
                            if (!visibleItems.contains(dataBean)) {
                                visibleItems.add(dataBean);
                            }
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Returns the first user in data order who is unfollowed and not on screen, or null when
         * none remain. followDaren uses it to refill a card.
         */
        DataBean findNextAvailable() {
            if (data != null && visibleItems != null) {
                for (int i = 0; i < data.size(); i++) {
                    DataBean item = data.get(i);
                    if (!item.followed && !visibleItems.contains(item)) {
                        return item;
                    }
                }
            }
            return null;
        }


        public DarenViewHolder createDarenHolder(ViewGroup parent, int viewType) {
            return new DarenViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bbs_tips_tab_daren_item_normal_item, parent, false));
        }

        /**
         * Each bind creates a new listener tied to this position's bean, so a recycled holder acts
         * on the user it currently shows.
         */
        public void bindDarenHolder(DarenViewHolder holder, int position) {
            final DataBean bean = visibleItems.get(position);
            holder.setClickListener(v -> followDaren(bean, v));
            holder.bind(bean);
        }

        private void followDaren(final DataBean bean, final View v) {
            // Without a login, the tap only opens the login screen, and only when the view sits in
            // an Activity. The flag and the list stay unchanged.
            if (!BBSLoginStateUtils.isLogin()) {
                if (v.getContext() instanceof Activity) {
                    BBSLibNeutronLaunchUtils.launchLogin(((Activity) v.getContext()), (INeutronCallBack) null);
                }
                return;
            }

            // Fired with a generic subscriber. The local state below changes at once, without
            // waiting for the reply.
            BBSRemoteClient.followUser(String.valueOf(bean.uid))
                    .subscribe(new BBSSimpleSubscriber());

            // Toggled, not set, so the same path handles both follow and unfollow taps.
            bean.followed = !bean.followed;
            int followIndex = visibleItems.indexOf(bean);
            // Looked up after the toggle, so the tapped bean is never its own replacement. A
            // just-followed user is skipped as followed, and a just-unfollowed one as already
            // visible.
            DataBean next = findNextAvailable();
            // With no replacement, the card stays where it is and rebinds with its new button
            // state.
            if (next == null) {
                notifyItemChanged(followIndex);
            } else {
                // Example: with six cards and a tap on position 2, the bean leaves index 2, the
                // later cards shift up, and the replacement is appended at index 5.
                visibleItems.remove(bean);
                notifyItemRemoved(followIndex);

                visibleItems.add(next);
                notifyItemInserted(visibleItems.indexOf(next));
            }
            // Runs after every logged-in tap, whichever branch ran.
            DaRenListRepository.getInstance().cacheCurrentData();
        }

        @Override
        public int getItemCount() {
            return visibleItems.size();
        }
    }

    private static class DarenViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView avatar;
        private SimpleDraweeView verifyIcon;
        private TextView nickName;
        private TextView answerCount;
        private TextView followButton;

        /**
         * Set by bindDarenHolder. Both follow-button states forward the tap to it after logging
         * their events.
         */
        private View.OnClickListener clickListener;

        DarenViewHolder(View itemView) {
            super(itemView);

            avatar = (SimpleDraweeView) itemView.findViewById(R.id.user_avatar);
            verifyIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_verify_icon);
            nickName = (TextView) itemView.findViewById(R.id.user_nick_name);
            answerCount = (TextView) itemView.findViewById(R.id.user_answer_count);
            followButton = (TextView) itemView.findViewById(R.id.follow);

        }

        private void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        private void bind(final DataBean bean) {
            final String avatarUrl = BBSUrlUtils.getFullUrl(bean.avatar);
            // The avatar is requested resized to the view's layout width and height as PNG. If
            // that load fails, onAvatarError reloads the unresized full URL.
            final String fresh = BBSUrlUtils.getResizedUrl(avatarUrl,
                    avatar.getLayoutParams().width, avatar.getLayoutParams().height, "png");
            avatar.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(fresh)
                    .setControllerListener(BBSFrescoUtils.createFailureListener((id, throwable)
                            -> onAvatarError(avatarUrl, id, throwable)))
                    .build());


            // The verify badge is hidden when the bean has no icon path.
            if (TextUtils.isEmpty(bean.verifyIcon)) {
                verifyIcon.setVisibility(View.GONE);
            } else {
                verifyIcon.setVisibility(View.VISIBLE);
                verifyIcon.setImageURI(BBSUrlUtils.getFullUrl(bean.verifyIcon));
            }
            nickName.setText(bean.nickname);
            answerCount.setText("回答了" + bean.answerCount + "个问题");

            // Captures the adapter position at bind time as the bbs_index event parameter, shared
            // by all four click handlers on this card.
            final BBSPointUtils.PointParamBuilder builder = new BBSPointUtils.PointParamBuilder()
                    .add("bbs_index", String.valueOf(getAdapterPosition()));

            // Followed cards get a filled pill reading 已关注 that logs cancel events. Other cards
            // get a white pill with a 1px outline reading 关注 that logs follow events. Both then
            // hand the tap to the adapter's toggle.
            if (bean.followed) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.parseColor("#F2F2F3"));
                gradientDrawable.setCornerRadius(BBSDensityUtil.dip2px(
                        followButton.getContext(), 12.0F));
                followButton.setText("已关注");
                followButton.setTextColor(Color.parseColor("#90949C"));
                followButton.setBackground(gradientDrawable);
                followButton.setOnClickListener(v -> cancelFollowClick(builder, v));
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.WHITE);
                gradientDrawable.setStroke(1, Color.parseColor("#FF4D58"));
                gradientDrawable.setCornerRadius(BBSDensityUtil.dip2px(
                        followButton.getContext(), 12.0F));
                followButton.setText("关注");
                followButton.setTextColor(Color.parseColor("#FF4D58"));
                followButton.setBackground(gradientDrawable);
                followButton.setOnClickListener(v -> followClick(builder, v));
            }

            avatar.setOnClickListener(v -> openProfileByAvatar(builder, bean, v));
            nickName.setOnClickListener(v -> openProfileByNickname(builder, bean, v));
        }

        /**
         * Drops the failing controller and loads the full URL directly, without resizing.
         */
        private void onAvatarError(String avatarUrl, String id, Throwable throwable) {
            avatar.setController(null);
            avatar.setImageURI(avatarUrl);
        }

        /**
         * Logs two cancel events, then hands the tap to the adapter's follow toggle.
         */
        private void cancelFollowClick(BBSPointUtils.PointParamBuilder builder, View v) {
            PointSDK.onEvent("tips_recommendcancel_attention");
            BBSPointUtils.onEventWithParams("tips_hotman_cancel_attention_click", builder.build());
            clickListener.onClick(v);
        }

        private void followClick(BBSPointUtils.PointParamBuilder builder, View v) {
            PointSDK.onEvent("tips_recommendman_attention");
            BBSPointUtils.onEventWithParams("tips_hotman_attention_click", builder.build());
            clickListener.onClick(v);
        }

        /**
         * Avatar and nickname taps log the same events and open the same home URL.
         */
        private void openProfileByAvatar(BBSPointUtils.PointParamBuilder builder, DataBean bean, View v) {
            PointSDK.onEvent("tips_recommendman_nickname");
            BBSPointUtils.onEventWithParams("tips_hotman_info_click", builder.build());
            BBSLibLaunchUtils.openUrl(itemView.getContext(),
                    BBSUrlUtils.getFullUrl(bean.homeUrl));
        }

        private void openProfileByNickname(BBSPointUtils.PointParamBuilder builder, DataBean bean, View v) {
            PointSDK.onEvent("tips_recommendman_nickname");
            BBSPointUtils.onEventWithParams("tips_hotman_info_click", builder.build());
            BBSLibLaunchUtils.openUrl(itemView.getContext(),
                    BBSUrlUtils.getFullUrl(bean.homeUrl));
        }

    }
}
