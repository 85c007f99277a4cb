/*
 * Wires a click on the layout's text view to the current SearchClickListener. The click handler is
 * attached once, in the first binding pass. It looks up mClickListener each time a click arrives,
 * so a listener set later takes effect without rebinding. There are no observable fields; the only
 * dirty bits are the listener bit and the initial-binding bit.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.BR;
import com.lanrovan.android.billimport.binding.ViewBindingAdapter;

public class SearchEtBindingImpl extends SearchEtBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // No includes and no views found by id alone; both bound views carry binding tags.
        sIncludes = null;
        sViewIds = null;
    }
    // views
    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final TextView textView;

    /**
     * Created once with source id 1 and this object as target, so clicks reach
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener callback;

    public SearchEtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private SearchEtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit is set, which makes the next pass attach the click
                // callback.
                mDirtyFlags = 0x2L;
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
        // Any id other than clickListener returns false and stores nothing.
        if (BR.clickListener == variableId) {
            setClickListener((com.lanrovan.android.billimport.listener.page.SearchClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable com.lanrovan.android.billimport.listener.page.SearchClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is outside the 0x2 mask in executeBindings, so a new listener rebinds
            // nothing; the next click reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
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
            // Snapshot and clear under the lock, so changes during this pass are kept for the next
            // one.
            mDirtyFlags = 0;
        }
        com.lanrovan.android.billimport.listener.page.SearchClickListener clickListener = mClickListener;

        // Only the initial pass attaches the callback; later passes leave the text view's click
        // handler in place.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setOnClickListener(this.textView, callback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanrovan.android.billimport.listener.page.SearchClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // A click with no listener set is ignored.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onSearchClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
