/*
 * A RecyclerView view holder that holds only two key strings and passes a null item view to its
 * superclass.
 */
package com.lanrovan.android.bbs.sdk.hometab.button;

import android.support.v7.widget.RecyclerView;

public class BBSHomeTabSdkModeButton extends RecyclerView.ViewHolder {
    /**
     * Each key is the simple class name plus a suffix, giving for example
     * "BBSHomeTabSdkModeButtonKEY_TIPS_CLICK_TIME".
     */
    private static final String tipsClickTimeKey = BBSHomeTabSdkModeButton.class.getSimpleName() + "KEY_TIPS_CLICK_TIME";
    private static final String classClickTimeKey = BBSHomeTabSdkModeButton.class.getSimpleName() + "KEY_CLASS_CLICK_TIME";

    protected BBSHomeTabSdkModeButton() {
        super(null);
    }
}
