/*
 * Builds the home-tab feed list as feed rows with at most one tips row mixed in, and is used as a
 * section of a BBSMultipartAdapter. getTipsPosition decides where the tips row goes, and
 * getItemViewType and onBindViewHolder both use it to turn a list position into either the tips
 * row or a feed index. Setters replace the data or the loading flags and then refresh through
 * notifyDataChanged, and removeFeed deletes an entry when its row is clicked.
 */
package com.lanrovan.android.bbs.sdk.hometab.feeds;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.hometab.tips.BBSHomeTabTipsHolder;

public class BBSHomeTabFeedsAdapter extends BBSMultipartAdapter.SubAdapter<RecyclerView.ViewHolder> {
    /**
     * The view types are the hash codes of the holder classes, so they only have to differ from
     * each other inside this adapter.
     */
    private static final int feedsViewType = BBSHomeTabFeedsHolder.class.hashCode();
    private static final int tipsViewType = BBSHomeTabTipsHolder.class.hashCode();

    private BBSHomeTabFeedsData feedsData;
    private boolean feedsHighlighted;
    private BBSHomeTabFeedsTipsData tipsData;
    private boolean tipsFlag;

    public BBSHomeTabFeedsAdapter(final BBSMultipartAdapter adapter) {
        super(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == feedsViewType) {
            View view = inflater.inflate(BBSHomeTabFeedsHolder.getLayoutId(), parent, false);
            return new BBSHomeTabFeedsHolder(view);
        } else if (viewType == tipsViewType) {
            View view = inflater.inflate(BBSHomeTabTipsHolder.getLayoutRes(), parent, false);
            return new BBSHomeTabTipsHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int tipsFlag = getTipsPosition();
        if (position == tipsFlag) { //This represents a tips view
            return tipsViewType;
        }
        return feedsViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int tipsFlag = getTipsPosition();
        // Feed rows that come before the tips row, or every row when there is no tips row, use the
        // position as the feed index without change.
        if ((position < tipsFlag || tipsFlag < 0) && viewHolder instanceof BBSHomeTabFeedsHolder) {
            bindFeedsHolder((BBSHomeTabFeedsHolder) viewHolder, position);
        }

        if ((position == tipsFlag || tipsFlag < 0) && viewHolder instanceof BBSHomeTabTipsHolder) {
            bindTipsHolder((BBSHomeTabTipsHolder) viewHolder, position);
        }

        // Feed rows after the tips row are shifted back by one; with 5 feeds the tips row is at 3,
        // so position 4 binds feed 3 and position 5 binds feed 4.
        if (position > tipsFlag && tipsFlag > -1 && viewHolder instanceof BBSHomeTabFeedsHolder) {
            bindFeedsHolder((BBSHomeTabFeedsHolder) viewHolder, position - 1);
        }
    }

    private void bindFeedsHolder(BBSHomeTabFeedsHolder holder, int position) {
        // An index past the end of the list, or missing data, binds null and removes the click
        // listener, which gives the placeholder row shown when there are no feeds.
        if (feedsData != null && feedsData.data != null && position < feedsData.data.size()) {
            BBSHomeTabFeedsData.DataBean dataBean = feedsData.data.get(position);
            holder.bind(dataBean);
            holder.setSectionIndex(position);
            holder.setClickListener(view -> removeFeed(dataBean, view));
        } else {
            holder.bind((BBSHomeTabFeedsData.DataBean) null);
            holder.setClickListener(null);
        }
        holder.setLoading(feedsHighlighted);
    }

    private void removeFeed(BBSHomeTabFeedsData.DataBean dataBean, View v) {
        // Removes the entry by equality from the shared list, and the refresh then binds every row
        // again so section indices shift to match.
        feedsData.data.remove(dataBean);
        notifyDataChanged();
    }

    private void bindTipsHolder(BBSHomeTabTipsHolder holder, int position) {
        holder.setTipsData(tipsData);
        holder.setLoading(tipsFlag);
    }

    @Override
    public int getItemCount() {
        if (feedsData != null && feedsData.data != null) {
            // When feed data is missing the count is one placeholder row plus the optional tips
            // row, so the list is never empty.
            return feedsData.data.size() + (shouldShowTips() ? 1 : 0);
        } else {
            return 1 + (shouldShowTips() ? 1 : 0);
        }
    }

    private boolean shouldShowTips() {
        // Tips are shown when isNull reports the tips data as null-like, or when it has at least
        // one entry; an empty list hides them.
        return BBSHomeTabFeedsTipsData.isNull(tipsData) || tipsData.data.size() != 0;
    }

    private int getTipsPosition() {
        int tipsFlag = -1;

        if (!shouldShowTips()) return tipsFlag;

        // The tips row goes last, but never after index 3: with 2 feeds the count is 3 and tips
        // sit at 2, and with 10 feeds the count is 11 and tips sit at 3.
        tipsFlag = getItemCount() - 1;
        if (tipsFlag >= 3) return 3;

        return tipsFlag;
    }

    public BBSHomeTabFeedsData getFeedsData() {
        return feedsData;
    }

    public void setFeedsData(BBSHomeTabFeedsData feedsData) {
        this.feedsData = feedsData;
        notifyDataChanged();
    }

    public void setFeedsHighlighted(boolean loading) {
        this.feedsHighlighted = loading;
        notifyDataChanged();
    }

    public void setTipsData(BBSHomeTabFeedsTipsData data) {
        tipsData = data;
        notifyDataChanged();
    }

    public void setTipsFlag(boolean flag) {
        tipsFlag = flag;
        notifyDataChanged();
    }

}
