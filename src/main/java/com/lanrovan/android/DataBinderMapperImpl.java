/*
 * Resolves data-binding classes for this module's 17 layouts. getDataBinder turns a layout id into
 * a 1-based index through LAYOUT_IDS, checks that the root view carries the matching
 * "layout/<name>_0" tag, and builds the matching *BindingImpl. getLayoutId runs the same mapping
 * backwards from tag to layout id, and convertBrIdToString names bindable property ids. Layouts
 * from other modules are left to the two mappers returned by collectDependencies. Adding a layout
 * needs a LAYOUT_IDS entry, a switch case and an InnerLayoutIdLookup key that all agree on the
 * same tag.
 */
package com.lanrovan.android;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrovan.android.databinding.ActivityImportBindingImpl;
import com.lanrovan.android.databinding.ActivityImportChargeBindingImpl;
import com.lanrovan.android.databinding.ActivityManualCardBindingImpl;
import com.lanrovan.android.databinding.ActivityManualChargeBindingImpl;
import com.lanrovan.android.databinding.BlItemManualCardEditBindingImpl;
import com.lanrovan.android.databinding.BlItemManualCardTextBindingImpl;
import com.lanrovan.android.databinding.EbankImportCardTipBindingImpl;
import com.lanrovan.android.databinding.FragmentChooseImportListBindingImpl;
import com.lanrovan.android.databinding.ItemBankListBindingImpl;
import com.lanrovan.android.databinding.ItemCustomBillBindingImpl;
import com.lanrovan.android.databinding.ItemEamilListBindingImpl;
import com.lanrovan.android.databinding.ItemEmailImportBindingImpl;
import com.lanrovan.android.databinding.ItemManualImportBindingImpl;
import com.lanrovan.android.databinding.ItemOtherEmailBindingImpl;
import com.lanrovan.android.databinding.LayCustomBillBindingImpl;
import com.lanrovan.android.databinding.SearchEtBindingImpl;
import com.lanrovan.android.databinding.SpareLyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // layout resource id -> index of its binding in getDataBinder
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(17);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
    // mean a layout not listed here. The numbers need only match the switch cases in
    // getDataBinder.
    LAYOUT_IDS.put(R.layout.activity_import, 1);
    LAYOUT_IDS.put(R.layout.activity_import_charge, 2);
    LAYOUT_IDS.put(R.layout.activity_manual_card, 3);
    LAYOUT_IDS.put(R.layout.activity_manual_charge, 4);
    LAYOUT_IDS.put(R.layout.bl_item_manual_card_edit, 5);
    LAYOUT_IDS.put(R.layout.bl_item_manual_card_text, 6);
    LAYOUT_IDS.put(R.layout.ebank_import_card_tip, 7);
    LAYOUT_IDS.put(R.layout.fragment_choose_import_list, 8);
    LAYOUT_IDS.put(R.layout.item_bank_list, 9);
    LAYOUT_IDS.put(R.layout.item_custom_bill, 10);
    LAYOUT_IDS.put(R.layout.item_eamil_list, 11);
    LAYOUT_IDS.put(R.layout.item_email_import, 12);
    LAYOUT_IDS.put(R.layout.item_manual_import, 13);
    LAYOUT_IDS.put(R.layout.item_other_email, 14);
    LAYOUT_IDS.put(R.layout.lay_custom_bill, 15);
    LAYOUT_IDS.put(R.layout.search_et, 16);
    LAYOUT_IDS.put(R.layout.spare_ly, 17);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_bank_list maps to 9, so the root view must be tagged
    // "layout/item_bank_list_0" and an ItemBankListBindingImpl is built. An unknown layout id
    // gives 0 and skips straight to the null return.
    int bindingIndex = LAYOUT_IDS.get(layoutId);
    if (bindingIndex > 0) {
      // Only the root view's tag is checked, and only for known layouts. A missing tag throws a
      // RuntimeException before any case is examined.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (bindingIndex) {
        case 1:
          // Each case demands the exact tag string for its layout. A known layout id paired with a
          // different tag throws IllegalArgumentException, and the message includes the tag that
          // was received.
          if (!"layout/activity_import_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_import is invalid. Received: " + tag);
          }
          return new ActivityImportBindingImpl(component, view);
        case 2:
          if (!"layout/activity_import_charge_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_import_charge is invalid. Received: " + tag);
          }
          return new ActivityImportChargeBindingImpl(component, view);
        case 3:
          if (!"layout/activity_manual_card_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_manual_card is invalid. Received: " + tag);
          }
          return new ActivityManualCardBindingImpl(component, view);
        case 4:
          if (!"layout/activity_manual_charge_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_manual_charge is invalid. Received: " + tag);
          }
          return new ActivityManualChargeBindingImpl(component, view);
        case 5:
          if (!"layout/bl_item_manual_card_edit_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for bl_item_manual_card_edit is invalid. Received: " + tag);
          }
          return new BlItemManualCardEditBindingImpl(component, view);
        case 6:
          if (!"layout/bl_item_manual_card_text_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for bl_item_manual_card_text is invalid. Received: " + tag);
          }
          return new BlItemManualCardTextBindingImpl(component, view);
        case 7:
          if (!"layout/ebank_import_card_tip_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ebank_import_card_tip is invalid. Received: " + tag);
          }
          return new EbankImportCardTipBindingImpl(component, view);
        case 8:
          if (!"layout/fragment_choose_import_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_choose_import_list is invalid. Received: " + tag);
          }
          return new FragmentChooseImportListBindingImpl(component, view);
        case 9:
          if (!"layout/item_bank_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_bank_list is invalid. Received: " + tag);
          }
          return new ItemBankListBindingImpl(component, view);
        case 10:
          if (!"layout/item_custom_bill_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_custom_bill is invalid. Received: " + tag);
          }
          return new ItemCustomBillBindingImpl(component, view);
        case 11:
          if (!"layout/item_eamil_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_eamil_list is invalid. Received: " + tag);
          }
          return new ItemEamilListBindingImpl(component, view);
        case 12:
          if (!"layout/item_email_import_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_email_import is invalid. Received: " + tag);
          }
          return new ItemEmailImportBindingImpl(component, view);
        case 13:
          if (!"layout/item_manual_import_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_manual_import is invalid. Received: " + tag);
          }
          return new ItemManualImportBindingImpl(component, view);
        case 14:
          if (!"layout/item_other_email_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_other_email is invalid. Received: " + tag);
          }
          return new ItemOtherEmailBindingImpl(component, view);
        case 15:
          if (!"layout/lay_custom_bill_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for lay_custom_bill is invalid. Received: " + tag);
          }
          return new LayCustomBillBindingImpl(component, view);
        case 16:
          if (!"layout/search_et_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for search_et is invalid. Received: " + tag);
          }
          return new SearchEtBindingImpl(component, view);
        case 17:
          if (!"layout/spare_ly_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for spare_ly is invalid. Received: " + tag);
          }
          return new SpareLyBindingImpl(component, view);
        // Every stored index has a case, so this branch is taken only if LAYOUT_IDS gains an index
        // without a matching case.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This mapper builds no binding from several root views. Only views[0] is checked, and only
    // for a layout listed here, so a missing tag throws. Every other case, including null or empty
    // arrays, returns null.
    if (views != null && views.length != 0) {
      if (LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value LAYOUT_IDS yields for a layout it
    // does not list. For example, "layout/spare_ly_0" gives R.layout.spare_ly.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.KEYS.get(tag);
    return layoutId != null ? layoutId.intValue() : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for ids outside 0 to 23. For example, 3 gives "billDay" and 24
    // gives null.
    return InnerBrLookup.KEYS.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers for the base adapters library and for the sdkmanuallogin module, so
    // bindings for their layouts are resolved there rather than here.
    ArrayList<DataBinderMapper> list = new ArrayList<>(2);
    list.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.lanrovan.android.sdkmanuallogin.DataBinderMapperImpl());
    return list;
  }

  /**
   * Holder class whose map is filled by a static initializer that Java runs on first access to
   * KEYS. The table is built only when getLayoutId is first called with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> KEYS = new HashMap<>(17);

    static {
      // Each key must equal the literal checked in the matching case of getDataBinder. Otherwise
      // getLayoutId and getDataBinder disagree about which tag belongs to which layout.
      KEYS.put("layout/activity_import_0", R.layout.activity_import);
      KEYS.put("layout/activity_import_charge_0", R.layout.activity_import_charge);
      KEYS.put("layout/activity_manual_card_0", R.layout.activity_manual_card);
      KEYS.put("layout/activity_manual_charge_0", R.layout.activity_manual_charge);
      KEYS.put("layout/bl_item_manual_card_edit_0", R.layout.bl_item_manual_card_edit);
      KEYS.put("layout/bl_item_manual_card_text_0", R.layout.bl_item_manual_card_text);
      KEYS.put("layout/ebank_import_card_tip_0", R.layout.ebank_import_card_tip);
      KEYS.put("layout/fragment_choose_import_list_0", R.layout.fragment_choose_import_list);
      KEYS.put("layout/item_bank_list_0", R.layout.item_bank_list);
      KEYS.put("layout/item_custom_bill_0", R.layout.item_custom_bill);
      KEYS.put("layout/item_eamil_list_0", R.layout.item_eamil_list);
      KEYS.put("layout/item_email_import_0", R.layout.item_email_import);
      KEYS.put("layout/item_manual_import_0", R.layout.item_manual_import);
      KEYS.put("layout/item_other_email_0", R.layout.item_other_email);
      KEYS.put("layout/lay_custom_bill_0", R.layout.lay_custom_bill);
      KEYS.put("layout/search_et_0", R.layout.search_et);
      KEYS.put("layout/spare_ly_0", R.layout.spare_ly);
    }
  }

  /**
   * Maps bindable property ids to their names for convertBrIdToString and is loaded lazily like
   * InnerLayoutIdLookup. Id 0 is "_all", and ids 1 to 23 are property names such as "cardNum".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> KEYS = new SparseArray<>(25);

    static {
      KEYS.put(0, "_all");
      KEYS.put(1, "item");
      KEYS.put(2, "leftTitle");
      KEYS.put(3, "billDay");
      KEYS.put(4, "cardHolder");
      KEYS.put(5, "bankName");
      KEYS.put(6, "repayDay");
      KEYS.put(7, "nowLoan");
      KEYS.put(8, "rightHint");
      KEYS.put(9, "cardNum");
      KEYS.put(10, "rightClickEnable");
      KEYS.put(11, "rightValue");
      KEYS.put(12, "limit");
      KEYS.put(13, "model");
      KEYS.put(14, "initShowInfo");
      KEYS.put(15, "item1");
      KEYS.put(16, "presenter");
      KEYS.put(17, "leftSubTitle");
      KEYS.put(18, "leftImage");
      KEYS.put(19, "itemInfo4");
      KEYS.put(20, "itemInfo3");
      KEYS.put(21, "itemInfo2");
      KEYS.put(22, "itemInfo1");
      KEYS.put(23, "linkUrl");
    }
  }
}
