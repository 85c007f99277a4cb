/*
 * Declares the email-import card: divider, icon, title, description, tag label and arrow views,
 * plus the view model that supplies the texts and the listener notified on tap. No setters are
 * declared here; the implementing class adds setViewModel and setListener.
 */
package com.lanrovan.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.ImportViewModel;

public abstract class ItemEmailImportBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CTextView desc;

    @NonNull
    public final CTextView title;

    @NonNull
    public final TextView tag;

    @NonNull
    public final ImageView arrow;


    protected ItemEmailImportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     View divider, ImageView icon, CTextView desc, CTextView title, TextView tag, ImageView arrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.desc = desc;
        this.title = title;
        this.tag = tag;
        this.arrow = arrow;
    }

    /**
     * Bound under BR.data. Only whole-object change notifications from it trigger a rebind.
     */
    @Bindable
    protected ImportViewModel viewModel;

    /**
     * Bound under BR.listener and read when the card is tapped.
     */
    @Bindable
    protected ImportClickListener listener;

}
