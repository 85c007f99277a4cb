/*
 * Declares the bindable followed-tag item for the home tab tag row layout, and inflates that
 * layout through DataBindingUtil. No view handles are public. The concrete subclass keeps the icon
 * and the two text views privately and fills them from the item.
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

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;

public abstract class BbsHomeTabTagItemFollowBinding extends ViewDataBinding {
    /**
     * Null until setTagItem is called. The subclass then binds a null icon, a null name and a zero
     * count.
     */
    @Bindable

    protected BBSHomeTabTagData.DataBean.MyTagBean tagItem;

    protected BbsHomeTabTagItemFollowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTagItem(@Nullable BBSHomeTabTagData.DataBean.MyTagBean tagItem);

    @NonNull
    public static BbsHomeTabTagItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding that DataBindingUtil.inflate builds for bbs_home_tab_tag_item_follow. Root
     * and attachToRoot go to the inflater unchanged.
     */
    @NonNull
    public static BbsHomeTabTagItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BbsHomeTabTagItemFollowBinding) DataBindingUtil.inflate(inflater, R.layout.bbs_home_tab_tag_item_follow, root, attachToRoot, bindingComponent);
    }
}
