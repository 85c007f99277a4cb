/*
 * Binds one bill row to an InitOtherBillItemInfo: the logo URL, title, subtitle and clickability
 * come from the item, and a tap on the row opens the item's URI. Setting the item, or a change the
 * item reports, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. The item is the single observed
 * slot (index 0), so its property notifications arrive through onFieldChange.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanrovan.android.BR;
import com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo;

public class ItemCustomBillBindingImpl extends ItemCustomBillBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemCustomBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the inflated root: slot 0 is the root
        // LinearLayout, 1 the logo, 2 the subtitle and 3 the title. There is no id map, so every
        // slot is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCustomBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView) bindings[1]
            , (com.lanrovan.android.billimport.ui.CTextView) bindings[3]
            , (com.lanrovan.android.billimport.ui.CTextView) bindings[2]
            );
        this.logo.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means the item was replaced or all its fields changed, 0x2
                // imageUrl, 0x4 subtitle, 0x8 title and 0x10 a full refresh. Only 0x10 is set
                // here, yet every mask in executeBindings includes it, so all views refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.data is the id of the item variable. Any other id returns false and changes nothing.
        if (BR.data == variableId) {
            setItemInfo((InitOtherBillItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemInfo(@Nullable InitOtherBillItemInfo itemInfo) {
        // Moves the observer from the old item to the new one before storing it, so changes on the
        // replaced item no longer mark this row dirty.
        updateRegistration(0, itemInfo);
        this.itemInfo = itemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemInfo((InitOtherBillItemInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit and returns true when that property affects this row.
     * For example, a title change sets 0x8, which the 0x19 mask in executeBindings picks up.
     * Unlisted properties return false and cause no rebind.
     */
    private boolean onChangeItemInfo(InitOtherBillItemInfo ItemInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemInfoImageUrl = null;
        boolean itemInfoIsClickable = false;
        com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo itemInfo = this.itemInfo;
        java.lang.String itemInfogetBillImportItemTitleView = null;
        java.lang.String itemInfogetBillImportItemTextView = null;

        // 0x1f covers every bit. Each mask below is its view's own bit plus 0x1 and 0x10. With a
        // null item the locals keep their defaults: a null URL, null texts and clickable false.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x13L) != 0)) {

                    if (itemInfo != null) {
                        // read itemInfo.imageUrl
                        itemInfoImageUrl = itemInfo.getImageUrl();
                    }
            }
            // Clickability comes from isEnabled(). It is refreshed only on a whole-item change or
            // a full refresh, never by a single-property notification.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (itemInfo != null) {
                        // read itemInfo.clickable
                        itemInfoIsClickable = itemInfo.isEnabled();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (itemInfo != null) {
                        // read itemInfo.title
                        itemInfogetBillImportItemTitleView = itemInfo.getTitle();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (itemInfo != null) {
                        // read itemInfo.subtitle
                        itemInfogetBillImportItemTextView = itemInfo.getSubtitle();
                    }
            }
        }
        // Example: if only imageUrl changed, the flags are 0x2. 0x2 & 0x13 is nonzero, so the logo
        // updates, while 0x19 and 0x15 give zero and both texts are left as they are.
        if ((dirtyFlags & 0x13L) != 0) {

            this.logo.setUrl(itemInfoImageUrl);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemInfogetBillImportItemTitleView);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemInfogetBillImportItemTextView);
        }
        // The click callback object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            com.lanrovan.android.billimport.binding.ViewBindingAdapter.setOnClickListener(this.mboundView0, mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.lanrovan.android.billimport.binding.ViewBindingAdapter.setClickable(this.mboundView0, itemInfoIsClickable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemInfo != null
        boolean itemInfoJavaLangObjectNull = false;
        // itemInfo
        com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo itemInfo = this.itemInfo;



        // The item is read once into a local, so a concurrent setItemInfo cannot null it between
        // the check and the call. With no item the tap does nothing. callbackId is not checked
        // because this row has one callback.
        itemInfoJavaLangObjectNull = (itemInfo) != (null);
        if (itemInfoJavaLangObjectNull) {




            itemInfo.openUri(itemInfo.getUri());
        }
    }
}
