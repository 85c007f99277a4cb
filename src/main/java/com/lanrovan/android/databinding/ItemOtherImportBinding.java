/*
 * Binds an ImportViewModel's other-import name, description and tag text to a list row, and sends
 * a tap on the row to an ImportClickListener. The setters record what changed as bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views they cover. Bit 0x1 marks the view model, 0x2 the listener and
 * 0x4 a full rebind. Changes the view model reports come in through onFieldChange and set the
 * view-model bit.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.ImportViewModel;

public class ItemOtherImportBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * These ids place the icon, right arrow and divider in slots 4 to 6 of the array mapBindings
     * returns, which the constructor then reads back by index.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private ImportClickListener clickListener;
    public final View divider;
    public final ImageView iconIv;
    public final CTextView descView;
    public final CTextView nameView;
    public final TextView tagView;
    private ImportViewModel importViewModel;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until invalidateAll narrows
     * it to 0x4 in the constructor.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;
    public final ImageView rightArrowIv;
    private final View.OnClickListener itemClickCallback;

    static {
        viewIdMap.put(R.id.icon_iv, 4);
        viewIdMap.put(R.id.right_arrow_iv, 5);
        viewIdMap.put(R.id.divider, 6);
    }

    public ItemOtherImportBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed fields; slot 0 is the view model registered
        // in setViewModel.
        super(bindingComponent, root, 1);
        // 7 is the size of the bindings array, one entry for each view index from 0 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7,
                includedLayouts, viewIdMap);
        this.divider = (View) bindings[6];
        this.iconIv = (ImageView) bindings[4];
        this.descView = (CTextView) bindings[3];
        this.descView.setTag(null);
        this.nameView = (CTextView) bindings[1];
        this.nameView.setTag(null);
        this.tagView = (TextView) bindings[2];
        this.tagView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightArrowIv = (ImageView) bindings[5];
        setRootTag(root);
        // listeners
        this.itemClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any pending bits, but 0x4 alone passes both the
            // 0x5 and 0x4 tests in executeBindings, so every view is rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, telling the caller the variable does not belong to this
        // layout.
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setViewModel((ImportViewModel) variable);
                break;
            case 4:
                setClickListener((ImportClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ImportViewModel Item) {
        // Registering in slot 0 routes the model's change notifications to onFieldChange with
        // localFieldId 0; a new model replaces the earlier registration.
        updateRegistration(0, Item);
        this.importViewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setClickListener(ImportClickListener Presenter) {
        this.clickListener = Presenter;
        synchronized (this) {
            // No view depends on bit 0x2; the listener is read at click time, so a new one takes
            // effect without any view being rebound.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ImportViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ImportViewModel Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the view model dirty; other ids return false and cause no
            // rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during binding
        // sets fresh bits for a later pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lanrovan.android.billimport.viewmodel.ImportViewModel viewModel = importViewModel;
        com.lanrovan.android.billimport.listener.page.ImportClickListener clickListener = this.clickListener;
        java.lang.String itemOtherName = null;
        boolean itemOtherTagVisiable = false;
        java.lang.String itemOtherDesc = null;
        java.lang.String itemOtherTag = null;
        int itemOtherTagVisiableViewVISIBLEViewGONE = 0;
        // 0x5 is the view-model bit or the full-rebind bit; with flags of 0x2 alone, after only
        // the listener changed, no text is touched.
        if ((0x5L & dirtyFlags) != 0) {


            // With a null model all three texts are set to null and the tag is hidden, since
            // itemOtherTagVisiable stays false and maps to GONE.
            if (viewModel != null) {
                // read item.otherName
                itemOtherName = viewModel.otherName;
                // read item.otherTagVisiable
                itemOtherTagVisiable = viewModel.isOtherTagVisiable();
                // read item.otherDesc
                itemOtherDesc = viewModel.otherDesc;
                // read item.otherTag
                itemOtherTag = viewModel.otherTag;
            }

            if ((0x5L & dirtyFlags) != 0) {
                if (itemOtherTagVisiable) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read item.otherTagVisiable ? View.VISIBLE : View.GONE
            itemOtherTagVisiableViewVISIBLEViewGONE = ((itemOtherTagVisiable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((0x5L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.descView, itemOtherDesc);
            TextViewBindingAdapter.setText(this.nameView, itemOtherName);
            this.tagView.setVisibility(itemOtherTagVisiableViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tagView, itemOtherTag);
        }
        // The click callback never changes for this object, so it is attached only on a full
        // rebind.
        if ((0x4L & dirtyFlags) != 0) {

            com.lanrovan.android.billimport.binding.ViewBindingAdapter.setOnClickListener(this.rootLayout, this.itemClickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.lanrovan.android.billimport.listener.page.ImportClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;


        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // A tap with no listener set is ignored.
        if (clickListenerJavaLangObjectNull) {

            clickListener.onOtherImportClick();
        }
    }

    public static ItemOtherImportBinding bind(View view, DataBindingComponent bindingComponent) {

        // A view whose tag differs from this layout's tag is rejected with a RuntimeException that
        // names the tag it found.
        if (!"layout/item_other_import_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOtherImportBinding(bindingComponent, view);
    }
}
