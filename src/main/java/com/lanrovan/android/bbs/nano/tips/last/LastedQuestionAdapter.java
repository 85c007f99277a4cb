/*
 * A RecyclerView adapter that shows one row per question plus one trailing footer whose status
 * comes from the fragment. The count is zero when there is no data, so the footer appears only
 * once questions exist. setListData reacts only to a new list instance, while setFooterStatus
 * rebinds just the last position.
 */
package com.lanrovan.android.bbs.nano.tips.last;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSLastedQuestionListData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;

public class LastedQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;

    BBSLastedQuestionListData listData;
    BBSFooterHolder.FooterStatus footerStatus;

    /**
     * The comparison is by reference, so items appended to the same list do not notify here. The
     * fragment calls notifyDataSetChanged itself after appending.
     */
    public void setListData(BBSLastedQuestionListData newListData) {
        if (listData != newListData) {
            listData = newListData;
            notifyDataSetChanged();
        }
    }

    public void setFooterStatus(BBSFooterHolder.FooterStatus status) {
        // The last position is always the footer, so a status change rebinds only that row.
        if (footerStatus != status) {
            footerStatus = status;
            if (getItemCount() > 0) {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            return BBSFooterHolder.create(parent);
        }
        if (viewType == ITEM_VIEW_TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.bbs_lasted_question_item, parent, false);
            return new LastedQuestionItem(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Question rows map straight to listData.data indexes, because the footer is placed after
        // them.
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_VIEW_TYPE_ITEM:
                LastedQuestionItem item = (LastedQuestionItem) viewHolder;
                item.bind(listData.data.get(position));
                break;
            case ITEM_VIEW_TYPE_FOOTER:
                BBSFooterHolder holder = (BBSFooterHolder) viewHolder;
                holder.bind(footerStatus);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 questions give 4 items, with the footer at position 3.
        return BBSLastedQuestionListData.isEmpty(listData) ? 0 : listData.data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the footer. Every earlier one is a question row.
        if (position + 1 == getItemCount()) {
            return ITEM_VIEW_TYPE_FOOTER;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }
}
