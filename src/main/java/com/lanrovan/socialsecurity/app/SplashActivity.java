/*
 * Shows the launch screen, then waits for the privacy agreement before starting anything else.
 * After acceptance it records consent, initialises the SDKs once, starts fetching user info, tab
 * configuration and the advert picture, and after 2000 ms opens the home activity with the push
 * extras copied over. The handler and delayRunnable fields hold that delayed jump so that
 * onDestroy can cancel it.
 */
package com.lanrovan.socialsecurity.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.lanrovan.android.agreement.AgreementDialogUtil;
import com.lanrovan.android.dj.storage.DJStorageSDK;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.socialsecurity.InitDelegate;
import com.lanrovan.socialsecurity.R;
import com.lanrovan.socialsecurity.SocialSecurityManager;
import com.lanrovan.socialsecurity.util.AdvPictureUtil;
import com.lanrovan.socialsecurity.util.ReportUtil;
import com.lanrovan.socialsecurity.util.TabBarStyleUtil;

public class SplashActivity extends FragmentActivity {

    private Handler handler = new Handler();
    private DelayDisplayRunnable delayRunnable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // Until the agreement callback runs, no SDK setup or navigation happens, and the back key
        // is ignored, so the user stays on this screen.
        AgreementDialogUtil.checkAgreement(this, () -> onAgreementAccepted());
    }

    private void onAgreementAccepted() {
        DJStorageSDK.put("ACCEPT_PRIVACY_AGREEMENT", true);

        SDKManager.getInstance().setPrivacyAccepted(true);
        initSdk();
        startDelayedDisplay();
    }

    private void initSdk() {
        // The static initialized flag keeps a second acceptance, for example from a recreated
        // activity, from running init twice.
        if (InitDelegate.initialized) {
            return;
        }

        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());
    }

    private void startDelayedDisplay() {
        initTrackingAndTabs();
        preloadAdvPicture();
        delayRunnable = new DelayDisplayRunnable();
        // The delay gives the tab configuration and advert fetches time to start before home reads
        // their cached results.
        handler.postDelayed(delayRunnable, 2000);
    }

    private void initTrackingAndTabs() {
        ReportUtil.reportUserInfo();
        // Outdated tab configuration is reset before the fetch, so the fresh request is not
        // skipped. The null argument means no completion callback.
        TabBarStyleUtil.resetOutdatedTabConfig();
        TabBarStyleUtil.getInstance(this).fetchTabBarConfig(null);
    }

    private void preloadAdvPicture() {
        AdvPictureUtil.getInstance(getApplication()).fetchPicture();
    }

    class DelayDisplayRunnable implements Runnable {
        @Override
        public void run() {
            jumpToHome();
        }
    }

    private void jumpToHome() {
        Intent intent = new Intent(this, SocialSecurityHomeActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing home instance, which then receives
        // these extras through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Intent getIntent = getIntent();
        // The four push extras are copied one by one. A field missing from this intent arrives at
        // home as null, or false for the flag.
        if (getIntent != null) {
            intent.putExtra("PUSH_TITLE", getIntent.getStringExtra("PUSH_TITLE"));
            intent.putExtra("PUSH_URL", getIntent.getStringExtra("PUSH_URL"));
            intent.putExtra("PUSH_UUID", getIntent.getStringExtra("PUSH_UUID"));
            intent.putExtra("IS_FROM_SERVICE", getIntent.getBooleanExtra("IS_FROM_SERVICE", false));
        }

        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing all callbacks cancels a pending jump, so home is not opened after this
            // screen is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        delayRunnable = null;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        super.finish();
        // The zero transition is also applied here, so any finish, including the one in
        // jumpToHome, closes without animation.
        overridePendingTransition(0, 0);
    }
}
