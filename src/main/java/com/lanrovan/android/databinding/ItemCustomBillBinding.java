/*
 * Declares the views and the bound item for one bill row: a logo image view, a title and a
 * subtitle text view, plus the item whose fields fill them. Subclasses supply the setter that
 * stores the item and schedules a rebind.
 */
package com.lanrovan.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo;

public abstract class ItemCustomBillBinding extends ViewDataBinding {

    @NonNull
    public final SmlDraweeView logo;

    @NonNull
    public final CTextView titleView;

    @NonNull
    public final CTextView subtitleView;


    protected ItemCustomBillBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    SmlDraweeView logo, CTextView titleView, CTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Implementations store the item, watch it for property changes and schedule a redraw. Null is
     * accepted and binds a null URL and null texts.
     */
    public abstract void setItemInfo(@Nullable InitOtherBillItemInfo itemInfo);

    /**
     * Read when binding and on tap. Writes should go through setItemInfo so that a rebind is
     * scheduled.
     */
    @Bindable
    protected InitOtherBillItemInfo itemInfo;

}
