package com.lanrovan.android.billimport.contract;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.billimport.entity.JsonBoolean;
import com.lanrovan.android.billimport.entity.ModifyData;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * The bank, days, limit and bill screen of a manual card.
 */
public interface ManualCardDetailContract {

    interface View {
        void showMessage(String msg);

        void showMessageRes(int msgId);

        void focusCreditRatio();

        void focusBillMoney();

        void setBankName(String bankName);

        void setBankNameRes(int bankNameId);

        void onImportSuccess();
    }

    interface Presenter {
        void loadFromIntent(Intent intent);

        String getBankNameOrHint(Context context);

        void setBillDay(int billDay);

        void setRepayDay(int repayDay);

        void setBank(String bankName, long bankId);

        boolean isBankMissing();

        void saveCard(Context context, String cardLimitStr, String paymentStr);
    }

    interface Model {
        void saveCardDetail(Context context, ModifyData data, Response.Listener<JsonBoolean> successListener,
                            WacErrorListener errorListener);

        long getCurrentUserId();

        String getString(Context context, int res);
    }
}
