/*
 * Binds a row layout to an ImportViewModel and an ImportClickListener. The row holds three
 * included email-list items and a text view. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, copies
 * suffix and icon values from the view model into the three included bindings, hands them the
 * click listener, and then runs their own bindings. A click on layoutThree goes through one stored
 * callback that reads the listener only when the click arrives.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrovan.android.BR;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.binding.ViewBindingAdapter;

public class ItemOtherEmailBindingImpl extends ItemOtherEmailBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Seven binding slots: 0 to 2 are the LinearLayouts, 3 to 5 are the item_eamil_list
        // includes nested in view slot 1 (layoutTwo), and 6 is the view looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"item_eamil_list", "item_eamil_list", "item_eamil_list"},
                new int[] {3, 4, 5},
                new int[] {R.layout.item_eamil_list, R.layout.item_eamil_list, R.layout.item_eamil_list});
        sViewIds = new SparseIntArray();
        // bank_name_tv has no binding tag, so it is found by id and placed in slot 6, which the
        // constructor hands to the parent as the CTextView.
        sViewIds.put(R.id.bank_name_tv, 6);
    }
    // views
    @NonNull
    private final LinearLayout layoutOne;
    @NonNull
    private final LinearLayout layoutTwo;
    @NonNull
    private final LinearLayout layoutThree;

    /**
     * Built once in the constructor with source id 1 and this object as target, so clicks come
     * back to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener callback;

    public ItemOtherEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 7-element array by the slot numbers set
        // up in the static block; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private ItemOtherEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, matching localFieldIds 0 to 3 routed in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.lanrovan.android.billimport.ui.CTextView) bindings[6], (com.lanrovan.android.databinding.ItemEamilListBinding) bindings[3]
            , (com.lanrovan.android.databinding.ItemEamilListBinding) bindings[4], (com.lanrovan.android.databinding.ItemEamilListBinding) bindings[5]
            );
        this.layoutOne = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.layoutOne.setTag(null);
        this.layoutTwo = (LinearLayout) bindings[1];
        this.layoutTwo.setTag(null);
        this.layoutThree = (LinearLayout) bindings[2];
        this.layoutThree.setTag(null);
        // Attaches this binding object to the root view so it can be fetched back from that view.
        setRootTag(root);
        // listeners
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after every field is set: it replaces the all-ones starting value of mDirtyFlags
        // with the initial-binding bit alone and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough because 0x20 passes every mask in
                // executeBindings (0x21, 0x30 and 0x20), so nothing is skipped.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so the executeBindingsOn calls at the end of
        // the next pass rebind them fully.
        leadInItem.invalidateAll();
        emailItem.invalidateAll();
        otherItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work pending in this object or in any of the three included bindings counts; the
            // checks stop at the first one found.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leadInItem.hasPendingBindings()) {
            return true;
        }
        if (emailItem.hasPendingBindings()) {
            return true;
        }
        if (otherItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than model or clickListener leaves both fields untouched and returns false,
        // telling the caller the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setViewModel((com.lanrovan.android.billimport.viewmodel.ImportViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.lanrovan.android.billimport.listener.page.ImportClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanrovan.android.billimport.viewmodel.ImportViewModel ViewModel) {
        // Registers the model as local field 0, so its change events arrive in onFieldChange case
        // 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 passes mask 0x21, so the next pass rereads all six suffix and icon values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setClickListener(@Nullable com.lanrovan.android.billimport.listener.page.ImportClickListener ClickListener) {
        this.listener = ClickListener;
        synchronized(this) {
            // Bit 0x10 passes mask 0x30 in executeBindings, which passes the new listener on to
            // all three included items.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the dirty bit: 0 is the view model (0x1) and 1 to 3 are the included
        // bindings (0x2, 0x4, 0x8); any other id returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lanrovan.android.billimport.viewmodel.ImportViewModel) object, fieldId);
            case 1 :
                return onChangeEmailListFirst((com.lanrovan.android.databinding.ItemEamilListBinding) object, fieldId);
            case 2 :
                return onChangeEmailListSecond((com.lanrovan.android.databinding.ItemEamilListBinding) object, fieldId);
            case 3 :
                return onChangeEmailListThird((com.lanrovan.android.databinding.ItemEamilListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lanrovan.android.billimport.viewmodel.ImportViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty; a change to a single named
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailListFirst(com.lanrovan.android.databinding.ItemEamilListBinding EmailListFirst, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailListSecond(com.lanrovan.android.databinding.ItemEamilListBinding EmailListSecond, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailListThird(com.lanrovan.android.databinding.ItemEamilListBinding EmailListThird, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while binding runs
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMail163Suffix = null;
        int viewModelMail163Icon = 0;
        java.lang.String viewModelMail126Suffix = null;
        int viewModelMail126Icon = 0;
        java.lang.String viewModelQqMailSuffix = null;
        int viewModelQqMailIcon = 0;
        // Both fields are read once into locals, so a setter on another thread cannot swap them
        // halfway through this pass.
        com.lanrovan.android.billimport.viewmodel.ImportViewModel viewModel = this.viewModel;
        com.lanrovan.android.billimport.listener.page.ImportClickListener clickListener = listener;

        // Mask 0x21 is the view model bit or the initial bit; with a null model the locals keep
        // null text and icon 0.
        if ((dirtyFlags & 0x21L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mail163Suffix
                    viewModelMail163Suffix = viewModel.mail163Suffix;
                    // read viewModel.mail163Icon
                    viewModelMail163Icon = viewModel.mail163Icon;
                    // read viewModel.mail126Suffix
                    viewModelMail126Suffix = viewModel.mail126Suffix;
                    // read viewModel.mail126Icon
                    viewModelMail126Icon = viewModel.mail126Icon;
                    // read viewModel.qqMailSuffix
                    viewModelQqMailSuffix = viewModel.qqMailSuffix;
                    // read viewModel.qqMailIcon
                    viewModelQqMailIcon = viewModel.qqMailIcon;
                }
        }

        if ((dirtyFlags & 0x21L) != 0) {

                // The pairing is fixed: leadInItem gets the qqMail values, emailItem the mail163
                // values and otherItem the mail126 values. For example, setViewModel sets 0x1, and
                // 0x1 & 0x21 is nonzero, so all six setters run, pushing null and 0 when the model
                // is null.
                this.leadInItem.setText(viewModelQqMailSuffix);
                this.leadInItem.setIconResId(viewModelQqMailIcon);
                this.emailItem.setText(viewModelMail163Suffix);
                this.emailItem.setIconResId(viewModelMail163Icon);
                this.otherItem.setText(viewModelMail126Suffix);
                this.otherItem.setIconResId(viewModelMail126Icon);
        }
        // Mask 0x30 is the listener bit 0x10 or the initial bit 0x20, so a new listener, including
        // null, reaches all three items.
        if ((dirtyFlags & 0x30L) != 0) {

                this.leadInItem.setListener(clickListener);
                this.emailItem.setListener(clickListener);
                this.otherItem.setListener(clickListener);
        }
        // Only the initial bit attaches the click callback, once, because the callback looks up
        // the listener at click time rather than holding it.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewBindingAdapter.setOnClickListener(this.layoutThree, callback);
        }
        // The children run after receiving their new values above, so text, icon and listener show
        // in this same pass.
        executeBindingsOn(leadInItem);
        executeBindingsOn(emailItem);
        executeBindingsOn(otherItem);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanrovan.android.billimport.listener.page.ImportClickListener clickListener = listener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // The listener is read at click time; with none set, the click is ignored.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onEmailClick("");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): emailListFirst
        flag 2 (0x4L): emailListSecond
        flag 3 (0x8L): emailListThird
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): initial binding
    flag mapping end*/
}
