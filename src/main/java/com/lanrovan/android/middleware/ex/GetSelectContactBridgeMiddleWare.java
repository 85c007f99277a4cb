package com.lanrovan.android.middleware.ex;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.lanrovan.wacwebview.helper.ContactUploader;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Gives pages "getSelectContact": the contact the user picks, {"name", "phone"}, handed back.
 */
public class GetSelectContactBridgeMiddleWare extends BridgeMiddleWare {

    @Override
    public String getBridgeName() {
        return "getSelectContact";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return (context, param, callback) -> {
            Activity activity = context.getHost().getAndroidContext();
            Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            RxActivityResult.on(activity).startIntent(pick).subscribe(new SimpleSubscriber<Result<Activity>>() {
                @Override
                public void onNext(Result<Activity> result) {
                    if (result.resultCode() != Activity.RESULT_OK) {
                        callback.error("cancel");
                        return;
                    }
                    ContactUploader uploader = new ContactUploader(activity);
                    uploader.setOnSelectContactCallback(callback::callback);
                    uploader.handleResult(result.data());
                }
            });
        };
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }
}
