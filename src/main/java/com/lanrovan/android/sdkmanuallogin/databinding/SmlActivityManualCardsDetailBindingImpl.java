/*
 * Binds a SmlManualCardUIModel to the manual card detail layout by tracking what changed in a bit
 * mask and applying only the affected updates. setUiModel and change callbacks from observed
 * objects set bits in mDirtyFlags under the instance lock. A later rebind runs executeBindings,
 * which snapshots and clears the mask, re-reads the model's seven show-info objects, moves
 * listeners onto them, pushes each into its included row binding and copies the bank info's edit
 * text into nameText. Included row bindings are invalidated, polled for pending work and executed
 * together with this one.
 */
package com.lanrovan.android.sdkmanuallogin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.sdkmanuallogin.BR;
import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.databinding.BlItemManualCardEditBinding;
import com.lanrovan.android.databinding.BlItemManualCardTextBinding;
import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlManualCardUIModel;

public class SmlActivityManualCardsDetailBindingImpl extends SmlActivityManualCardsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 21 binding slots in all; the seven included rows sit inside the view at slot 1 and fill
        // slots 3 to 9: bank text, number, name, other, first, cvv, expiry.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, new String[]{"sml_item_manual_card_text", "sml_item_manual_card_edit",
                "sml_item_manual_card_edit", "sml_item_manual_card_text", "sml_item_manual_card_text",
                "sml_item_manual_card_edit", "sml_item_manual_card_edit"}, new int[]{3, 4, 5, 6, 7, 8, 9},
                new int[]{R.layout.sml_item_manual_card_text, R.layout.sml_item_manual_card_edit,
                R.layout.sml_item_manual_card_edit, R.layout.sml_item_manual_card_text,
                R.layout.sml_item_manual_card_text, R.layout.sml_item_manual_card_edit,
                R.layout.sml_item_manual_card_edit});
        // Views found by resource id take slots 10 to 20; slots 0 to 2 (root, editCardLayout,
        // nameText) are not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.ivBack, 12);
        sViewsWithIds.put(R.id.llSafety, 13);
        sViewsWithIds.put(R.id.textView, 14);
        sViewsWithIds.put(R.id.edit_card_header_ly, 15);
        sViewsWithIds.put(R.id.bank_icon_iv, 16);
        sViewsWithIds.put(R.id.btnSave, 17);
        sViewsWithIds.put(R.id.edit_card_bottom_ly, 18);
        sViewsWithIds.put(R.id.btnDelete, 19);
        sViewsWithIds.put(R.id.btnSave2, 20);
    }

    /**
     * Bits: 0x1 cvv, 0x4 number, 0x40 other, 0x80 expiry, 0x100 first, 0x400 name and 0x800 bank
     * show-info objects; 0x200 the model; 0x8000 the bank info's value property; 0x10000 full
     * invalidation; 0x2, 0x8, 0x10, 0x20, 0x1000, 0x2000, 0x4000 changes of included bindings. The
     * -1 start value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout editCardLayout;

    public SmlActivityManualCardsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 21-slot array that the private constructor
        // casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SmlActivityManualCardsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 observed slots, matching cases 0 to 14 in onFieldChange. Each cast must agree with
        // sIncludes and sViewsWithIds, e.g. slot 3 was declared as sml_item_manual_card_text and
        // is passed as cardTextBank.
        super(bindingComponent, root, 15
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[16]
            , (TextView) bindings[2]
            , (BlItemManualCardTextBinding) bindings[7]
            , (CTextView) bindings[19]
            , (TextView) bindings[17]
            , (CTextView) bindings[20]
            , (BlItemManualCardEditBinding) bindings[5]
            , (BlItemManualCardEditBinding) bindings[4]
            , (BlItemManualCardTextBinding) bindings[3]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[12]
            , (BlItemManualCardEditBinding) bindings[9]
            , (LinearLayout) bindings[13]
            , (BlItemManualCardEditBinding) bindings[8]
            , (BlItemManualCardTextBinding) bindings[6]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[14]
            , (CTextView) bindings[11]
            );
        // These views are not in sViewsWithIds; their tags are cleared once mapBindings has found
        // them.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.editCardLayout = (LinearLayout) bindings[1];
        this.editCardLayout.setTag(null);
        // Associates this binding with root so it can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first full bind, so the views receive the current, initially null, model
        // without any setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x10000 is part of every mask in executeBindings, so any
        // pending partial bits would be redundant.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Included rows are invalidated too, because their bindings are executed from this
        // binding's executeBindings.
        cardTextBank.invalidateAll();
        cardEditNumber.invalidateAll();
        cardEditName.invalidateAll();
        cardTextOther.invalidateAll();
        cardTextFirst.invalidateAll();
        cardEditCvv.invalidateAll();
        cardEditExpiry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any included row has dirty state; the first hit
        // returns without polling the rest.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardTextBank.hasPendingBindings()) {
            return true;
        }
        if (cardEditNumber.hasPendingBindings()) {
            return true;
        }
        if (cardEditName.hasPendingBindings()) {
            return true;
        }
        if (cardTextOther.hasPendingBindings()) {
            return true;
        }
        if (cardTextFirst.hasPendingBindings()) {
            return true;
        }
        if (cardEditCvv.hasPendingBindings()) {
            return true;
        }
        if (cardEditExpiry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.uiModel is accepted; any other id returns false and changes nothing, while a
        // uiModel value of another type fails the cast.
        boolean variableSet = true;
        if (BR.uiModel == variableId) {
            setUiModel((SmlManualCardUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable SmlManualCardUIModel uiModel) {
        // Moves the listener in slot 9 from the previous model to this one, so later property
        // changes on it arrive in onFieldChange case 9.
        updateRegistration(9, uiModel);
        this.uiModel = uiModel;
        synchronized(this) {
            // 0x200 is part of every mask in executeBindings, so a new model re-reads all seven
            // show-info objects and the bank text.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding itself that its uiModel property changed; the rebind
        // request then schedules executeBindings.
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration; a true result means a bit was
        // set and the base class then asks for a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiModelCvvInfo((InitManualShowInfo) object, fieldId);
            case 1 :
                return onChangeCardEditName((BlItemManualCardEditBinding) object, fieldId);
            case 2 :
                return onChangeUiModelNumberInfo((InitManualShowInfo) object, fieldId);
            case 3 :
                return onChangeCardTextFirst((BlItemManualCardTextBinding) object, fieldId);
            case 4 :
                return onChangeCardTextBank((BlItemManualCardTextBinding) object, fieldId);
            case 5 :
                return onChangeCardTextOther((BlItemManualCardTextBinding) object, fieldId);
            case 6 :
                return onChangeUiModelOtherInfo((InitManualShowInfo) object, fieldId);
            case 7 :
                return onChangeUiModelExpiryInfo((InitManualShowInfo) object, fieldId);
            case 8 :
                return onChangeUiModelFirstInfo((InitManualShowInfo) object, fieldId);
            case 9 :
                return onChangeUiModel((SmlManualCardUIModel) object, fieldId);
            case 10 :
                return onChangeUiModelNameInfo((InitManualShowInfo) object, fieldId);
            case 11 :
                return onChangeUiModelBankInfo((InitManualShowInfo) object, fieldId);
            case 12 :
                return onChangeCardEditNumber((BlItemManualCardEditBinding) object, fieldId);
            case 13 :
                return onChangeCardEditExpiry((BlItemManualCardEditBinding) object, fieldId);
            case 14 :
                return onChangeCardEditCvv((BlItemManualCardEditBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Handlers for a single observed object react only to BR._all, a whole-object change, and set
     * the bit of their slot.
     */
    private boolean onChangeUiModelCvvInfo(InitManualShowInfo uiModelCvvInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The include-binding bits (0x2 here, and 0x8, 0x10, 0x20, 0x1000, 0x2000, 0x4000 in the
     * similar handlers) lie outside every mask in executeBindings; they make hasPendingBindings
     * true and lead to a pass that only runs the final executeBindingsOn calls.
     */
    private boolean onChangeCardEditName(BlItemManualCardEditBinding cardEditName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiModelNumberInfo(InitManualShowInfo uiModelNumberInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardTextFirst(BlItemManualCardTextBinding cardTextFirst, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardTextBank(BlItemManualCardTextBinding cardTextBank, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardTextOther(BlItemManualCardTextBinding cardTextOther, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiModelOtherInfo(InitManualShowInfo uiModelOtherInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiModelExpiryInfo(InitManualShowInfo uiModelExpiryInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiModelFirstInfo(InitManualShowInfo uiModelFirstInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property changes on the model reuse the bits of the matching sub-object slots, so replacing
     * bankInfo (0x800) triggers the same re-fetch and re-registration as a whole-object change of
     * the old bank info.
     */
    private boolean onChangeUiModel(SmlManualCardUIModel uiModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == BR.bankInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == BR.numberInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.nameInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == BR.otherInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.firstInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == BR.cvvInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.expiryInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiModelNameInfo(InitManualShowInfo uiModelNameInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiModelBankInfo(InitManualShowInfo uiModelBankInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // The value property sets 0x8000, which is in the masks that re-read bank info and set
        // nameText but not in cardTextBank's 0x10a00, so the header text refreshes without
        // re-setting that row's show info.
        if (fieldId == BR.value) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardEditNumber(BlItemManualCardEditBinding cardEditNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardEditExpiry(BlItemManualCardEditBinding cardEditExpiry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardEditCvv(BlItemManualCardEditBinding cardEditCvv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a bit set by another call while the views are being
        // updated stays in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmlManualCardUIModel uiModel = this.uiModel;
        // Locals start at null, so with no model every row gets null show info and nameText gets
        // null text.
        String uiModelBankInfoValue = null;
        InitManualShowInfo uiModelCvvInfo = null;
        InitManualShowInfo uiModelNumberInfo = null;
        InitManualShowInfo uiModelOtherInfo = null;
        InitManualShowInfo uiModelExpiryInfo = null;
        InitManualShowInfo uiModelFirstInfo = null;
        InitManualShowInfo uiModelNameInfo = null;
        InitManualShowInfo uiModelBankInfo = null;

        // 0x18fc5 is the union of the seven show-info bits, the model bit, the bank value bit and
        // full invalidation; if none is set, no getter runs.
        if ((dirtyFlags & 0x18fc5L) != 0) {
            // Each block re-reads one getter when its own bit, the model bit 0x200 or 0x10000 is
            // set, e.g. 0x10201 for cvv; updateRegistration then moves slot 0's listener to the
            // current object, even when it is null.
            if ((dirtyFlags & 0x10201L) != 0) {
                if (uiModel != null) {
                    uiModelCvvInfo = uiModel.getCvvInfo();
                }
                updateRegistration(0, uiModelCvvInfo);
            }
            if ((dirtyFlags & 0x10204L) != 0) {
                if (uiModel != null) {
                    uiModelNumberInfo = uiModel.getNumberInfo();
                }
                updateRegistration(2, uiModelNumberInfo);
            }
            if ((dirtyFlags & 0x10240L) != 0) {
                if (uiModel != null) {
                    uiModelOtherInfo = uiModel.getOtherInfo();
                }
                updateRegistration(6, uiModelOtherInfo);
            }
            if ((dirtyFlags & 0x10280L) != 0) {
                if (uiModel != null) {
                    uiModelExpiryInfo = uiModel.getExpiryInfo();
                }
                updateRegistration(7, uiModelExpiryInfo);
            }
            if ((dirtyFlags & 0x10300L) != 0) {
                if (uiModel != null) {
                    uiModelFirstInfo = uiModel.getFirstInfo();
                }
                updateRegistration(8, uiModelFirstInfo);
            }
            if ((dirtyFlags & 0x10600L) != 0) {
                if (uiModel != null) {
                    uiModelNameInfo = uiModel.getNameInfo();
                }
                updateRegistration(10, uiModelNameInfo);
            }
            // This block also fires on 0x8000, so a value change re-reads getBankInfo and its edit
            // text even though the bank info object itself is unchanged.
            if ((dirtyFlags & 0x18a00L) != 0) {
                if (uiModel != null) {
                    uiModelBankInfo = uiModel.getBankInfo();
                }
                updateRegistration(11, uiModelBankInfo);
                // getEditText is only called on a non-null bank info; otherwise nameText is set to
                // null.
                if (uiModelBankInfo != null) {
                    uiModelBankInfoValue = uiModelBankInfo.getEditText();
                }
            }
        }
        // Uses the same mask as the bank fetch, so nameText is written only in passes where
        // uiModelBankInfoValue was actually computed.
        if ((dirtyFlags & 0x18a00L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, uiModelBankInfoValue);
        }
        // Each setShowInfo mask is the mask of its fetch block or a subset of it, so a row never
        // receives a local that was skipped and left null by mistake.
        if ((dirtyFlags & 0x10300L) != 0) {
            this.cardTextFirst.setShowInfo(uiModelFirstInfo);
        }
        if ((dirtyFlags & 0x10600L) != 0) {
            this.cardEditName.setShowInfo(uiModelNameInfo);
        }
        if ((dirtyFlags & 0x10204L) != 0) {
            this.cardEditNumber.setShowInfo(uiModelNumberInfo);
        }
        if ((dirtyFlags & 0x10a00L) != 0) {
            this.cardTextBank.setShowInfo(uiModelBankInfo);
        }
        if ((dirtyFlags & 0x10280L) != 0) {
            this.cardEditExpiry.setShowInfo(uiModelExpiryInfo);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            this.cardEditCvv.setShowInfo(uiModelCvvInfo);
        }
        if ((dirtyFlags & 0x10240L) != 0) {
            this.cardTextOther.setShowInfo(uiModelOtherInfo);
        }
        // Runs the included rows' pending bindings now, in the same pass, so they apply the show
        // info just set; this happens on every pass whatever bits were dirty.
        executeBindingsOn(cardTextBank);
        executeBindingsOn(cardEditNumber);
        executeBindingsOn(cardEditName);
        executeBindingsOn(cardTextOther);
        executeBindingsOn(cardTextFirst);
        executeBindingsOn(cardEditCvv);
        executeBindingsOn(cardEditExpiry);
    }
}
