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

import com.lanrovan.android.sdkmanuallogin.ui.SmlCTextView;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlManualCardUIModel;

/**
 * Abstract binding for the manual cards detail layout; the Impl holds the binding logic. Seven of
 * the fields are themselves bindings of included item layouts.
 */
public abstract class SmlActivityManualCardsDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SmlItemManualCardTextBinding cardTextFirst;

  @NonNull
  public final SmlCTextView deleteButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final SmlCTextView saveButton2;

  @NonNull
  public final SmlItemManualCardEditBinding cardEditName;

  @NonNull
  public final SmlItemManualCardEditBinding cardEditNumber;

  @NonNull
  public final SmlItemManualCardTextBinding cardTextBank;

  @NonNull
  public final LinearLayout editCardBottomLayout;

  @NonNull
  public final LinearLayout editCardHeaderLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final SmlItemManualCardEditBinding cardEditExpiry;

  @NonNull
  public final LinearLayout safetyLayout;

  @NonNull
  public final SmlItemManualCardEditBinding cardEditCvv;

  @NonNull
  public final SmlItemManualCardTextBinding cardTextOther;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final SmlCTextView titleView;

  /**
   * The only bindable variable; it is changed through setUiModel, which the subclass implements.
   */
  @Bindable
  protected SmlManualCardUIModel uiModel;

  /**
   * localFieldCount is the number of observable slots the subclass uses. The Impl passes 15, one
   * for each case in its onFieldChange.
   */
  protected SmlActivityManualCardsDetailBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout rootLayout, ImageView bankIcon, TextView nameText,
      SmlItemManualCardTextBinding cardTextFirst, SmlCTextView deleteButton, TextView saveButton,
      SmlCTextView saveButton2, SmlItemManualCardEditBinding cardEditName,
      SmlItemManualCardEditBinding cardEditNumber, SmlItemManualCardTextBinding cardTextBank,
      LinearLayout editCardBottomLayout, LinearLayout editCardHeaderLayout, ImageView backIcon,
      SmlItemManualCardEditBinding cardEditExpiry, LinearLayout safetyLayout,
      SmlItemManualCardEditBinding cardEditCvv, SmlItemManualCardTextBinding cardTextOther,
      RelativeLayout titleLayout, TextView headerText, SmlCTextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.bankIcon = bankIcon;
    this.nameText = nameText;
    this.cardTextFirst = cardTextFirst;
    // Each included item binding is registered as contained right after it is assigned, so rebinds
    // it requests are routed through this parent.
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
   * Nullable: with a null model the Impl binds null info to every card item and null text to
   * nameText.
   */
  public abstract void setUiModel(@Nullable SmlManualCardUIModel uiModel);
}
