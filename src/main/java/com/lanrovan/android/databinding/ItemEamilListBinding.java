/*
 * Declares one email list row: a divider, an icon and an arrow view, plus three bound values that
 * are set through abstract setters. No view declared here shows the text; it is handed to the
 * listener when the row is tapped.
 */
package com.lanrovan.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView;

public abstract class ItemEamilListBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final SmlDraweeView icon;

    @NonNull
    public final ImageView arrow;


    protected ItemEamilListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                   View divider, SmlDraweeView icon, ImageView arrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.arrow = arrow;
    }

    public abstract void setListener(@Nullable ImportClickListener listener);

    /**
     * Bound under BR.data and passed to onEmailImportClick on tap.
     */
    @Bindable
    protected String text;

    @Bindable
    protected ImportClickListener listener;

    public abstract void setText(@Nullable String text);

    /**
     * A drawable resource id applied to the icon. It is 0 until set.
     */
    @Bindable
    protected int iconResId;

    public abstract void setIconResId(int iconResId);

}
