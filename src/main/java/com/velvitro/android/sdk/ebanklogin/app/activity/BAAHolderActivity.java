/*
 * This activity has no layout of its own; it immediately opens NbkLoginActivity and turns the way
 * that flow ends into a result on LoginManager. Before starting the login screen, it installs a
 * callback on the ParseCallbackHolder singleton. A completed login reports success and closes the
 * activity, while a cancellation closes it through the overridden finish, which reports error 601.
 */
package com.velvitro.android.sdk.ebanklogin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvitro.android.sdk.ebanklogin.LoginManager;
import com.velvitro.android.sdk.ebanklogin.ParseCallbackHolder;

public class BAAHolderActivity extends Activity{
    private LoginManager loginManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginManager=new LoginManager();
        startNbkLogin();
    }

    private void startNbkLogin() {
        // The callback is set before startActivity so that it is already in place when the login
        // screen reports back.
        ParseCallbackHolder.getInstance().setCallback(new ParseCallbackHolder.Callback() {
            @Override
            public void onComplete() {
                closeAfterLogin();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });

        Intent intent = new Intent();
        intent.setClass(this, NbkLoginActivity.class);
        try{
            // entryId is forwarded with a default of -1 when the launching intent lacks it. An
            // exception here is only printed, so the login screen still starts.
            intent.putExtra("entryId", getIntent().getLongExtra("entryId", -1));
            intent.putExtra("last_activity_key", true);
        }catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    // Closes without reporting a cancellation
    private void closeAfterLogin() {
        loginManager.notifySuccess();
        super.finish();
    }

    // Any other way of closing reports the import as cancelled
    @Override
    public void finish() {
        loginManager.notifyError(601,"您已取消网银导入");
        super.finish();
    }
}
