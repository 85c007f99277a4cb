package com.lanrovan.android.sdkmanuallogin.contract;

import com.lanrovan.android.sdkmanuallogin.entity.SmlModifyData;

import java.util.Timer;

/**
 * The manual card detail screen as its presenter drives it.
 */
public interface SmlContracts {

    interface View {
        void showCardData(SmlModifyData cardData);

        void showToast(String text);

        void showError(int messageId);

        void showBankMismatch(String bankName);

        void showMatchedBank(String bankName, long bankId);

        void setLookupTimer(Timer timer);

        void setSubmitEnabled(boolean enabled);

        void onCardSaved();

        void onCardDeleted();
    }
}
