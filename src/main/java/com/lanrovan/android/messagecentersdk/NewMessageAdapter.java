/*
 * Feeds message rows to a ListView. It keeps the messages sorted by MsgInfo's own ordering and
 * asks the shared factory's creator for view types and new holders. It reuses holders stored on
 * recycled views and marks system rows read by comparing them with the last read time it was
 * given.
 */
package com.lanrovan.android.messagecentersdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrovan.android.messagecentersdk.model.MsgInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewMessageAdapter extends BaseAdapter {

    private List<MsgInfo> items = new ArrayList<>();

    private long lastReadTime;

    public NewMessageAdapter(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void addMessages(List<MsgInfo> messages) {
        if (messages != null) {
            items.addAll(messages);
            // The whole list is re-sorted after each append, so new messages can land anywhere and
            // existing positions can shift.
            Collections.sort(items);

            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();

        notifyDataSetChanged();
    }

    public void removeItem(int positon) {
        // An index out of range is caught and printed, and no change is announced.
        try {
            items.remove(positon);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getMessage(i);
    }

    public MsgInfo getMessage(int pos) {
        // Returns null for a position outside 0 to count-1 instead of throwing.
        if (pos < getCount() && pos >= 0) {
            return items.get(pos);
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return MessageItemFactory.getInstance().getItemCreator().getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return MessageItemFactory.getInstance().getItemCreator().getViewType(getMessage(position));
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id, so an id follows the slot, not the message, after
        // removals or re-sorting.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        MessageItemFactory.ViewHolder holder = null;
        MsgInfo msgInfo = getMessage(position);
        if (convertView == null) {
            // The list only passes back a convertView of the same view type, so the holder in its
            // tag was built for a matching layout.
            holder = MessageItemFactory.getInstance().getItemCreator().onCreateViewHolder(viewGroup, msgInfo.type, msgInfo);
            view = holder.itemView;
            view.setTag(R.id.mc_list_item, holder);
        } else {
            view = convertView;
            holder = (MessageItemFactory.ViewHolder) view.getTag(R.id.mc_list_item);
        }
        holder.bind(msgInfo);
        if ("system".equalsIgnoreCase(msgInfo.type)) {
            // With lastReadTime 1000, a row created at 900 shows as read, while one created at
            // 1100 shows as read only after isRead is set by a click.
            holder.setSelected(msgInfo.createTime <= lastReadTime || msgInfo.isRead);
        }
        return view;
    }
}
