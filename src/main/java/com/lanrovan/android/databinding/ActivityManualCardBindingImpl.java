/*
 * Binds a ManualCardUIModel to the manual card screen by handing each of its seven
 * InitManualShowInfo objects to the included item binding that displays it. dirtyFlags keeps one
 * bit per local field id, bit n for id n, plus 0x8000 for a full refresh. setUiModel, the onChange
 * handlers and invalidateAll set bits. executeBindings reads and clears them under the same lock,
 * re-reads only the infos whose bits are set, re-registers them for change events and pushes them
 * to their items. Every included binding is then run in the same pass.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.BR;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;
import com.lanrovan.android.billimport.viewmodel.ManualCardUIModel;

public class ActivityManualCardBindingImpl extends ActivityManualCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts viewIncludes;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Fifteen slots in total. The seven includes sit inside the view at index 1 and fill indices 2
    // to 8 in the order text, edit, edit, text, text, edit, edit, which the constructor casts
    // depend on.
    viewIncludes = new ViewDataBinding.IncludedLayouts(15);
    viewIncludes.setIncludes(1, new String[]{"bl_item_manual_card_text",
            "bl_item_manual_card_edit", "bl_item_manual_card_edit", "bl_item_manual_card_text",
            "bl_item_manual_card_text",
            "bl_item_manual_card_edit", "bl_item_manual_card_edit"
        }
        , new int[]{2, 3, 4, 5, 6, 7, 8}
        , new int[]{R.layout.bl_item_manual_card_text, R.layout.bl_item_manual_card_edit,
            R.layout.bl_item_manual_card_edit, R.layout.bl_item_manual_card_text,
            R.layout.bl_item_manual_card_text,
            R.layout.bl_item_manual_card_edit, R.layout.bl_item_manual_card_edit
        });
    // Plain views take indices 9 to 14, after the included layouts.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.rlTitle, 9);
    viewIdMap.put(R.id.tvTitle, 10);
    viewIdMap.put(R.id.ivBack, 11);
    viewIdMap.put(R.id.llSafety, 12);
    viewIdMap.put(R.id.textView, 13);
    viewIdMap.put(R.id.btnSave, 14);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8000
   * before the first pass.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final LinearLayout contentLayout;

  public ActivityManualCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, viewIncludes, viewIdMap));
  }

  private ActivityManualCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 15 is the number of local field ids, 0 to 14, that onFieldChange switches on. The item
    // bindings map as follows: first text 2, first edit 3, second edit 4, second text 5, third
    // text 6, third edit 7, fourth edit 8.
    super(bindingComponent, root, 15
        , (RelativeLayout) bindings[0]
        , (BlItemManualCardTextBinding) bindings[6]
        , (TextView) bindings[14]
        , (BlItemManualCardEditBinding) bindings[4]
        , (BlItemManualCardEditBinding) bindings[3]
        , (BlItemManualCardTextBinding) bindings[2]
        , (ImageView) bindings[11]
        , (BlItemManualCardEditBinding) bindings[7]
        , (LinearLayout) bindings[12]
        , (BlItemManualCardEditBinding) bindings[8]
        , (BlItemManualCardTextBinding) bindings[5]
        , (RelativeLayout) bindings[9]
        , (TextView) bindings[13]
        , (CTextView) bindings[10]
    );
    // rootLayout was already assigned by the base constructor from index 0, so it can be used
    // here.
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only the full-refresh bit, which is part of every mask in executeBindings. Each included
   * binding is invalidated as well, so its own state also starts dirty.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x8000L;
    }
    this.firstTextItem.invalidateAll();
    this.firstEditItem.invalidateAll();
    this.secondEditItem.invalidateAll();
    this.secondTextItem.invalidateAll();
    this.thirdTextItem.invalidateAll();
    this.thirdEditItem.invalidateAll();
    this.fourthEditItem.invalidateAll();
    requestRebind();
  }

  /**
   * Checks its own bits under the lock first, then each included binding. A pending child
   * therefore keeps the whole screen marked pending.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (firstTextItem.hasPendingBindings()) {
      return true;
    }
    if (firstEditItem.hasPendingBindings()) {
      return true;
    }
    if (secondEditItem.hasPendingBindings()) {
      return true;
    }
    if (secondTextItem.hasPendingBindings()) {
      return true;
    }
    if (thirdTextItem.hasPendingBindings()) {
      return true;
    }
    if (thirdEditItem.hasPendingBindings()) {
      return true;
    }
    if (fourthEditItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Only BR.uiModel is accepted. Any other id returns false, telling the caller the variable was
   * not set here.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.uiModel == variableId) {
      setUiModel((ManualCardUIModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Registers the model under local field 9 so its property changes reach onChangeUiModel. It then
   * sets bit 0x200, which is part of all seven info masks. Example: after setUiModel(m) the flags
   * are 0x200; 0x200 & 0x8201 is nonzero, so fourthEditInfo is read from m, and the same holds for
   * the other six infos.
   */
  public void setUiModel(@Nullable ManualCardUIModel UiModel) {
    updateRegistration(9, UiModel);
    this.uiModel = UiModel;
    synchronized (this) {
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.uiModel);
    super.requestRebind();
  }

  // Local field ids: observed show infos, the ui model and the included item bindings.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // For BR._all, each case sets bit 1 << localFieldId; for example, case 10 sets 0x400. Ids
    // outside 0 to 14 fall through and return false.
    switch (localFieldId) {
      case 0:
        return onChangeFourthEditInfo((InitManualShowInfo) object, fieldId);
      case 1:
        return onChangeSecondEditItem((BlItemManualCardEditBinding) object, fieldId);
      case 2:
        return onChangeFirstEditInfo((InitManualShowInfo) object, fieldId);
      case 3:
        return onChangeThirdTextItem((BlItemManualCardTextBinding) object, fieldId);
      case 4:
        return onChangeFirstTextItem((BlItemManualCardTextBinding) object, fieldId);
      case 5:
        return onChangeSecondTextItem((BlItemManualCardTextBinding) object, fieldId);
      case 6:
        return onChangeSecondTextInfo((InitManualShowInfo) object, fieldId);
      case 7:
        return onChangeThirdEditInfo((InitManualShowInfo) object, fieldId);
      case 8:
        return onChangeThirdTextInfo((InitManualShowInfo) object, fieldId);
      case 9:
        return onChangeUiModel((ManualCardUIModel) object, fieldId);
      case 10:
        return onChangeSecondEditInfo((InitManualShowInfo) object, fieldId);
      case 11:
        return onChangeFirstTextInfo((InitManualShowInfo) object, fieldId);
      case 12:
        return onChangeFirstEditItem((BlItemManualCardEditBinding) object, fieldId);
      case 13:
        return onChangeThirdEditItem((BlItemManualCardEditBinding) object, fieldId);
      case 14:
        return onChangeFourthEditItem((BlItemManualCardEditBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Only BR._all counts here. A single-property change on the info returns false and sets no bit.
   */
  private boolean onChangeFourthEditInfo(InitManualShowInfo InitManualShowInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x2 is in no mask in executeBindings, and neither are the other item bits 0x8, 0x10, 0x20,
   * 0x1000, 0x2000 and 0x4000. Such a change only makes hasPendingBindings true until the next
   * pass clears it. The item itself is run by executeBindingsOn in every pass anyway.
   */
  private boolean onChangeSecondEditItem(BlItemManualCardEditBinding BlItemManualCardEditBinding,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFirstEditInfo(InitManualShowInfo InitManualShowInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeThirdTextItem(BlItemManualCardTextBinding BlItemManualCardTextBinding,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x8;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFirstTextItem(BlItemManualCardTextBinding BlItemManualCardTextBinding,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x10;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSecondTextItem(BlItemManualCardTextBinding BlItemManualCardTextBinding,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x20;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSecondTextInfo(InitManualShowInfo InitManualShowInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x40;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeThirdEditInfo(InitManualShowInfo InitManualShowInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x80;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeThirdTextInfo(InitManualShowInfo InitManualShowInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x100;
      }
      return true;
    }
    return false;
  }

  // A changed model property marks the dirty bit of the show info it provides.
  private boolean onChangeUiModel(ManualCardUIModel UiModel, int fieldId) {
    // BR._all marks the model bit 0x200, which refreshes all seven infos; a single property marks
    // only one. Example: BR.thirdEditInfo sets 0x80, which only the 0x8280 mask matches, so only
    // thirdEditInfo is re-read and pushed to thirdEditItem.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x200;
      }
      return true;
    } else if (fieldId == BR.firstTextInfo) {
      synchronized (this) {
        dirtyFlags |= 0x800;
      }
      return true;
    } else if (fieldId == BR.firstEditInfo) {
      synchronized (this) {
        dirtyFlags |= 0x4;
      }
      return true;
    } else if (fieldId == BR.secondEditInfo) {
      synchronized (this) {
        dirtyFlags |= 0x400;
      }
      return true;
    } else if (fieldId == BR.secondTextInfo) {
      synchronized (this) {
        dirtyFlags |= 0x40;
      }
      return true;
    } else if (fieldId == BR.thirdTextInfo) {
      synchronized (this) {
        dirtyFlags |= 0x100;
      }
      return true;
    } else if (fieldId == BR.thirdEditInfo) {
      synchronized (this) {
        dirtyFlags |= 0x80;
      }
      return true;
    } else if (fieldId == BR.fourthEditInfo) {
      synchronized (this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSecondEditInfo(InitManualShowInfo InitManualShowInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x400;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFirstTextInfo(InitManualShowInfo InitManualShowInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x800;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFirstEditItem(BlItemManualCardEditBinding BlItemManualCardEditBinding,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1000;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeThirdEditItem(BlItemManualCardEditBinding BlItemManualCardEditBinding,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2000;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFourthEditItem(BlItemManualCardEditBinding BlItemManualCardEditBinding,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x4000;
      }
      return true;
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so bits set by another thread during the pass
    // survive for the next one.
    long flags = 0L;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    // These locals stay null unless their mask matches. The later setShowInfo calls use the same
    // masks, so an item never receives a null that was simply left unread.
    InitManualShowInfo fourthEditInfo = null;
    InitManualShowInfo firstEditInfo = null;
    ManualCardUIModel model = this.uiModel;
    InitManualShowInfo secondTextInfo = null;
    InitManualShowInfo thirdEditInfo = null;
    InitManualShowInfo thirdTextInfo = null;
    InitManualShowInfo secondEditInfo = null;
    InitManualShowInfo firstTextInfo = null;

    // 0x8fc5 combines the seven info bits, the model bit 0x200 and the full-refresh bit 0x8000. If
    // none of them is set, no getter is called.
    if ((flags & 0x8fc5L) != 0) {
      // Each inner mask is 0x8000 | 0x200 | that info's bit, here 0x1 for fourthEditInfo. With a
      // null model the info stays null, and updateRegistration(0, null) drops the previous
      // listener.
      if ((flags & 0x8201L) != 0) {
        if (model != null) {
          fourthEditInfo = model.getFourthEditInfo();
        }
        // Re-registering moves the listener from the old info object to the new one, so changes to
        // the old object stop setting bit 0x1.
        updateRegistration(0, fourthEditInfo);
      }
      if ((flags & 0x8204L) != 0) {
        if (model != null) {
          firstEditInfo = model.getFirstEditInfo();
        }
        updateRegistration(2, firstEditInfo);
      }
      if ((flags & 0x8240L) != 0) {
        if (model != null) {
          secondTextInfo = model.getSecondTextInfo();
        }
        updateRegistration(6, secondTextInfo);
      }
      if ((flags & 0x8280L) != 0) {
        if (model != null) {
          thirdEditInfo = model.getThirdEditInfo();
        }
        updateRegistration(7, thirdEditInfo);
      }
      if ((flags & 0x8300L) != 0) {
        if (model != null) {
          thirdTextInfo = model.getThirdTextInfo();
        }
        updateRegistration(8, thirdTextInfo);
      }
      if ((flags & 0x8600L) != 0) {
        if (model != null) {
          secondEditInfo = model.getSecondEditInfo();
        }
        updateRegistration(10, secondEditInfo);
      }
      if ((flags & 0x8a00L) != 0) {
        if (model != null) {
          firstTextInfo = model.getFirstTextInfo();
        }
        updateRegistration(11, firstTextInfo);
      }
    }
    // These masks repeat the fetch masks above, pairing each info with its item: 0x8300 for third
    // text, 0x8600 for second edit, and so on.
    if ((flags & 0x8300L) != 0) {
      this.thirdTextItem.setShowInfo(thirdTextInfo);
    }
    if ((flags & 0x8600L) != 0) {
      this.secondEditItem.setShowInfo(secondEditInfo);
    }
    if ((flags & 0x8204L) != 0) {
      this.firstEditItem.setShowInfo(firstEditInfo);
    }
    if ((flags & 0x8a00L) != 0) {
      this.firstTextItem.setShowInfo(firstTextInfo);
    }
    if ((flags & 0x8280L) != 0) {
      this.thirdEditItem.setShowInfo(thirdEditInfo);
    }
    if ((flags & 0x8201L) != 0) {
      this.fourthEditItem.setShowInfo(fourthEditInfo);
    }
    if ((flags & 0x8240L) != 0) {
      this.secondTextItem.setShowInfo(secondTextInfo);
    }
    // The included bindings run in every pass, even when no flag was set, so their own pending
    // changes are applied together with the parent's.
    executeBindingsOn(this.firstTextItem);
    executeBindingsOn(this.firstEditItem);
    executeBindingsOn(this.secondEditItem);
    executeBindingsOn(this.secondTextItem);
    executeBindingsOn(this.thirdTextItem);
    executeBindingsOn(this.thirdEditItem);
    executeBindingsOn(this.fourthEditItem);
  }
}
