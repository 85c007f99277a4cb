/*
 * Binds one email list row: iconResId sets the icon, and a tap calls the listener's
 * onEmailImportClick with the current text. None of the values is observed, so only the three
 * setters and invalidateAll mark the row dirty. executeBindings then applies the changed bits.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanrovan.android.BR;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.listener.page.ImportClickListener;

public class ItemEamilListBindingImpl extends ItemEamilListBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding tags are located by id: the arrow goes to slot 2 and the divider
        // to slot 3. The root is in slot 0 and the icon in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_arrow_iv, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemEamilListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEamilListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.icon.setTag(null);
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
                // Bits: 0x1 text, 0x2 listener, 0x4 iconResId, 0x8 full refresh.
                mDirtyFlags = 0x8L;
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
        if (BR.data == variableId) {
            setText((String) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ImportClickListener) variable);
        }
        else if (BR.iconResId == variableId) {
            // The value is unboxed, so it must be a non-null Integer.
            setIconResId((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String text) {
        // No view shows the text, so changing it redraws nothing. The new value takes effect at
        // the next tap, because the click callback reads the field directly.
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ImportClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.iconResId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        com.lanrovan.android.billimport.listener.page.ImportClickListener listener = this.listener;
        int iconResId = this.iconResId;


        // 0xc is iconResId plus full refresh. Example: setIconResId alone leaves the flags at 0x4,
        // which matches 0xc. A setText or setListener call alone (0x1 or 0x2) updates no view
        // here.
        if ((dirtyFlags & 0xcL) != 0) {

            com.lanrovan.android.billimport.binding.ViewBindingAdapter.setImageResource(this.icon, iconResId);
        }
        // The click callback object is fixed, so it is attached only on a full refresh. A new
        // listener is picked up at tap time instead.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lanrovan.android.billimport.binding.ViewBindingAdapter.setOnClickListener(this.mboundView0, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.lanrovan.android.billimport.listener.page.ImportClickListener listener = this.listener;
        // text
        java.lang.String text = this.text;



        // The listener and the text are read into locals at tap time. With no listener the tap is
        // ignored.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onEmailImportClick(text);
        }
    }
}
