/*
 * Declares the typed view references of the manual card detail layout and the one bindable
 * variable, uiModel, that drives it. Every reference is final and set once by the constructor,
 * which the Impl subclass calls with objects cast from its mapBindings array. Seven of the
 * references are nested bindings for included rows rather than plain views: three text rows and
 * four edit rows. Callers hand in the model through setUiModel, and the Impl turns that into
 * listener registrations, dirty bits and a rebind.
 */
package com.lanrovan.android.sdkmanuallogin.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.databinding.BlItemManualCardEditBinding;
import com.lanrovan.android.databinding.BlItemManualCardTextBinding;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlManualCardUIModel;

public abstract class SmlActivityManualCardsDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final TextView nameText;

  /**
   * cardTextFirst, cardTextBank and cardTextOther are include bindings, so their inner views are
   * reached through them, and the Impl runs their pending bindings from its own executeBindings.
   */
  @NonNull
  public final BlItemManualCardTextBinding cardTextFirst;

  @NonNull
  public final CTextView deleteButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final CTextView saveButton2;

  /**
   * The four edit-row bindings (name, number, expiry, cvv) each receive their own show-info object
   * from the model in the Impl.
   */
  @NonNull
  public final BlItemManualCardEditBinding cardEditName;

  @NonNull
  public final BlItemManualCardEditBinding cardEditNumber;

  @NonNull
  public final BlItemManualCardTextBinding cardTextBank;

  @NonNull
  public final LinearLayout editCardBottomLayout;

  @NonNull
  public final LinearLayout editCardHeaderLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final BlItemManualCardEditBinding cardEditExpiry;

  @NonNull
  public final LinearLayout safetyLayout;

  @NonNull
  public final BlItemManualCardEditBinding cardEditCvv;

  @NonNull
  public final BlItemManualCardTextBinding cardTextOther;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final CTextView titleView;

  @Bindable
  protected SmlManualCardUIModel uiModel;

  protected SmlActivityManualCardsDetailBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout rootLayout, ImageView bankIcon, TextView nameText,
      BlItemManualCardTextBinding cardTextFirst, CTextView deleteButton, TextView saveButton,
      CTextView saveButton2, BlItemManualCardEditBinding cardEditName,
      BlItemManualCardEditBinding cardEditNumber, BlItemManualCardTextBinding cardTextBank,
      LinearLayout editCardBottomLayout, LinearLayout editCardHeaderLayout, ImageView backIcon,
      BlItemManualCardEditBinding cardEditExpiry, LinearLayout safetyLayout,
      BlItemManualCardEditBinding cardEditCvv, BlItemManualCardTextBinding cardTextOther,
      RelativeLayout titleLayout, TextView headerText, CTextView titleView) {
    // localFieldCount sizes the base class's table of observed objects; the Impl passes 15, one
    // slot for each case 0 to 14 in its onFieldChange.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.bankIcon = bankIcon;
    this.nameText = nameText;
    this.cardTextFirst = cardTextFirst;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.saveButton2 = saveButton2;
    this.cardEditName = cardEditName;
    this.cardEditNumber = cardEditNumber;
    this.cardTextBank = cardTextBank;
    this.editCardBottomLayout = editCardBottomLayout;
    this.editCardHeaderLayout = editCardHeaderLayout;
    this.backIcon = backIcon;
    this.cardEditExpiry = cardEditExpiry;
    this.safetyLayout = safetyLayout;
    this.cardEditCvv = cardEditCvv;
    this.cardTextOther = cardTextOther;
    this.titleLayout = titleLayout;
    this.headerText = headerText;
    this.titleView = titleView;
  }

  /**
   * Null is accepted; the Impl then binds null show info into every included row and null text
   * into nameText.
   */
  public abstract void setUiModel(@Nullable SmlManualCardUIModel uiModel);
}
