/*
 * Fills a bank-list row from a BankViewModel and routes row clicks to an ImportClickListener.
 * setViewModel observes the model in slot 0 and sets 0x1, while setClickListener only stores the
 * listener and sets 0x2. executeBindings pushes the logo placeholder, logo URL and bank name when
 * 0x1 or the invalidate bit 0x4 is set. It attaches the single click callback to the root only on
 * a pass that includes 0x4. A click then reaches _internalCallbackOnClick, which reads the current
 * listener and model and passes on the model's bankId.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrovan.android.BR;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.binding.ViewBindingAdapter;
import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.BankViewModel;
import android.databinding.generated.callback.OnClickListener;

public class ItemBankListBindingImpl extends ItemBankListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The arrow and the divider are found by id into slots 3 and 4; the logo, the name and the
        // root come from binding tags.
        sViewsWithIds.put(R.id.right_arrow_iv, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemBankListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for viewModel; clickListener is a plain field.
        super(bindingComponent, root, 1
            , (SmlDraweeView) bindings[1]
            , (CTextView) bindings[2]
            , (View) bindings[4]
            , (ImageView) bindings[3]
            );
        // Only the tagged views have their markers cleared.
        this.bankLogo.setTag(null);
        this.bankName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets 0x4, the bit that makes the next pass attach the root click callback as well as
        // load the row data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Two variable ids are accepted and any other returns false. The casts throw a
        // ClassCastException on a mismatched type.
        if (BR.viewModel == variableId) {
            setViewModel((BankViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((ImportClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BankViewModel viewModel) {
        // Moves the property observer to the new model; null only unregisters the old one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setClickListener(@Nullable ImportClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // No executeBindings test reads 0x2 on its own, because the click handler fetches
            // clickListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BankViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BankViewModel ViewModel, int fieldId) {
        // Only the wholesale _all notification counts. A per-property notification returns false
        // and leaves the row as it is, since the bound values are plain fields read in
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIconResId = 0;
        BankViewModel viewModel = this.viewModel;
        String viewModelIconUrl = null;
        ImportClickListener clickListener = this.clickListener;
        String viewModelBankName = null;

        // Mask 0x5 is the model bit plus the invalidate bit. Example: setViewModel leaves
        // dirtyFlags at 0x1, so 0x1 & 0x5 is nonzero and the logo and name refresh, while 0x1 &
        // 0x4 is zero and the click callback is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    // A null model leaves resource id 0 and a null URL and name, which are passed
                    // to the logo and name views as they are.
                    if (viewModel != null) {
                        // read viewModel.iconResId
                        viewModelIconResId = viewModel.iconResId;
                    }
                    if (viewModel != null) {
                        // read viewModel.iconUrl
                        viewModelIconUrl = viewModel.iconUrl;
                    }
                    if (viewModel != null) {
                        // read viewModel.bankName
                        viewModelBankName = viewModel.bankName;
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.bankLogo.setPlaceHolderRes(viewModelIconResId);
            this.bankLogo.setUrl(viewModelIconUrl);
            TextViewBindingAdapter.setText(this.bankName, viewModelBankName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback is attached only on the invalidate pass. It stays valid because it
            // looks up clickListener and viewModel on every click.
            ViewBindingAdapter.setOnClickListener(this.rootLayout, mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        ImportClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BankViewModel viewModel = this.viewModel;



        // Both values were copied into locals first, so a concurrent setter cannot null them
        // between this check and the call.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // If either the listener or the model is missing, the click is dropped silently.
        if (clickListenerJavaLangObjectNull && viewModelJavaLangObjectNull) {




            // Only the bank id crosses to the listener, taken from the model that is current when
            // the click happens.
            clickListener.onImportClick(viewModel.bankId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
