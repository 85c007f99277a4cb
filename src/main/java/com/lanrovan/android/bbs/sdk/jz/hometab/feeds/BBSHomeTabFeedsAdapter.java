/*
 * Merges a list of feed items with up to three optional cards (daren, topic and callfor) into one
 * sub-list of a BBSMultipartAdapter. No row positions are stored. getItemCount adds the feed rows
 * to the visible cards, and each card's slot is derived from that total. As a result,
 * getItemViewType, onCreateViewHolder and onBindViewHolder recompute the layout on every call. A
 * feed row maps back to its list index by subtracting the cards that sit above it. Each setter
 * stores its value and then calls notifyDataChanged so the changed state reaches the list.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.feeds;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.callfor.BBSHomeTabCallforHolder;
import com.lanrovan.android.bbs.sdk.tipstab.daren.BBSTipsTabDarenHolder;
import com.lanrovan.android.bbs.sdk.jz.hometab.topic.BBSHomeTabTopicHolder;

import java.util.List;

public class BBSHomeTabFeedsAdapter extends BBSMultipartAdapter.SubAdapter<RecyclerView.ViewHolder> {
    /**
     * Each row kind uses its holder class's hash code as its view type. onCreateViewHolder maps
     * the daren, callfor and topic values back to their holders and builds a feed holder for every
     * other value.
     */
    private static final int feedsViewType = BBSHomeTabFeedsHolder.class.hashCode();
    private static final int darenViewType = BBSTipsTabDarenHolder.class.hashCode();
    private static final int topicViewType = BBSHomeTabTopicHolder.class.hashCode();
    private static final int callforViewType = BBSHomeTabCallforHolder.class.hashCode();

    private BBSHomeTabFeedsData feedsData;
    /**
     * The *Loading flags are handed unchanged to their holders at bind time, while the *Enabled
     * flags only feed the is*Visible checks.
     */
    private boolean feedsLoading;

    private List<BBSTipsTabDarenData.DataBean> darenList;
    private boolean darenLoading;
    private boolean darenEnabled;

    private boolean topicEnabled;
    private BBSTopic topic;
    private boolean topicLoading;

    private BBSHomeTabFeedsTipsData tipsData;
    private boolean callforLoading;
    private boolean callforEnabled;

    public BBSHomeTabFeedsAdapter(BBSMultipartAdapter parentAdapter) {
        super(parentAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == darenViewType) {
            View view = inflater.inflate(R.layout.bbs_tips_tab_daren_item, parent, false);
            return new BBSTipsTabDarenHolder(view);
        } else if (viewType == callforViewType) {
            View view = inflater.inflate(BBSHomeTabCallforHolder.getLayoutId(), parent, false);
            return new BBSHomeTabCallforHolder(view);
        } else if (viewType == topicViewType) {
            View view = inflater.inflate(BBSHomeTabTopicHolder.getLayoutId(), parent, false);
            return new BBSHomeTabTopicHolder(view);
        }
        View view = inflater.inflate(R.layout.bbs_jz_home_tab_feeds_item, parent, false);
        return new BBSHomeTabFeedsHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order, so when two card slots coincide, daren wins over topic and
        // topic wins over callfor. For example, with no feeds and all three cards the count is 4.
        // Daren and topic both resolve to 3, so only the daren card shows there, and callfor lands
        // at 1.
        if (position == darenPosition()) {
            return darenViewType;
        } else if (position == topicPosition()) {
            return topicViewType;
        } else if (position == callforPosition()){
            return callforViewType;
        }
        return feedsViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int darenPosition = darenPosition();
        int topicPosition = topicPosition();
        int callforPosition = callforPosition();

        // A card branch is taken only when the recycled holder is also of that card's class. Every
        // other case falls through to the feed branch and casts to BBSHomeTabFeedsHolder.
        if (position == darenPosition && holder instanceof BBSTipsTabDarenHolder) {
            BBSTipsTabDarenHolder viewHolder = (BBSTipsTabDarenHolder) holder;
            bindDarenHolder(viewHolder);
        } else if (position == topicPosition && holder instanceof BBSHomeTabTopicHolder) {
            BBSHomeTabTopicHolder viewHolder = (BBSHomeTabTopicHolder) holder;
            bindTopicHolder(viewHolder);
        } else if (position == callforPosition && holder instanceof BBSHomeTabCallforHolder) {
            BBSHomeTabCallforHolder viewHolder = (BBSHomeTabCallforHolder) holder;
            bindCallforHolder(viewHolder);
        } else {
            BBSHomeTabFeedsHolder viewHolder = (BBSHomeTabFeedsHolder) holder;
            // Card rows before this one are not feeds, so step the feed index back past them.
            int feedIndex = position;
            // With 20 feeds and all cards visible the count is 23, so topic sits at 3, callfor at
            // 7 and daren at 11. Position 12 drops three times, to feed index 9. The != tests skip
            // a slot that was already subtracted, because coinciding slots render only one card.
            if (darenPosition >= 0 && darenPosition < position) {
                feedIndex--;
            }
            if (topicPosition >= 0 && topicPosition < position && topicPosition != darenPosition) {
                feedIndex--;
            }
            if (callforPosition >= 0 && callforPosition < position
                    && callforPosition != darenPosition && callforPosition != topicPosition) {
                feedIndex--;
            }
            bindFeedsHolder(viewHolder, feedIndex);
        }
    }

    private void bindDarenHolder(BBSTipsTabDarenHolder holder) {
        holder.bindData(darenList);
        holder.setLoading(darenLoading);
    }

    private void bindCallforHolder(BBSHomeTabCallforHolder holder) {
        holder.setFeedsData(tipsData);
        holder.setLoading(callforLoading);
    }

    private void bindTopicHolder(BBSHomeTabTopicHolder holder) {
        holder.setTopic(topic);
        holder.setLoading(topicLoading);
    }

    private void bindFeedsHolder(BBSHomeTabFeedsHolder holder, int position) {
        // An index at or past the list end, which is what the placeholder row produces, shows the
        // empty layout instead. In that case setPosition is skipped.
        if (feedsData != null && feedsData.data != null && position < feedsData.data.size()){
            // 正式的一个条目数据
            holder.bindData(feedsData.data.get(position));
            holder.setPosition(position);
        }else {
            // 空状态或加载中
            holder.bindData(null);
        }

        // Shimmer follows feedsLoading for real rows and empty rows alike.
        holder.setShimmerLoading(feedsLoading);
    }

    @Override
    public int getItemCount() {
        if (BBSHomeTabFeedsData.isEmpty(feedsData)) {
            // The extra 1 is the single placeholder feed row that carries the empty or loading
            // look.
            return countExtraItems() + 1;
        }

        return feedsData.data.size() + countExtraItems();
    }

    private int countExtraItems() {
        int count = 0;
        if (isTopicVisible()) {
            count++;
        }
        if (isDarenVisible()) {
            count++;
        }
        if (isCallforVisible()) {
            count++;
        }

        return count;
    }

    private boolean isDarenVisible() {
        // A null list still counts as visible, so the card holds its slot before data arrives.
        // Only an empty list hides it.
        return darenEnabled && (darenList == null || darenList.size() != 0);
    }

    private boolean isTopicVisible() {
        // Hidden when the topic is null or its list is empty. topic.data is read without a null
        // check.
        return topicEnabled && topic != null && (topic == null || topic.data.size() != 0);
    }

    private boolean isCallforVisible() {
        // tipsData.data is read without a null check, so a non-null tipsData must carry a non-null
        // list.
        return callforEnabled && tipsData != null && (tipsData == null || tipsData.data.size() != 0);
    }

    private int darenPosition() {
        if (!isDarenVisible()) {
            return -1;
        }
        // Daren goes to the last row until there are 12 rows, then stays fixed at index 11. For
        // example, 5 feeds plus this card gives a count of 6 and slot 5.
        int position = getItemCount() - 1;
        if (position >= 11) {
            position = 11;
        }
        return position;
    }

    private int topicPosition() {
        if (!isTopicVisible()) {
            return -1;
        }
        // Topic takes index 3 once there are at least 4 rows, and otherwise the row before last.
        // For example, 1 feed plus the topic card gives a count of 2, last index 1 and slot 0, so
        // the card sits above the feed, which gets index 0.
        int position = getItemCount() - 1;
        if (position >= 3) {
            position = 3;
        } else {
            position = position - 1;
        }
        return position;
    }

    private int callforPosition() {
        if (!isCallforVisible()) {
            return -1;
        }
        // Callfor takes index 7 once there are at least 8 rows, and otherwise the row two before
        // the last. For example, 3 feeds plus this card gives a count of 4, last index 3 and slot
        // 1.
        int position = getItemCount() - 1;
        if (position >= 7) {
            position = 7;
        } else {
            position = position - 2;
        }
        return position;
    }

    public BBSHomeTabFeedsData getFeedsData() {
        return feedsData;
    }

    public void setFeedsData(BBSHomeTabFeedsData feedsData) {
        // notifyDataChanged comes from the SubAdapter base. Every setter below ends with it, so
        // visibility, count and slots are re-derived from the new state.
        this.feedsData = feedsData;
        notifyDataChanged();
    }

    public void setFeedsLoading(boolean feedsLoading) {
        this.feedsLoading = feedsLoading;
        notifyDataChanged();
    }

    public void setDarenList(List<BBSTipsTabDarenData.DataBean> darenList) {
        this.darenList = darenList;
        notifyDataChanged();
    }

    public void setDarenLoading(boolean darenLoading) {
        this.darenLoading = darenLoading;
        notifyDataChanged();
    }

    public void setDarenEnabled(boolean darenEnabled) {
        this.darenEnabled = darenEnabled;
        notifyDataChanged();
    }

    public void setTopicEnabled(boolean topicEnabled) {
        this.topicEnabled = topicEnabled;
        notifyDataChanged();
    }

    public void setCallforEnabled(boolean callforEnabled) {
        this.callforEnabled = callforEnabled;
        notifyDataChanged();
    }

    public BBSTopic getTopic() {
        return topic;
    }

    public void setTopic(BBSTopic topic) {
        this.topic = topic;
        notifyDataChanged();
    }

    public void setTopicLoading(boolean topicLoading) {
        this.topicLoading = topicLoading;
        notifyDataChanged();
    }

    public void setTipsData(BBSHomeTabFeedsTipsData tipsData) {
        this.tipsData = tipsData;
        notifyDataChanged();
    }

    public void setCallforLoading(boolean callforLoading) {
        this.callforLoading = callforLoading;
        notifyDataChanged();
    }
}
