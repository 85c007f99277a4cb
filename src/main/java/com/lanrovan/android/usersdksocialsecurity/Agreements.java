package com.lanrovan.android.usersdksocialsecurity;

import com.android.volley.Response;
import com.lanrovan.android.usersdksocialsecurity.model.LrAgreementResp;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * The agreement the user is asked to accept, fetched once from the user center and kept for the
 * agreement routes.
 */
public final class Agreements {

    private static LrAgreementResp sAgreement;

    private Agreements() {
    }

    /**
     * Fetches the agreement, so that it is at hand before the privacy consent is given.
     */
    public static void init() {
        get(null, null);
    }

    /**
     * Answers the kept agreement at once, or fetches it when none is kept yet.
     */
    public static void get(final Response.Listener<LrAgreementResp> listener, final WacErrorListener errorListener) {
        if (sAgreement != null) {
            if (listener != null) {
                listener.onResponse(sAgreement);
            }
            return;
        }
        LrRemoteClient.getAgreement(new Response.Listener<LrAgreementResp>() {
            @Override
            public void onResponse(LrAgreementResp response) {
                sAgreement = response;
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        });
    }
}
