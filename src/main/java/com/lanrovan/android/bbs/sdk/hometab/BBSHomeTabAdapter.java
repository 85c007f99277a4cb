/*
 * Drives a RecyclerView for the community home tab in a fixed row order: a mode button row when
 * the config reports a header, then a topic row, a tag row, the feed rows with a tips row spliced
 * among them, and a footer last. The presenter calls the contract setters, which store data or
 * loading flags and then send the narrowest RecyclerView notification that fits. Row positions are
 * never stored. They are recomputed from the current fields on every call, so the count methods,
 * getItemViewType and getFeedsIndex must stay in agreement. Each data setter first compares the
 * new data with the stored value through BBSGsonUtils and skips the update when told to ignore it.
 * Contract methods that make no sense for a list adapter are left empty.
 */
package com.lanrovan.android.bbs.sdk.hometab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.android.bbs.sdk.hometab.widget.BBSHomeTabFeedsHolder;
import com.lanrovan.android.bbs.sdk.hometab.widget.BBSHomeTabSdkModeButton;
import com.lanrovan.android.bbs.sdk.hometab.widget.BBSHomeTabTagHolder;
import com.lanrovan.android.bbs.sdk.hometab.widget.BBSHomeTabTipsHolder;
import com.lanrovan.android.bbs.sdk.hometab.widget.BBSHomeTabTopicHolder;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.sdk.utils.BBSGsonUtils;
import com.lanrovan.android.bbs.sdk.widget.BBSFooterHolder;

/**
 * Serves as both the list adapter and the home-tab view the presenter drives, so presenter calls
 * change adapter state directly.
 */
class BBSHomeTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BBSHomeTabContract.BBSHomeTabView {
    private static final String TAG = BBSHomeTabAdapter.class.getSimpleName();
    private static Gson gson = new Gson();
    // 话题模块
    private BBSTopic topic;
    /**
     * Loading flags are kept apart from data so a row can show a loading state over missing or old
     * data; each flag setter notifies only when the flag actually flips.
     */
    private boolean topicLoading;
    // 标签模块
    private BBSHomeTabTagData tagData;
    private boolean tagLoading;
    // 动态模块
    private BBSHomeTabFeedsData feedsData;
    private boolean feedsLoading;
    // 提示模块
    private BBSHomeTabFeedsTipsData tipsData;
    private boolean tipsLoading;
    // sdk模式按钮
    private int sdkModeCount;
    /**
     * Mode button state is bound only into the row at position 0, which exists only when hasHeader
     * is true.
     */
    private boolean sdkModeVisible;
    private boolean sdkModeSigned;
    // 是否有社区顶部 header bar
    private boolean hasHeader = BBSConfig.hasHeader();
    // footer status
    private BBSFooterHolder.FooterStatus footerStatus = BBSFooterHolder.FooterStatus.LOADING;

