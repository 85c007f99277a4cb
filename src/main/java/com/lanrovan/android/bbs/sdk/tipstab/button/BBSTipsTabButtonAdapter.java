/*
 * Supplies one row of navigation buttons to a multipart list as a sub-adapter. createHolder
 * inflates the row and hands the button list to a BBSTipsTabButtonHolder, which builds the buttons
 * and their clicks. The holder and its view are kept in fields. Each bind refreshes the message
 * badge and the tip badges through the holder's RecyclerButtonView, and setSelectedIndex forces
 * that rebind.
 */
package com.lanrovan.android.bbs.sdk.tipstab.button;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

import java.util.ArrayList;

public class BBSTipsTabButtonAdapter extends BBSMultipartAdapter.SubAdapter {
    private BBSTipsTabButtonHolder buttonHolder;
    private boolean highlighted;
    private int selectedIndex = 0;
    private ArrayList<ButtonTypeData> buttonTypes;
    private View itemView;

    public BBSTipsTabButtonAdapter(BBSMultipartAdapter ma, ArrayList<ButtonTypeData> buttonTypes) {
        super(ma);
        this.buttonTypes = buttonTypes;
    }

    @Override
    public int getItemCount() {
        // The whole button strip is one list item, so only one holder is ever created and bound.
        return 1;
    }

    public BBSTipsTabButtonHolder createHolder(final ViewGroup parent, final int viewType) {
        itemView = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.bbs_tips_tab_button_item, parent, false);
        // Kept in a field because isItemVisible reads this holder's button view. setButtonTypes
        // must run before bind, which reads the list size.
        buttonHolder = new BBSTipsTabButtonHolder(itemView);
        buttonHolder.setButtonTypes(buttonTypes);
        buttonHolder.setGreyHome(true);
        buttonHolder.bind(parent);
        return buttonHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((BBSTipsTabButtonHolder) viewHolder, i);
    }

    public void bindHolder(BBSTipsTabButtonHolder holder, final int position) {
        // -1 means no button carries a message badge, so the badge step is skipped.
        int msgIndex = holder.buttonView.getMessageIndex(buttonTypes);
        if (msgIndex != -1) {
            holder.buttonView.items.get(msgIndex).messageBadge.setBackground(holder.buttonView.getRoundTextDrawable());
            holder.buttonView.updateMessageBadge(holder.buttonView.items.get(msgIndex).messageBadge, selectedIndex, itemView.getContext());
        }
        // The flags run parallel to the items, and only entries equal to 1 get their tip badge
        // set. For flags {0,1,1}, items 1 and 2 are shown or hidden by isItemVisible(1) and
        // isItemVisible(2), and item 0 is left as it is.
        int [] tipsVisibility = holder.buttonView.getTipsFlags(buttonTypes);
        if (tipsVisibility != null) {
            for (int i = 0; i < tipsVisibility.length; i++) {
                if(tipsVisibility[i] == 1) {
                    holder.buttonView.items.get(i).tipsBadge.setVisibility(isItemVisible(i) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isItemVisible(int itemPosition) {
        return buttonHolder.buttonView.isTipsShown(itemPosition);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinds the row so that updateMessageBadge receives the new index.
        notifyDataSetChanged();
    }
}
