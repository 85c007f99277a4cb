/*
 * Adapter that always supplies exactly one row, a strip of buttons built by BBSTipsTabButtonHolder
 * from a ButtonTypeData list. createHolder inflates the row, keeps the holder and its view in
 * fields, and lets the holder set titles, icons and click handlers. The setters for the badge
 * count, tips highlight and badge visibility store their value and call notifyDataChanged, and the
 * next bindHolder reapplies badge and red-dot state from those fields.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.button;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

import java.util.ArrayList;

public class BBSTipsTabButtonAdapter extends BBSMultipartAdapter.SubAdapter {

    /**
     * Static, so it is shared by every instance; while false, each bind refreshes the first
     * button's red dot from tipsHighlight.
     */
    public static boolean sdkModeSeen = false;
    /**
     * Set to true by the holder's click handler for the 最新提问 and 问答 buttons.
     */
    public static boolean questionSeen = false;

    /**
     * The most recently created holder; isButtonSelected dereferences it without a check, so it
     * needs createHolder to have run first.
     */
    private BBSTipsTabButtonHolder holder;

    private ArrayList<ButtonTypeData> buttonData;
    private View tabView;
    /**
     * Passed to setBadgeCount as the number shown on the badge button.
     */
    private int selectedIndex = 0;
    private boolean tipsHighlight;
    private boolean showBadge = true;

    public BBSTipsTabButtonAdapter(BBSMultipartAdapter adapter, ArrayList<ButtonTypeData> data) {
        super(adapter);
        this.buttonData = data;
    }

    public BBSTipsTabButtonHolder createHolder(ViewGroup parent, int viewType) {
        tabView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_tips_tab_button_item,
                parent,
                false);
        holder = new BBSTipsTabButtonHolder(tabView);
        // Must come before bindButtons, which reads the list's size.
        holder.setButtonData(buttonData);
        holder.bindButtons(parent);
        return holder;
    }

    public void bindHolder(BBSTipsTabButtonHolder holder, int position) {
        // A result of -1 means the list has no badge button, and all badge handling is skipped.
        int sdkButtonIndex = holder.buttonView.indexOfBadgeButton(buttonData);
        if (sdkButtonIndex != -1) {
            holder.buttonView.buttonItems.get(sdkButtonIndex).badgeView.setVisibility(showBadge ? View.VISIBLE : View.GONE);
            if (showBadge) {
                holder.buttonView.buttonItems.get(sdkButtonIndex).badgeView.setBackground(holder.buttonView.getRoundTextDrawable());
                holder.buttonView.setBadgeCount(holder.buttonView.buttonItems.get(sdkButtonIndex).badgeView, selectedIndex, tabView.getContext());
            }
        }
        // Index 1 is fixed, so the list needs at least two buttons.
        holder.buttonView.buttonItems.get(1).redDotView.setVisibility(isButtonSelected(1) ? View.VISIBLE : View.GONE);
        if (!sdkModeSeen) {
            holder.buttonView.updateRedDot(holder.buttonView.buttonItems.get(0).redDotView, tipsHighlight);
        }
    }

    @Override
    public int getItemCount() {
        // The strip is a single row whatever the data.
        return 1;
    }

    public boolean isButtonSelected(int index) {
        return holder.buttonView.shouldShowRedDot(index);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataChanged();
    }

    public void setSigned(boolean isSigned) {
        // A call made before any holder exists is dropped, not stored for later.
        if (holder != null) {
            holder.setSigned(isSigned);
        }
    }

    public void setTipsHighlight(boolean tipsHighlight) {
        this.tipsHighlight = tipsHighlight;
        notifyDataChanged();
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        notifyDataChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BBSTipsTabButtonHolder) holder, position);
    }
}
