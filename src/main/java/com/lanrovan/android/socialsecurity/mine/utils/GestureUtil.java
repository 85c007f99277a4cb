/*
 * Defines a routing callback that reads a JSON gesture result and navigates to the tab at index 0
 * when the result does not report success.
 */
package com.lanrovan.android.socialsecurity.mine.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.bridge.data.GestureResult;

/**
 * Holds only the unused nested SelectFirstTabCallBack; it is listed in the utils WaxDim.
 */
public class GestureUtil {

    static final class SelectFirstTabCallBack implements INeutronCallBack {
        Activity activity;

        @Override
        public void onDone(String result) {
            GestureResult res = (new Gson().fromJson(result, GestureResult.class));
            // Gson gives null for a null or empty result; that case, or any resultState other than
            // 1, navigates to select-tab with index 0. For example, resultState 0 navigates and
            // resultState 1 does nothing.
            if (res == null || res.resultState != 1) {
                NeutronProviders.get(activity)
                        .navigate("nt://sdk-warehouse/select-tab?index=" + 0, activity, null);
            }
        }

        @Override
        public void onError(NeutronError error) {

        }
    }
}
