/*
 * Loads the page named by the launch intent's from_url extra into a reusable web fragment, and
 * links that page to login, payment and JavaScript signals from the rest of the SDK. Broadcasts
 * registered in onCreate trigger reload, go-back and JavaScript calls, and onDestroy removes them
 * along with the EventBus subscription. Fund buy and redeem results are tracked, and a failed one
 * closes the page. After a pay-success page has loaded, finish() broadcasts pay_success and waits
 * a second before closing. Static timing fields shared by all instances mark the session inactive
 * after more than a minute in the background, so the next resume runs the verifier.
 */
package com.jalvotra.financessdk.app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalvotra.financessdk.FinanceResources;
import com.jalvotra.financessdk.FinanceSdk;
import com.jalvotra.financessdk.app.fragment.FinanceWebFragment;
import com.jalvotra.financessdk.broadcast.BroadcastHelper;
import com.jalvotra.financessdk.callback.WebHostCallback;
import com.jalvotra.financessdk.event.ChangePwdEvent;
import com.jalvotra.financessdk.event.TipMessage;
import com.jalvotra.financessdk.utils.Logger;
import com.jalvotra.financessdk.utils.SdkUtils;
import com.lanrovan.lib.navigation.Navigator;
import com.lanrovan.wacwebview.R;
import com.lanrovan.wacwebview.WvWebViewActivity;
import com.lanrovan.wacwebview.WvWebViewFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WebBaseActivity extends WvWebViewActivity implements WebHostCallback {

    public static final String TOKEN_FAILURE = "token_failure";
    public static final String NEED_RELOGIN = "relogin";
    public static final String NOT_USE_WEB_TITLE = "not_use_web_title";
    public static final String CLOSE_URL = "lanrovan://close";

    private static final String TAG = WebBaseActivity.class.getSimpleName();
    /**
     * Delay in milliseconds between broadcasting pay_success and actually closing in finish().
     */
    private static final long GO_BACK_PROCESS_TIME = 1000L;

    public static final int RC_FUND_BUY = 101;
    public static final int RC_FUND_REDEEM = 102;
    public static final int RC_PERSON_INFO_AUTH = 105;
    public static final String PAY_SUCCESS_URL_FLAG = "/finance/h5/pay-ret.action";

    /**
     * One minute in milliseconds; a background stay longer than this ends the session.
     */
    public static final int EXIT_DURATION_TIME = 1 * 60 * 1000;
    /**
     * Time in milliseconds of the last move to the background, shared by all instances; 0 means no
     * pending idle check.
     */
    private static long sLastExitTime;
    /**
     * Set in onStop when the app leaves the foreground and cleared by the next onResume, so the
     * idle check runs once per return.
     */
    public static boolean mIsBack = true;

    /**
     * Set when a login page loads (onLoadLoginUrl) and cleared by the login_success and
     * login_failure broadcasts.
     */
    protected boolean mLoginStatus;

    /**
     * Set when the pay-success page loads; it sends finish() down the delayed, broadcasting path.
     */
    protected boolean mSendGoBackAction;
    /**
     * When true, titles reported by the page do not replace a non-empty activity title.
     */
    protected boolean mNotUseWebTitle;

    /**
     * The extras are written under the same keys that onCreate and the base class read back.
     */
    public static Intent generateIntent(Context context, String url, String title, boolean notUseWebTitle) {
        Intent intent = new Intent(context, WebBaseActivity.class);
        intent.putExtra("from_url", url);
        intent.putExtra(NOT_USE_WEB_TITLE, notUseWebTitle);
        intent.putExtra("title",title);
        return intent;
    }

    private FinanceWebFragment mWebFragment;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBroadcastActions(context, intent);
        }
    };

    /**
     * Handles the four registered actions. login_success reloads the page unless its need_reload
     * extra is false, and pay_success steps the web view back. load_js_function calls the named
     * function on the top window with the SDK's callback argument: for function f, it loads
     * javascript:try{window.top.f('arg')}catch(e){}, and the try/catch keeps a missing function
     * from raising a script error.
     */
    private void handleBroadcastActions(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("login_success".equals(action)) {
                mLoginStatus = false;
                if (intent.getBooleanExtra("need_reload", true)) {
                    webReload();
                }

            } else if ("login_failure".equals(action)) {
                mLoginStatus = false;
            } else if ("pay_success".equals(action)) {
                webGoBack();
            } else if ("load_js_function".equals(action)) {
                String function = intent.getStringExtra("js_function");
                String redirectUrl = "javascript:try{window.top." + function + "('"
                        + SdkUtils.getJsCallbackArgument() + "')}catch(e){}";
                // The web view may not exist yet, in which case the call is skipped.
                if (getWebView() != null) {
                    getWebView().loadUrl(redirectUrl);
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNotUseWebTitle = getIntent().getBooleanExtra(NOT_USE_WEB_TITLE, false);
        Logger.log(TAG, "load url: " + mOriginUrl);
        // These actions must match the ones handled in handleBroadcastActions; this registration
        // and the EventBus one are both undone in onDestroy.
        BroadcastHelper.register(this, mReceiver, "login_success",
                "login_failure", "pay_success",
                "load_js_function");
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Swaps the library's custom-title layout for the SDK's own; any other layout passes
        // through unchanged.
        if (layoutResID == FinanceResources.ResLayout.wv_custom_title) {
            layoutResID = FinanceResources.ResLayout.fin_sdk_wv_custom_title;
        }
        super.setContentView(layoutResID);
    }

    @Override
    protected void setCustomTitle(CharSequence title) {
        // The page title is applied unless web titles are disabled and the activity already has a
        // non-empty title.
        if (!mNotUseWebTitle || TextUtils.isEmpty(getTitle())) {
            super.setCustomTitle(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        final boolean isSuccessful = resultCode == Activity.RESULT_OK;
        // When handleSmResult returns false, only RC_PERSON_INFO_AUTH acts here, reloading the
        // page whatever the result code.
        if (!handleSmResult(isSuccessful, requestCode)) {
            switch (requestCode) {
                case RC_PERSON_INFO_AUTH:
                    webReload();
                    break;

            }
        }

    }

    @Override
    protected void onDestroy() {
        BroadcastHelper.unregister(WebBaseActivity.this, mReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this when a ChangePwdEvent is posted; it navigates to the home route with a
     * password-expired tip message.
     */
    public void onEvent(ChangePwdEvent changePwdEvent) {
        Navigator.navigate(this, "wacaifinance://home?index=3", new TipMessage(getString(FinanceResources.ResString.fin_sdk_pwd_outOfDate)));
    }

    private void webReload() {

        if (mWebFragment != null) {
            mWebFragment.reload();
        }
    }

    private void webGoBack() {

        if (mWebFragment != null) {
            mWebFragment.goBack();
        }
    }

    private void handleShareResult(boolean isSuccessful) {

        String status = isSuccessful ? "1" : "0";
        getWebView().loadUrl("javascript:wacClient_callback({status:" + status + "});");
    }

    /**
     * Records buy and redeem results with statistics under a numeric and a named event, with
     * status "1" for RESULT_OK and "0" otherwise. It returns true only after a failed buy or
     * redeem, once the activity is finishing, so the caller does nothing more; every other case
     * returns false.
     */
    private boolean handleSmResult(boolean isSuccessful, int requestCode) {
        String sStatue = isSuccessful ? "1" : "0";
        if (requestCode == RC_FUND_BUY) {
            FinanceSdk.getStatistics().trackEvent(5486, sStatue);
            FinanceSdk.getStatistics().trackNamedEvent("btn_fund_buy_result", SdkUtils.buildStatusParams(sStatue));
        } else if (requestCode == RC_FUND_REDEEM) {
            FinanceSdk.getStatistics().trackEvent(5489, sStatue);
            FinanceSdk.getStatistics().trackNamedEvent("btn_fund_reedem_result", SdkUtils.buildStatusParams(sStatue));
        }

        if (!isSuccessful && (requestCode == RC_FUND_BUY || requestCode == RC_FUND_REDEEM)) {
            finish();
            return true;

        }
        return false;
    }

    @Override
    protected WvWebViewFragment installWebViewFragment() {
        // Reuses a web fragment already held under TAG, for example after re-creation, or else
        // creates one for mOriginUrl. Either way, it is placed in the wv_content container and
        // kept in mWebFragment, which webReload and webGoBack use.
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);

        if (f != null && f instanceof FinanceWebFragment) {
            mWebFragment = (FinanceWebFragment) f;
        } else {
            mWebFragment = FinanceWebFragment.newInstance(mOriginUrl);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(FinanceResources.ResId.wv_content, mWebFragment, TAG);

        ft.commit();

        return mWebFragment;
    }

    @Override
    public void setActionBarStyle(String style) {
        // The requested style is ignored: the bar is always white, with black main and sub titles.
        super.setActionBarStyle("white");
        TextView wv_titleMain = (TextView) findViewById(R.id.wv_titleMain);
        wv_titleMain.setTextColor(Color.parseColor("#000000"));
        TextView wv_titleSub = (TextView) findViewById(R.id.wv_titleSub);
        wv_titleSub.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onLoadLoginUrl() {
        mLoginStatus = true;
    }

    @Override
    public void onLoadPaySuccessUrl() {
        mSendGoBackAction = true;
    }

    @Override
    public void finish() {
        // The receiver is unregistered before pay_success is sent, so this activity does not act
        // on its own broadcast. The loading view covers the one-second wait before the real
        // finish.
        if (mSendGoBackAction && getWebView() != null && mWebFragment != null) {

            mWebFragment.showLoading();
            BroadcastHelper.unregister(WebBaseActivity.this, mReceiver);
            BroadcastHelper.send(this, "pay_success");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebFragment.hideLoading();
                    WebBaseActivity.super.finish();
                }
            }, GO_BACK_PROCESS_TIME);
        } else {
            super.finish();
        }
    }


    @Override
    protected void onResume() {
        // Runs only on the first resume after a background stay. For example, leaving at t and
        // returning at t+90000 ms exceeds 60000, so the session is marked inactive; Math.abs also
        // catches a clock that moved backwards.
        if (mIsBack) {
            mIsBack = false;
            if (sLastExitTime > 0 && (Math.abs(sLastExitTime - System.currentTimeMillis()) > EXIT_DURATION_TIME)) {
                sLastExitTime = 0;
                FinanceSdk.setSessionActive(false);
            }
        }

        // While the session is inactive and verification is enabled, the verifier runs on every
        // resume, before super.onResume.
        if (!FinanceSdk.isSessionActive() && FinanceSdk.isVerifyEnabled()) {
            FinanceSdk.getVerifier().verify(this);
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a stop while the package has no foreground process counts as leaving the app;
        // switching between its own activities does not.
        if (!isAppOnForeground()) {
            mIsBack = true;
            sLastExitTime = System.currentTimeMillis();
        }
    }

    /**
     * Searches the running processes for one named after the package with foreground importance; a
     * null list counts as background.
     */
    private boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Resets the configuration to defaults on every call, so user settings such as font scale
        // are not applied to this activity's resources.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
