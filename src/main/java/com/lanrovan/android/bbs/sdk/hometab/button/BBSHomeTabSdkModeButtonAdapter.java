/*
 * Shows a single row of type buttons at the top of the home tab, and only for users who are not
 * logged in on a platform that is not special. The row marks the selected button and shows the
 * "new" tags. The state it draws comes from three setters, and each setter triggers a refresh
 * through notifyDataChanged.
 */
package com.lanrovan.android.bbs.sdk.hometab.button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.button.BBSTipsTabButtonHolder;

import java.util.ArrayList;

public class BBSHomeTabSdkModeButtonAdapter extends BBSMultipartAdapter.SubAdapter<BBSTipsTabButtonHolder> {
    /**
     * These two static flags are shared by every instance; when one is true, onBindViewHolder
     * skips updating that button's tag.
     */
    public static boolean tipsDisabled = false;

    public static boolean classDisabled = false;

    private ArrayList<ButtonTypeData> buttonTypes;

    /**
     * Index passed to setRoundText for the highlighted button; it starts at 0.
     */
    private int selectedIndex = 0;
    private boolean tipsSelected;
    private boolean classSelected;
    private View buttonView;
    /**
     * Keeps the holder from the most recent onCreateViewHolder call, because isItemVisible reads
     * from it.
     */
    private BBSTipsTabButtonHolder buttonHolder;

    public BBSHomeTabSdkModeButtonAdapter(final BBSMultipartAdapter adapter, ArrayList<ButtonTypeData> buttonTypeData) {
        super(adapter);
        this.buttonTypes = buttonTypeData;
    }

    @Override
    public BBSTipsTabButtonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        buttonView = inflater.inflate(R.layout.bbs_tips_tab_button_item, parent, false);
        buttonHolder = new BBSTipsTabButtonHolder(buttonView);
        buttonHolder.setButtonData(buttonTypes);
        buttonHolder.bindButtons(buttonView);
        return buttonHolder;
    }

    @Override
    public void onBindViewHolder(BBSTipsTabButtonHolder holder, int position) {
        // getRoundTextIndex returns -1 when no button should be highlighted, and then the
        // highlight step is skipped.
        int selectedPosition = holder.buttonView.getRoundTextIndex(buttonTypes);
        if (selectedPosition != -1) {
            holder.buttonView.items.get(selectedPosition).textView.setBackground(holder.buttonView.getRoundTextDrawable());
            holder.buttonView.setRoundText(holder.buttonView.items.get(selectedPosition).textView, selectedIndex, buttonView.getContext());
        }
        // The array has one entry per item, and 1 marks an item that carries a "new" tag; for
        // example, {0,1} only considers showing the tag on item 1, and visibility still depends on
        // isItemVisible.
        int[] isNewTags = holder.buttonView.getNewTags(buttonTypes);
        if (isNewTags != null) {
            for (int i = 0; i < isNewTags.length; i++) {
                if (isNewTags[i] == 1)
                    holder.buttonView.items.get(i).newTagView.setVisibility(isItemVisible(i) ? View.VISIBLE : View.GONE);
            }
        }
        // The tips tag sits on item 0 and the class tag on item 1, so the holder needs at least
        // two items for both calls.
        if (!tipsDisabled)
            holder.buttonView.updateTipsTag(holder.buttonView.items.get(0).newTagView, tipsSelected);
        if (!BBSHomeTabSdkModeButtonAdapter.classDisabled) {
            holder.buttonView.updateClassTag(holder.buttonView.items.get(1).newTagView, classSelected);
        }
    }

    /**
     * Needs onCreateViewHolder to have run first, because buttonHolder is null until then.
     */
    public boolean isItemVisible(int position) {
        return this.buttonHolder.buttonView.isNewTagVisible(position);
    }

    @Override
    public int getItemCount() {
        // The adapter has either one row or none, decided fresh on every call from the platform
        // check and the login state.
        return BBSLibConfig.isNotSpecialPlatform() && !BBSLibConfig.isLoggedIn() ? 1 : 0;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataChanged();
    }

    public void setTipsSelected(boolean selected) {
        tipsSelected = selected;
        notifyDataChanged();
    }

    public void setClassSelected(boolean flag) {
        classSelected = flag;
        notifyDataChanged();
    }
}
