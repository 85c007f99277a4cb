/*
 * Binds one ImportOtherImportModel to four included custom-bill bindings, one per bill item the
 * model returns. The model and each of its four item objects are observed. Their change events
 * only set bits in mDirtyFlags. executeBindings then reads just the items whose own bit, or the
 * model or initial bit, is set. It re-registers those items for change events and hands each one
 * to its included binding. The four included bindings are then run in order within the same pass.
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
import com.lanrovan.android.billimport.viewmodel.ImportOtherImportModel;
import com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo;

public class LayCustomBillBindingImpl extends LayCustomBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Seven slots: 0 to 2 are the LinearLayouts, 3 and 4 are item_custom_bill includes inside
        // view slot 1 (layoutTwo), and 5 and 6 are includes inside view slot 2 (layoutThree).
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"item_custom_bill", "item_custom_bill"},
                new int[] {3, 4},
                new int[] {R.layout.item_custom_bill, R.layout.item_custom_bill});
        sIncludes.setIncludes(2, new String[] {"item_custom_bill", "item_custom_bill"},
                new int[] {5, 6},
                new int[] {R.layout.item_custom_bill, R.layout.item_custom_bill});
        // No views are found by id alone; each bound view carries a binding tag.
        sViewIds = null;
    }
    // views
    @NonNull
    private final LinearLayout layoutOne;
    @NonNull
    private final LinearLayout layoutTwo;
    @NonNull
    private final LinearLayout layoutThree;

    public LayCustomBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-element array in the slot order set up in the static block; slots
        // 3 to 6 become billItemOne to billItemFour in the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private LayCustomBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields: 0 is the model, and executeBindings registers the four bill item
        // objects in slots 2, 5, 7 and 8.
        super(bindingComponent, root, 9
            , (com.lanrovan.android.databinding.ItemCustomBillBinding) bindings[3], (com.lanrovan.android.databinding.ItemCustomBillBinding) bindings[4]
            , (com.lanrovan.android.databinding.ItemCustomBillBinding) bindings[5], (com.lanrovan.android.databinding.ItemCustomBillBinding) bindings[6]
            );
        this.layoutOne = (LinearLayout) bindings[0];
        this.layoutOne.setTag(null);
        this.layoutTwo = (LinearLayout) bindings[1];
        this.layoutTwo.setTag(null);
        this.layoutThree = (LinearLayout) bindings[2];
        this.layoutThree.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the initial bit 0x200 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask executeBindings tests (0x3a5, 0x205, 0x221, 0x281,
                // 0x301), so this bit alone reads and binds all four items.
                mDirtyFlags = 0x200L;
        }
        // Each included binding is invalidated as well, so the executeBindingsOn calls fully
        // rebind them in the next pass.
        billItemOne.invalidateAll();
        billItemTwo.invalidateAll();
        billItemThree.invalidateAll();
        billItemFour.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True as soon as this object or any of the four included bindings has pending work.
        if (billItemOne.hasPendingBindings()) {
            return true;
        }
        if (billItemTwo.hasPendingBindings()) {
            return true;
        }
        if (billItemThree.hasPendingBindings()) {
            return true;
        }
        if (billItemFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((com.lanrovan.android.billimport.viewmodel.ImportOtherImportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lanrovan.android.billimport.viewmodel.ImportOtherImportModel Model) {
        // Registers the model as local field 0, so its property changes reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is part of each per-item mask, so a new model rereads all four items.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 2, 5, 7 and 8 hold the objects registered in executeBindings from
        // getSecondBillItem, getFirstBillItem, getFourthBillItem and getThirdBillItem. Their
        // handlers set 0x4, 0x20, 0x80 and 0x100, the same bits onChangeModel uses for those
        // items. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lanrovan.android.billimport.viewmodel.ImportOtherImportModel) object, fieldId);
            case 1 :
                return onChangeBillItemOne((com.lanrovan.android.databinding.ItemCustomBillBinding) object, fieldId);
            case 2 :
                return onChangeItemInfoOne((com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo) object, fieldId);
            case 3 :
                return onChangeBillItemTwo((com.lanrovan.android.databinding.ItemCustomBillBinding) object, fieldId);
            case 4 :
                return onChangeBillItemThree((com.lanrovan.android.databinding.ItemCustomBillBinding) object, fieldId);
            case 5 :
                return onChangeItemInfoTwo((com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo) object, fieldId);
            case 6 :
                return onChangeBillItemFour((com.lanrovan.android.databinding.ItemCustomBillBinding) object, fieldId);
            case 7 :
                return onChangeItemInfoThree((com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo) object, fieldId);
            case 8 :
                return onChangeItemInfoFour((com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind; any property id not listed here returns false and leaves
     * the views as they are.
     */
    private boolean onChangeModel(com.lanrovan.android.billimport.viewmodel.ImportOtherImportModel Model, int fieldId) {
        // BR._all marks the whole model; BR.firstBillItem, BR.secondBillItem, BR.thirdBillItem and BR.fourthBillItem mark only one bill item bit (0x20,
        // 0x4, 0x100, 0x80), so just that row is read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.firstBillItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.secondBillItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.thirdBillItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.fourthBillItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillItemOne(com.lanrovan.android.databinding.ItemCustomBillBinding BillItemOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for slot 2, which holds the second bill item object; a whole-object change sets 0x4,
     * so only billItemTwo is rebound.
     */
    private boolean onChangeItemInfoOne(com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo ItemInfoOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillItemTwo(com.lanrovan.android.databinding.ItemCustomBillBinding BillItemTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillItemThree(com.lanrovan.android.databinding.ItemCustomBillBinding BillItemThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for slot 5, which holds the first bill item object; 0x20 rebinds only billItemOne.
     */
    private boolean onChangeItemInfoTwo(com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo ItemInfoTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillItemFour(com.lanrovan.android.databinding.ItemCustomBillBinding BillItemFour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for slot 7, which holds the fourth bill item object; 0x80 rebinds only billItemFour.
     */
    private boolean onChangeItemInfoThree(com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo ItemInfoThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for slot 8, which holds the third bill item object; 0x100 rebinds only
     * billItemThree.
     */
    private boolean onChangeItemInfoFour(com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo ItemInfoFour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
            // Snapshot and clear under the lock, so changes during this pass set new bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        InitOtherBillItemInfo modelSecondBillItem = null;
        InitOtherBillItemInfo modelFirstBillItem = null;
        InitOtherBillItemInfo modelFourthBillItem = null;
        InitOtherBillItemInfo modelThirdBillItem = null;
        // The model is read once into a local, so a concurrent setModel cannot change it mid-pass.
        ImportOtherImportModel model = mModel;

        // 0x3a5 combines the model bit, the initial bit and the four item bits.
        if ((dirtyFlags & 0x3a5L) != 0) {

                // 0x205 is the second item bit, the model bit and the initial bit. For example,
                // BR.secondBillItem sets 0x4: 0x4 & 0x205 is nonzero, while 0x221, 0x281 and 0x301
                // each give 0, so only getSecondBillItem is called.
                if ((dirtyFlags & 0x205L) != 0) {
                    if (model != null) {
                        // read model.secondBillItem
                        modelSecondBillItem = model.getSecondBillItem();
                    }
                    // Moves observation in slot 2 to the item object just read, so later
                    // whole-object changes on it reach onChangeItemInfoOne.
                    updateRegistration(2, modelSecondBillItem);
                }
                if ((dirtyFlags & 0x221L) != 0) {
                    if (model != null) {
                        // read model.firstBillItem
                        modelFirstBillItem = model.getFirstBillItem();
                    }
                    // Slot 5 now observes the first bill item, routed to onChangeItemInfoTwo.
                    updateRegistration(5, modelFirstBillItem);
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (model != null) {
                        // read model.fourthBillItem
                        modelFourthBillItem = model.getFourthBillItem();
                    }
                    // Slot 7 now observes the fourth bill item, routed to onChangeItemInfoThree.
                    updateRegistration(7, modelFourthBillItem);
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (model != null) {
                        // read model.thirdBillItem
                        modelThirdBillItem = model.getThirdBillItem();
                    }
                    // Slot 8 now observes the third bill item, routed to onChangeItemInfoFour.
                    updateRegistration(8, modelThirdBillItem);
                }
        }

        // Each setter uses the same mask as its read above, so an item binding gets a value only
        // in a pass where it was read; with a null model it receives null.
        if ((dirtyFlags & 0x221L) != 0) {
                this.billItemOne.setItemInfo(modelFirstBillItem);
        }
        if ((dirtyFlags & 0x205L) != 0) {
                this.billItemTwo.setItemInfo(modelSecondBillItem);
        }
        if ((dirtyFlags & 0x301L) != 0) {
                this.billItemThree.setItemInfo(modelThirdBillItem);
        }
        if ((dirtyFlags & 0x281L) != 0) {
                this.billItemFour.setItemInfo(modelFourthBillItem);
        }
        // Children run after setItemInfo, so the new item info shows in this same pass.
        executeBindingsOn(billItemOne);
        executeBindingsOn(billItemTwo);
        executeBindingsOn(billItemThree);
        executeBindingsOn(billItemFour);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): billItemOne
        flag 2 (0x4L): model.secondBillItem
        flag 3 (0x8L): billItemTwo
        flag 4 (0x10L): billItemThree
        flag 5 (0x20L): model.firstBillItem
        flag 6 (0x40L): billItemFour
        flag 7 (0x80L): model.fourthBillItem
        flag 8 (0x100L): model.thirdBillItem
        flag 9 (0x200L): initial binding
    flag mapping end*/
}