    BBSHomeTabAdapter() {
        sdkModeCount = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 1 to 6 map to topic, tag, feed, tips, footer and mode button; any other
        // viewType returns a null holder.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                itemView = inflater.inflate(BBSHomeTabTopicHolder.getLayoutId(), parent, false);
                viewHolder = new BBSHomeTabTopicHolder(itemView);
                break;
            case 2:
                itemView = inflater.inflate(BBSHomeTabTagHolder.getLayoutId(), parent, false);
                viewHolder = new BBSHomeTabTagHolder(itemView);
                break;
            case 3:
                itemView = inflater.inflate(BBSHomeTabFeedsHolder.getLayoutId(), parent, false);
                viewHolder = new BBSHomeTabFeedsHolder(itemView);
                break;
            case 4:
                itemView = inflater.inflate(BBSHomeTabTipsHolder.getLayoutId(), parent, false);
                viewHolder = new BBSHomeTabTipsHolder(itemView);
                break;
            case 5:
                viewHolder = BBSFooterHolder.create(parent);
                break;
            case 6:
                itemView = inflater.inflate(BBSHomeTabSdkModeButton.getLayoutId(), parent, false);
                viewHolder = new BBSHomeTabSdkModeButton(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding reads the adapter fields at bind time, so notifyItemChanged on a row is enough
        // to push new data or a loading flag into it.
        switch (getItemViewType(position)) {
            case 1:
                BBSHomeTabTopicHolder topicHolder = (BBSHomeTabTopicHolder) holder;
                topicHolder.setLoading(topicLoading);
                topicHolder.setTopic(topic);
                break;
            case 2:
                BBSHomeTabTagHolder tagHolder = (BBSHomeTabTagHolder) holder;
                tagHolder.setLoading(tagLoading);
                tagHolder.setTagData(tagData);
                break;
            case 3:
                BBSHomeTabFeedsHolder feedsHolder = (BBSHomeTabFeedsHolder) holder;
                // Turns the adapter position into a list index by skipping the rows above the
                // feeds and, when needed, the tips row.
                int i = getFeedsIndex(position);
                // With no list yet, the single placeholder feed row lands here and binds an empty
                // feed with no click handler; an index past the list is treated the same way.
                if (feedsData == null || feedsData.data == null || i >= feedsData.data.size()) {
                    feedsHolder.setFeed((BBSHomeTabFeedsData.DataBean) null);
                    feedsHolder.setOnClickListener(null);
                } else {
                    BBSHomeTabFeedsData.DataBean feed = feedsData.data.get(i);
                    feedsHolder.setFeed(feed);
                    // The click removes this feed object and redraws the whole list, because every
                    // later row shifts up and the tips row may move.
                    feedsHolder.setOnClickListener(v -> removeFeed(feed, feedsHolder, v));
                }
                feedsHolder.setLoading(feedsLoading);
                break;
            case 4:
                BBSHomeTabTipsHolder tipsHolder = (BBSHomeTabTipsHolder) holder;
                tipsHolder.setTipsData(tipsData);
                tipsHolder.setLoading(tipsLoading);
                break;
            case 5:
                ((BBSFooterHolder) holder).setStatus(footerStatus);
                break;
            case 6:
                BBSHomeTabSdkModeButton button = (BBSHomeTabSdkModeButton) holder;
                button.setCount(sdkModeCount);
                button.setVisible(sdkModeVisible);
                button.setSigned(sdkModeSigned);
                break;
        }
    }

    private void removeFeed(BBSHomeTabFeedsData.DataBean feed, BBSHomeTabFeedsHolder feedsHolder, View v) {
        // List.remove(Object) changes the stored feedsData list in place, so getFeedsData callers
        // see the shorter list too.
        feedsData.data.remove(feed);
        notifyFeedsChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: mode button, topic, tag, tips, then the last position as footer,
        // and everything else is a feed. Hidden rows report -1, which no real position matches.
        // Example with header, topic, tag, tips and 5 feeds (10 items): 0 button, 1 topic, 2 tag,
        // 3-5 feeds, 6 tips, 7-8 feeds, 9 footer.
        if (position == getSdkModePosition()) {
            return 6;
        }
        if (position == getTopicPosition()) {
            return 1;
        } else if (position == getTagPosition()) {
            return 2;
        } else if (position == getTipsPosition()) {
            return 4;
        } else if (position == getItemCount() - 1) {
            return 5;
        } else {
            return 3;
        }
    }

    @Override
    public int getItemCount() {
        // The footer always adds one, and the feed block is never empty: it counts one placeholder
        // row while feedsData or its list is null.
        return getHeaderCount()
                + getTopicCount()
                + getTagCount()
                + getFeedsCount()
                + getFooterCount();
    }

    // =============================sdk mode================================

    @Override
    public void setSdkModeCount(int count) {
        // Each mode setter notifies only on a real change, and only when the button row exists.
        if (sdkModeCount != count) {
            sdkModeCount = count;
            notifySdkModeChanged();
        }
    }

    @Override
    public void setSdkModeVisible(boolean visible) {
        if (sdkModeVisible != visible) {
            sdkModeVisible = visible;
            notifySdkModeChanged();
        }
    }

    @Override
    public void setSdkModeSigned(boolean visible) {
        if (sdkModeSigned != visible) {
            sdkModeSigned = visible;
            notifySdkModeChanged();
        }
    }

    private int getHeaderCount() {
        return hasHeader ? 1 : 0;
    }

    private int getSdkModePosition() {
        // The button uses the header slot. Its position is 0 when hasHeader is true, and -1
        // (meaning absent) otherwise.
        return getHeaderCount() <= 0 ? -1 : 0;
    }

    private void notifySdkModeChanged() {
        if (getSdkModePosition() >= 0) {
            notifyItemChanged(getSdkModePosition());
        }
    }

    // ============================topic===================================

    // 话题数据尚未加载时也占一行
    private int getTopicCount() {
        // The row is hidden only when the topic and its data list are both present and the list is
        // empty.
        return topic != null && topic.data != null && topic.data.size() == 0 ? 0 : 1;
    }

    private int getTopicPosition() {
        // The topic row follows the optional header, so its position is 0 or 1, or -1 when hidden.
        return getTopicCount() <= 0 ? -1 : getHeaderCount();
    }

    @Override
    public void setTopic(BBSTopic topic) {
        // The boolean passed to the lambda becomes shouldIgnore in onTopicLoaded; when it is true,
        // the stored topic stays as it was and nothing is notified.
        BBSGsonUtils.isEqual(this.topic, topic)
                .c(b -> onTopicLoaded(topic, b));
    }

    private void onTopicLoaded(BBSTopic topic, Boolean shouldIgnore) {
        if (!shouldIgnore) {
            // Positions are read before and after the swap because the row can appear or vanish,
            // and comparing them picks a change, insert or remove notification. For example, with
            // the header on and an empty list arriving over a null topic, the old position is 1
            // and the new is -1, so item 1 is removed.
            int oldTopicPosition = getTopicPosition();
            this.topic = topic;
            int newTopicPosition = getTopicPosition();
            if (oldTopicPosition == newTopicPosition) {
                if (oldTopicPosition >= 0) {
                    notifyTopicChanged();
                }
            } else if (oldTopicPosition < 0) {
                notifyItemInserted(newTopicPosition);
            } else if (newTopicPosition < 0) {
                notifyItemRemoved(oldTopicPosition);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public BBSTopic getTopic() {
        return topic;
    }

    @Override
    public void setTopicLoading(boolean loading) {
        if (topicLoading != loading) {
            topicLoading = loading;
            notifyTopicChanged();
        }
    }

    private void notifyTopicChanged() {
        if (getTopicPosition() >= 0) {
            notifyItemChanged(getTopicPosition());
        }
    }

    // ================================tag=========================================

    // 只有一组标签为空、另一组缺失时才隐藏标签行
    private int getTagCount() {
        // Both lists empty, or both null, still count as one row.
        return tagData != null && tagData.data != null
                && ((tagData.data.primaryTags == null && tagData.data.secondaryTags != null
                        && tagData.data.secondaryTags.size() == 0)
                || (tagData.data.secondaryTags == null && tagData.data.primaryTags != null
                        && tagData.data.primaryTags.size() == 0)) ? 0 : 1;
    }

    private int getTagPosition() {
        // The tag row sits after the header and topic rows.
        return getTagCount() <= 0 ? -1 : getHeaderCount() + getTopicCount();
    }

    @Override
    public void setTagData(BBSHomeTabTagData tagData) {
        BBSGsonUtils.isEqual(this.tagData, tagData)
                .c(b -> onTagLoaded(tagData, b));
    }

    private void onTagLoaded(BBSHomeTabTagData tagData, Boolean shouldIgnore) {
        if (!shouldIgnore) {
            // Uses the same before/after position comparison as the topic row, so the tag row is
            // inserted, removed or refreshed as a single item.
            int oldTagPosition = getTagPosition();
            this.tagData = tagData;
            int newTagPosition = getTagPosition();
            if (oldTagPosition == newTagPosition) {
                if (oldTagPosition >= 0) {
                    notifyTagChanged();
                }
            } else if (oldTagPosition < 0) {
                notifyItemInserted(newTagPosition);
            } else if (newTagPosition < 0) {
                notifyItemRemoved(oldTagPosition);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public BBSHomeTabTagData getTagData() {
        return tagData;
    }

    @Override
    public void setTagLoading(boolean loading) {
        if (tagLoading != loading) {
            tagLoading = loading;
            notifyTagChanged();
        }
    }

    private void notifyTagChanged() {
        if (getTagPosition() >= 0) {
            notifyItemChanged(getTagPosition());
        }
    }

    // =========================feeds===================================

    private int getFeedsCount() {
        // Counts the feed rows plus the tips row. For example, null data with tips shown gives 2
        // (placeholder plus tips), and ten feeds with tips hidden gives 10.
        return feedsData == null || feedsData.data == null
                ? 1 + getFeedsHeaderCount()
                : feedsData.data.size() + getFeedsHeaderCount();
    }

    @Override
    public void setFeedsData(BBSHomeTabFeedsData feedsData) {
        BBSGsonUtils.isEqual(this.feedsData, feedsData)
                .c(b -> onFeedsLoaded(feedsData, b));
    }

    private void onFeedsLoaded(BBSHomeTabFeedsData feedsData, Boolean shouldIgnore) {
        if (!shouldIgnore) {
            // A feed change always redraws the whole list, since both the list length and the tips
            // position can change.
            this.feedsData = feedsData;
            notifyFeedsChanged();
        }
    }

    @Override
    public BBSHomeTabFeedsData getFeedsData() {
        return feedsData;
    }

    @Override
    public void setFeedsLoading(boolean loading) {
        if (feedsLoading != loading) {
            // A flag flip redraws every row so each feed row picks up the loading state.
            feedsLoading = loading;
            notifyFeedsChanged();
        }
    }

    private int getFeedsIndex(int i) {
        // For example, with header, topic and tag shown and the tips row present, position 8 gives
        // offset 5, which drops to index 4. Offset 3 is the tips row and never gets here, because
        // getItemViewType returns 4 for it.
        i = i - getHeaderCount() - getTopicCount() - getTagCount();
        if (getFeedsHeaderCount() > 0 && i > 3) {
            i = i - 1;
        }
        return i;
    }

    private void notifyFeedsChanged() {
        notifyDataSetChanged();
    }

    // =============================tips===============================

    @Override
    public void setTipsData(BBSHomeTabFeedsTipsData tipsData) {
        BBSGsonUtils.isEqual(this.tipsData, tipsData)
                .c(b -> onTipsLoaded(tipsData, b));
    }

    private void onTipsLoaded(BBSHomeTabFeedsTipsData tipsData, Boolean shouldIgnore) {
        if (!shouldIgnore) {
            // The tips row can appear or vanish, which changes the item count by one; that is why
            // insert and remove notifications are used here.
            int oldTipsPosition = getTipsPosition();
            this.tipsData = tipsData;
            int newTipsPosition = getTipsPosition();
            if (oldTipsPosition == newTipsPosition) {
                if (oldTipsPosition >= 0) {
                    notifyTipsChanged();
                }
            } else if (oldTipsPosition < 0) {
                notifyItemInserted(newTipsPosition);
            } else if (newTipsPosition < 0) {
                notifyItemRemoved(oldTipsPosition);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public BBSHomeTabFeedsTipsData getTipsData() {
        return tipsData;
    }

    @Override
    public void setTipsLoading(boolean loading) {
        if (tipsLoading != loading) {
            tipsLoading = loading;
            notifyTipsChanged();
        }
    }

    private int getFeedsHeaderCount() {
        // The tips row is counted unless tipsData passes the isNull check and holds an empty list.
        // Because of the short-circuit, tipsData.data is read only when isNull returns false.
        return BBSHomeTabFeedsTipsData.isNull(tipsData) || tipsData.data.size() != 0 ? 1 : 0;
    }

    // 提示插在第 3 条动态之后，动态不足 3 条时放在动态末尾
    private int getTipsPosition() {
        if (getFeedsHeaderCount() <= 0) {
            return -1;
        } else {
            // Subtracting the tips row leaves the number of feed rows, placeholder included. With
            // header, topic and tag shown: 2 feeds put tips at 3 + 2 = 5, after both feeds, and 8
            // feeds put it at 3 + 3 = 6.
            final int realFeedsLength = getFeedsCount() - 1;
            return realFeedsLength >= 3
                    ? getHeaderCount() + getTopicCount() + getTagCount() + 3
                    : getHeaderCount() + getTopicCount() + getTagCount() + realFeedsLength;
        }
    }

    private void notifyTipsChanged() {
        if (getTipsPosition() >= 0) {
            notifyItemChanged(getTipsPosition());
        }
    }

    // ============================footer==========================================

    private int getFooterCount() {
        // There is always one footer, so the footer is always at getItemCount() - 1.
        return 1;
    }

    // ===================================footer========================================

    @Override
    public void setStatus(BBSFooterHolder.FooterStatus status) {
        // The stored status changes only on a new value, but the footer row is notified either
        // way, so repeated calls rebind it.
        if (footerStatus != status) {
            this.footerStatus = status;
        }
        // footer 位于所有条目之后
        int last = getHeaderCount() + getTopicCount() + getTagCount() + getFeedsCount();
        notifyItemChanged(last);
    }

    @Override
    public BBSFooterHolder.FooterStatus getStatus() {
        return footerStatus;
    }

    // ============================disabled================================

    @Override
    public void setPresenter(BBSHomeTabContract.BBSHomeTabPresenter presenter) {
    }

    @Override
    public void setPiaoDaiData(BBSPiaoDaiData.DataBean data, View.OnClickListener onClickImage, View.OnClickListener onClickHide) {
    }

    // 以下接口方法在此处为空实现。

    @Override
    public void setVisibility(int visibility) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public View getView() {
        // The adapter has no view of its own to return, so it returns null.
        return null;
    }

    @Override
    public void setSigned(boolean isSigned) {
    }

    @Override
    public void showError() {
    }

    @Override
    public void hideError() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void setCount(int messageCount) {
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void hideContent() {
    }
}
