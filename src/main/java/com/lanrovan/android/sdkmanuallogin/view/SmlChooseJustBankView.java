package com.lanrovan.android.sdkmanuallogin.view;

import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;

import java.util.ArrayList;

/**
 * A list of banks to choose from.
 */
public interface SmlChooseJustBankView extends SmlMvpView {

    void showLoading();

    void hideLoading();

    void showBankList(ArrayList<SmlChooseBanks> banks);

    void showError(String message);
}
