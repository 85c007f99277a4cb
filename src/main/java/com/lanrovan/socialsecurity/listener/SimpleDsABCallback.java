/*
 * Implements DsABCallback with empty success and failure handlers, so both results are ignored
 * unless a subclass overrides them.
 */
package com.lanrovan.socialsecurity.listener;

import com.lanrovan.android.ccmmiddleware.abilities.DsABCallback;

import org.json.JSONObject;

public class SimpleDsABCallback implements DsABCallback {

    @Override
    public void onSuccess(JSONObject jsonObject) {
    }

    @Override
    public void onFail(String msg) {
    }
}
