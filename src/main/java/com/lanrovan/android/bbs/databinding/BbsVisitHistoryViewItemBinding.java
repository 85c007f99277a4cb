/*
 * Gives typed access to the three views of a visit-history list item, time text, content text and
 * a type icon, plus the bindable dataBean that the subclass reads when it binds. The static
 * inflate methods inflate layout bbs_visit_history_view_item through DataBindingUtil and cast the
 * result to this type, so callers get the views without lookups by id.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.sdk.userhometab.history.model.VisitHistoryData;

public abstract class BbsVisitHistoryViewItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final ImageView iconView;
    /**
     * Written through setDataBean in the subclass, which also schedules the rebind; assigning the
     * field alone would not refresh the views.
     */
    @Bindable
    protected com.lanrovan.android.bbs.sdk.userhometab.history.model.VisitHistoryData.DataBean dataBean;

    protected BbsVisitHistoryViewItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView timeView
        , TextView contentView
        , ImageView iconView
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.timeView = timeView;
        this.contentView = contentView;
        this.iconView = iconView;
    }
    public abstract void setDataBean(@Nullable com.lanrovan.android.bbs.sdk.userhometab.history.model.VisitHistoryData.DataBean dataBean);
    @NonNull
    public static BbsVisitHistoryViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, but passes the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bindingComponent may be null; attachToRoot has the same meaning as for LayoutInflater, so
     * when it is false, root only supplies layout parameters.
     */
    @NonNull
    public static BbsVisitHistoryViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.lanrovan.android.bbs.databinding.BbsVisitHistoryViewItemBinding)DataBindingUtil.inflate(inflater, com.lanrovan.android.bbs.R.layout.bbs_visit_history_view_item, root, attachToRoot, bindingComponent);
    }

}
