package com.lanrovan.android.sdkmanuallogin.view;

import com.android.volley.Response;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonBoolean;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonString;
import com.lanrovan.android.sdkmanuallogin.entity.SmlModifyData;
import com.lanrovan.android.sdkmanuallogin.remote.SmlRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Timer;

/**
 * The card API behind the manual card page, and the timer of its pending bank lookup.
 */
public class SmlManualCardDetailModelImpl {

    private Timer timer = new Timer();

    public void requestModify(SmlModifyData data, Response.Listener<SmlJsonBoolean> listener, WacErrorListener errorListener) {
        SmlRemoteClient.addManualBill(data, listener, errorListener);
    }

    public void requestSubmit(SmlModifyData data, Response.Listener<SmlJsonBoolean> listener, WacErrorListener errorListener) {
        SmlRemoteClient.modifyManualBill(data, listener, errorListener);
    }

    public void requestLookup(String cardNo, Response.Listener<SmlJsonString> listener, WacErrorListener errorListener) {
        SmlRemoteClient.searchBankByCardNo(cardNo, listener, errorListener);
    }

    /** Cancels the pending lookup; getTimer then gives a new timer. */
    public void cancelTimer() {
        timer.cancel();
        timer = new Timer();
    }

    public Timer getTimer() {
        return timer;
    }
}
