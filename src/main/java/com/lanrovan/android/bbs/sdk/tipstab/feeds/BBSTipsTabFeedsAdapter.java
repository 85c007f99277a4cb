/*
 * Sub-adapter for a multipart list that places one expert-list row among the answer feed rows.
 * Feed rows come from feedsData, and one placeholder row stands in when it is empty. The expert
 * row shows only when enabled and its list is not known to be empty; it sits at relative position
 * min(count - 1, 3), and feed rows after it shift their data index down by one. Every setter
 * stores its value and calls notifyDataChanged.
 */
package com.lanrovan.android.bbs.sdk.tipstab.feeds;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.daren.BBSTipsTabDarenHolder;

import java.util.List;

public class BBSTipsTabFeedsAdapter extends BBSMultipartAdapter.SubAdapter<RecyclerView.ViewHolder> {

    /**
     * The view types are the hash codes of the holder classes and are only compared with each
     * other.
     */
    private static final int FEEDS_VIEW_TYPE = BBSTipsTabFeedsHolder.class.hashCode();
    private static final int DAREN_VIEW_TYPE = BBSTipsTabDarenHolder.class.hashCode();

    private List<BBSTipsTabDarenData.DataBean> darenList;
    private BBSTipsTabFeedsData feedsData;
    private boolean showDivider;
    private boolean loading;
    private boolean darenEnabled;

    public BBSTipsTabFeedsAdapter(BBSMultipartAdapter parent) {
        super(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == FEEDS_VIEW_TYPE) {
            itemView = inflater.inflate(R.layout.bbs_tips_tab_feeds_item, parent, false);
            return new BBSTipsTabFeedsHolder(itemView);
        }
        itemView = inflater.inflate(R.layout.bbs_tips_tab_daren_item, parent, false);
        return new BBSTipsTabDarenHolder(itemView);
    }

    @Override
    public int getItemViewType(int relativePosition) {
        if (relativePosition == getDarenPosition()) {
            return DAREN_VIEW_TYPE;
        }
        return FEEDS_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int relativePosition) {
        // Example: 5 feeds plus the expert row give 6 rows with the expert row at 3, so row 4
        // binds feed index 3.
        int darenPosition = getDarenPosition();
        // Without an expert row the position is -1 and every row maps straight to its feed index.
        if (!hasDarenItem()) {
            bindFeedsHolder((BBSTipsTabFeedsHolder) holder, relativePosition);
        } else if (relativePosition < darenPosition && holder instanceof BBSTipsTabFeedsHolder) {
            bindFeedsHolder((BBSTipsTabFeedsHolder) holder, relativePosition);
        } else if (relativePosition == darenPosition && holder instanceof BBSTipsTabDarenHolder) {
            bindDarenHolder((BBSTipsTabDarenHolder) holder);
        } else if (relativePosition > darenPosition && holder instanceof BBSTipsTabFeedsHolder) {
            bindFeedsHolder((BBSTipsTabFeedsHolder) holder, relativePosition - 1);
        }
    }

    private void bindDarenHolder(BBSTipsTabDarenHolder holder) {
        holder.bindData(darenList);
        holder.setLoading(showDivider);
    }

    private void bindFeedsHolder(BBSTipsTabFeedsHolder holder, int pos) {
        // An out-of-range index or missing feed data binds null, which shows the holder's shimmer
        // placeholder.
        if (BBSTipsTabFeedsData.isEmpty(feedsData) || !isValidIndex(feedsData.data, pos)) {
            // 空的情况
            holder.setDividerVisible(true);
            holder.setData(null);
            holder.setLoading(loading);
        } else {
            // 非空的情况
            holder.setDividerVisible(pos != feedsData.data.size() - 1 && (getDarenPosition() < 0 || pos != getDarenPosition() - 1));
            holder.setPosition(pos);
            holder.setData(feedsData.data.get(pos));
            holder.setLoading(loading);
        }
    }

    private boolean isValidIndex(List list, int i) {
        return list != null && !list.isEmpty() && i >= 0 && i < list.size();
    }

    @Override
    public int getItemCount() {
        if (BBSTipsTabFeedsData.isEmpty(feedsData)) {
            // With no feed data the list has one placeholder row plus the optional expert row,
            // which then lands at position 1.
            return (hasDarenItem() ? 1 : 0) + 1;
        }
        return feedsData.data.size() + (hasDarenItem() ? 1 : 0);
    }

    private boolean hasDarenItem() {
        // A null list still counts as present, so the row shows while the list is not yet loaded;
        // only a known-empty list hides it.
        return darenEnabled && (darenList == null || darenList.size() != 0);
    }

    /**
     * 达人条目的位置，最多放在第四位；没有达人条目时返回-1
     */
    private int getDarenPosition() {
        if (!hasDarenItem()) {
            return -1;
        }
        // Example: 2 feeds plus the expert row give a count of 3, so the row goes last at position
        // 2; from 4 rows up it stays at 3.
        int pos = getItemCount() - 1;
        if (pos >= 3) {
            return 3;
        }
        return pos;
    }

    public BBSTipsTabFeedsData getFeedsData() {
        return feedsData;
    }

    public void setFeedsData(BBSTipsTabFeedsData feedsData) {
        this.feedsData = feedsData;
        notifyDataChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataChanged();
    }

    public void setDarenList(List<BBSTipsTabDarenData.DataBean> darenList) {
        this.darenList = darenList;
        notifyDataChanged();
    }

    public void setShowDivider(boolean show) {
        this.showDivider = show;
        notifyDataChanged();
    }

    public void setDarenEnabled(boolean darenEnabled) {
        this.darenEnabled = darenEnabled;
        notifyDataChanged();
    }
}
