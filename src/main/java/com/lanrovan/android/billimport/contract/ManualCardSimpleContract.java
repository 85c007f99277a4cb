package com.lanrovan.android.billimport.contract;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.billimport.entity.JsonString;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Timer;

/**
 * The card number and holder screen of a manual card.
 */
public interface ManualCardSimpleContract {

    interface View {
        void setTimer(Timer timer);

        void showBankName(String bankName);

        void hideBankName();

        void showBankType(int imageResId);

        void hideBankType();

        void openDetail(String ownerName, String fullCardNo, String bankName, long bankId);

        void showToast(String msg);
    }

    interface Presenter {
        String getFullCardNo();

        void setFullCardNo(String fullCardNo);

        void startBankLookup(Context context);

        void updateCardBrandIcon();

        void submit(String ownerName);
    }

    interface Model {
        /** The bank of a card number: JSON text {"bankName", "bankId"}, empty when unknown. */
        void queryBankInfo(Context context, String cardNo, Response.Listener<JsonString> listener, WacErrorListener errorListener);
    }
}
