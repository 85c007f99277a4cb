/*
 * Resolves data binding classes for this module's six layouts. It maps a layout resource id to a
 * local index, checks the root view's tag against the expected "layout/<name>_0" string, and
 * creates the matching binding. getLayoutId does the reverse lookup from tag to resource id, and
 * convertBrIdToString turns bindable property ids into names. collectDependencies names one
 * further mapper, the base adapters one. layoutIdMap, InnerLayoutIdLookup and the switch cases
 * describe the same six layouts and must stay in step.
 */
package com.lanrovan.android.sdkmanuallogin;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrovan.android.sdkmanuallogin.databinding.SmlActivityManualCardsDetailBindingImpl;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlFragmentChooseImportListsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are resource ids and values are the local indices 1 to 6 used by the switch.
   * SparseIntArray.get returns 0 for a missing key, so 0 stays out of the index range and marks an
   * unknown layout.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(com.lanrovan.android.sdkmanuallogin.R.layout.sml_activity_manual_cards_detail, 1);
    layoutIdMap.put(com.lanrovan.android.sdkmanuallogin.R.layout.sml_fragment_choose_import_lists, 2);
    layoutIdMap.put(com.lanrovan.android.sdkmanuallogin.R.layout.sml_item_bank_lists, 3);
    layoutIdMap.put(com.lanrovan.android.sdkmanuallogin.R.layout.sml_item_bank_lists_for_fragment, 4);
    layoutIdMap.put(com.lanrovan.android.sdkmanuallogin.R.layout.sml_item_manual_card_edit, 5);
    layoutIdMap.put(com.lanrovan.android.sdkmanuallogin.R.layout.sml_item_manual_card_text, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // A layout that is not in the map gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string. Any other tag on this layout, such as one ending
          // in "_1", reaches the IllegalArgumentException below.
          if ("layout/sml_activity_manual_cards_detail_0".equals(tag)) {
            return new SmlActivityManualCardsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sml_activity_manual_cards_detail is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/sml_fragment_choose_import_lists_0".equals(tag)) {
            return new SmlFragmentChooseImportListsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sml_fragment_choose_import_lists is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/sml_item_bank_lists_0".equals(tag)) {
            // The plain and fragment bank list layouts both yield an ItemBankListBindingImpl from
            // the com.lanrovan.android.databinding package.
            return new com.lanrovan.android.databinding.ItemBankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sml_item_bank_lists is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/sml_item_bank_lists_for_fragment_0".equals(tag)) {
            return new com.lanrovan.android.databinding.ItemBankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sml_item_bank_lists_for_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/sml_item_manual_card_edit_0".equals(tag)) {
            // Cases 5 and 6 also build bindings from that other package, one class per layout.
            return new com.lanrovan.android.databinding.BlItemManualCardEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sml_item_manual_card_edit is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/sml_item_manual_card_text_0".equals(tag)) {
            return new com.lanrovan.android.databinding.BlItemManualCardTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sml_item_manual_card_text is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the map is consulted, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases here, so a known layout with a tagged first view still ends at return
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so 0 means no layout to the caller.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 14.
    return InnerBrLookup.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Indices 0 to 14 are filled, which is fifteen names in a capacity of 16, with index 0 as
     * "_all".
     */
    static final SparseArray<String> brNames = new SparseArray<String>(16);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "item");
      brNames.put(2, "leftTitle");
      brNames.put(3, "billDay");
      brNames.put(4, "cardHolder");
      brNames.put(5, "bankName");
      brNames.put(6, "repayDay");
      brNames.put(7, "nowLoan");
      brNames.put(8, "rightHint");
      brNames.put(9, "cardNum");
      brNames.put(10, "rightClickEnable");
      brNames.put(11, "rightValue");
      brNames.put(12, "limit");
      brNames.put(13, "model");
      brNames.put(14, "initShowInfo");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the inverse of layoutIdMap, keyed by tag string and read by getLayoutId. The holder
     * class is only loaded on its first use.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(6);

    static {
      layoutIds.put("layout/sml_activity_manual_cards_detail_0", com.lanrovan.android.sdkmanuallogin.R.layout.sml_activity_manual_cards_detail);
      layoutIds.put("layout/sml_fragment_choose_import_lists_0", com.lanrovan.android.sdkmanuallogin.R.layout.sml_fragment_choose_import_lists);
      layoutIds.put("layout/sml_item_bank_lists_0", com.lanrovan.android.sdkmanuallogin.R.layout.sml_item_bank_lists);
      layoutIds.put("layout/sml_item_bank_lists_for_fragment_0", com.lanrovan.android.sdkmanuallogin.R.layout.sml_item_bank_lists_for_fragment);
      layoutIds.put("layout/sml_item_manual_card_edit_0", com.lanrovan.android.sdkmanuallogin.R.layout.sml_item_manual_card_edit);
      layoutIds.put("layout/sml_item_manual_card_text_0", com.lanrovan.android.sdkmanuallogin.R.layout.sml_item_manual_card_text);
    }
  }
}
