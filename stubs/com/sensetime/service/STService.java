package com.sensetime.service;

import android.content.Context;

/** Stand-in for the SenseTime licence service (com.sensetime.service, served by no registry): there is no SDK to activate. */
public class STService {
    private static final STService INSTANCE = new STService();

    public static STService getInstance(Context context) {
        return INSTANCE;
    }

    public void activateInBackground(String apiId, String apiSecret) {
    }
}
