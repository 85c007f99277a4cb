package com.lanrovan.android.sdkemaillogin.activity.contact;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

/**
 * The bound mailbox list: its screen, its presenter and the data behind it.
 */
public interface ErEmailListContract {

    interface View {
        void showToast(String text);

        void openMailBrand(String type);

        void refreshList();
    }

    interface Presenter {
        void loadEmails();

        ArrayList<ErEmail> getEmails();

        ErEmail getEmailAt(int position);

        void showToast(String text);

        void unbindEmail(Context context, ErEmail email, int index);

        /**
         * A mail type asked for by the caller opens its login at once.
         */
        void checkEmailType(String type);
    }

    interface Model {
        void requestEmailBinding(Context context, String email, Response.Listener<ErResponseStatus> responseListener,
                                 WacErrorListener errorListener);

        ArrayList<ErEmail> loadSavedEmails();

        void saveBoundEmails(String gson);
    }
}
