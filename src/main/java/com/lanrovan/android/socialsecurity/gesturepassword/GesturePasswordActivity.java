/*
 * Screen that hosts GesturePasswordView to set, close or verify a gesture lock, depending on the
 * action taken from saved state or from the launching intent. The view reports each outcome as a
 * GesturePasswordState. handleGestureState updates the texts, persists the gesture, the on/off
 * flag and the error count through GesturePasswordUtil, and reports a result code to the caller
 * through the wrapper held by GesturePasswordSdkManager. Once five failed attempts accumulate, a
 * dialog forces a re-login through the router. onDestroy clears that wrapper, so each launch must
 * install a fresh one.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.ViewUtils;

public class GesturePasswordActivity extends Activity implements View.OnClickListener {

    private TextView titleView;
    private TextView subTitleView;
    private TextView bottomAlertView;
    private GesturePasswordView gesturePasswordView;
    private GesturePasswordAction action;
    private GesturePasswordDialog dialog;
    /**
     * 1, the default, shows the back arrow and lets back finish the screen. Any other value hides
     * the arrow and blocks back. In showErrorTimes only 0 hides the dialog's cancel button, so 2
     * still shows cancel, but that cancel does not finish the screen.
     */
    private int backUp = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_passwrod);
        try {
            // Saved state wins so a recreated screen keeps its action. With neither source, action
            // stays null and the verify UI is shown.
            if (savedInstanceState != null) {
                action = (GesturePasswordAction) savedInstanceState.get(
                        "EXTRA_GESTURE_ACTION");
            } else {
                action = (GesturePasswordAction) getIntent().getSerializableExtra(
                        "EXTRA_GESTURE_ACTION");
            }
            // BACK_UP is not saved in onSaveInstanceState, so it is always read from the intent.
            backUp = getIntent().getIntExtra("BACK_UP", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initViews must run first because initData writes to the views it looks up.
        initViews();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("EXTRA_GESTURE_ACTION", action);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.Text_Title);
        subTitleView = (TextView) findViewById(R.id.Text_Sub_Title);
        bottomAlertView = (TextView) findViewById(R.id.Text_Bottom_Alert);
        gesturePasswordView = (GesturePasswordView) findViewById(R.id.GesturePasswordView);
        if (backUp == 1) {
            findViewById(R.id.Back_Arrow).setOnClickListener(this);
        } else {
            findViewById(R.id.Back_Arrow).setVisibility(View.GONE);
        }
        bottomAlertView.setOnClickListener(this);
    }

    private void initData() {
        Skyline.trackPage("gesture_page", "手势密码页", GesturePasswordUtil.toStateJson(action));

        // Seeds the view with the persisted count, so failures add up across separate openings of
        // the screen.
        gesturePasswordView.setErrorTime(GesturePasswordUtil.getVerifyErrorTimes());

        gesturePasswordView.setGesturePasswordAction(action);
        gesturePasswordView.setOnGesturePasswordFinishListener(
                new GesturePasswordView.OnGesturePasswordFinishListener() {
                    @Override
                    public void onFinish(GesturePasswordState status, String gesture, int errorTimes) {
                        handleGestureState(status, gesture, errorTimes);
                    }
                });

        // Any action other than Open or Close, including Verify, Pass and null, falls through to
        // the verify UI.
        if (GesturePasswordAction.Open.equals(action)) {
            showSetGestureUi();
        } else if (GesturePasswordAction.Close.equals(action)) {
            showCloseGestureUi();
        } else {
            showVerifyGestureUi();
        }
        // The lockout applies only to Close and Verify. A stored count of 5 or more shows the
        // re-login dialog at once, before any drawing.
        if (GesturePasswordAction.Close.equals(action) || GesturePasswordAction.Verify.equals(
                action)) {
            if (5 <= GesturePasswordUtil.getVerifyErrorTimes()) {
                showErrorTimes(5);
            }
        }
    }

    private void handleGestureState(GesturePasswordState state, String gesture, int errorTime) {
        if (GesturePasswordState.SetGestureError.equals(state)) {
            Toast toast = Toast.makeText(GesturePasswordActivity.this,
                    R.string.ss_string_four_point_alert, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (GesturePasswordState.ResetGesture.equals(state)) {
            showResetGestureUi();
        } else if (GesturePasswordState.ResetGestureSuccess.equals(state)) {
            GesturePasswordUtil.setGestureStatus(true);
            GesturePasswordUtil.setGestureString(gesture);
            GesturePasswordSdkManager.getInstance().setValidateGesture(true);
            notifyCallBack(GesturePasswordCallBack.UserVerifySuccess);
            finish();
        } else if (GesturePasswordState.ResetGestureError.equals(state)) {
            showResetGestureErrorUi();
        } else if (GesturePasswordState.VerifyGestureError.equals(state)) {
            showErrorTimes(errorTime);
            GesturePasswordUtil.setVerifyErrorTimes(errorTime);
        } else if (GesturePasswordState.VerifyGestureSuccess.equals(state)) {
            if (GesturePasswordAction.Close.equals(action)) {
                GesturePasswordUtil.setGestureStatus(false);
            } else {
                GesturePasswordSdkManager.getInstance().setValidateGesture(true);
            }
            GesturePasswordUtil.setVerifyErrorTimes(0);
            notifyCallBack(GesturePasswordCallBack.UserVerifySuccess);
            finish();
        }
    }

    private void showSetGestureUi() {
        titleView.setText(R.string.ss_string_set_gesture);
        subTitleView.setText(R.string.ss_string_four_point_alert);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_deep_gray));
        ViewUtils.show(titleView);
        ViewUtils.show(subTitleView);
        ViewUtils.hide(bottomAlertView);
    }

    private void showResetGestureUi() {
        titleView.setText(R.string.ss_string_reset_gesture);
        bottomAlertView.setText(R.string.ss_string_retry_gesture);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_deep_gray));
        ViewUtils.show(titleView);
        ViewUtils.show(bottomAlertView);
        subTitleView.setVisibility(View.INVISIBLE);
    }

    private void showResetGestureErrorUi() {
        titleView.setText(R.string.ss_string_reset_gesture_error);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_red));
        ViewUtils.show(titleView);
        ViewUtils.hide(bottomAlertView);
        subTitleView.setVisibility(View.INVISIBLE);
    }

    private void showCloseGestureUi() {
        titleView.setText(R.string.ss_string_close_gesture);
        bottomAlertView.setText(R.string.ss_string_forgot_password);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_deep_gray));
        ViewUtils.show(titleView);
        ViewUtils.show(bottomAlertView);
        subTitleView.setVisibility(View.INVISIBLE);
    }

    private void showVerifyGestureUi() {
        titleView.setText(R.string.ss_string_verify_gesture);
        bottomAlertView.setText(R.string.ss_string_forgot_password);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_deep_gray));
        ViewUtils.show(titleView);
        ViewUtils.show(bottomAlertView);
        subTitleView.setVisibility(View.INVISIBLE);
    }

    /**
     * Below the limit the title shows the attempts left: after 3 errors it shows 5 - 3 = 2. At 5
     * or more a non-cancelable dialog offers re-login, and its cancel button appears only when
     * backUp is not 0.
     */
    private void showErrorTimes(int errorTime) {
        boolean canRetry = (backUp != 0);
        if (errorTime >= 5) {
            titleView.setText(getString(R.string.ss_string_gesture_error_upper_limit, 5));
            dialog = GesturePasswordDialog.showDialogWithRetry(GesturePasswordActivity.this,
                    new GesturePasswordDialog.Promise() {
                        @Override
                        public void onRelogin() {
                            Skyline.trackEvent("click_relogin_on_gesture_page",
                                    GesturePasswordUtil.toStateJson(action));
                            reLogin();
                        }

                        @Override
                        public void onCancel() {
                            Skyline.trackEvent("click_cancel_login_on_gesture_page",
                                    GesturePasswordUtil.toStateJson(action));
                            notifyCallBack(GesturePasswordCallBack.UserVerifyCancel);
                            // Cancel is reported in every case, but the screen closes only when
                            // backUp is 1. Otherwise it stays under the dismissed dialog.
                            if (backUp == 1) {
                                finish();
                            }
                        }
                    }, canRetry);
        } else {
            titleView.setText(getString(R.string.ss_string_gesture_error_times, (
                    5 - errorTime)));
        }
        bottomAlertView.setText(R.string.ss_string_forgot_password);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_red));
        ViewUtils.show(titleView);
        ViewUtils.show(bottomAlertView);
        subTitleView.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing when no wrapper is installed, for example once onDestroy has cleared it.
     */
    private void notifyCallBack(GesturePasswordCallBack neutronCallBack) {
        GesturePasswordNeutronWrapper neutronWrapper = GesturePasswordSdkManager.getInstance()
                .getNeutronWrapper();
        if (neutronWrapper != null) {
            neutronWrapper.callBack(action, neutronCallBack);
        }
    }

    /**
     * The dialog is dismissed before finish so it does not outlive its activity's window.
     */
    private void dismissDialogAndFinish() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        finish();
    }

    /**
     * Opens the login route with notLogout=1. Only a success response turns the lock off, resets
     * the count, reports UserReLoginSuccess and closes the screen. Any other response, and any
     * error, which is only logged, leaves the dialog open.
     */
    private void reLogin() {
        NeutronProviders.of(this)
                .open("nt://sdk-user/login?notLogout=1", this, new INeutronCallBack() {
                    @Override
                    public void onDone(String s) {
                        if (GesturePasswordUtil.isSuccessResponse(s)) {
                            GesturePasswordUtil.setGestureStatus(false);
                            GesturePasswordUtil.setVerifyErrorTimes(0);
                            notifyCallBack(GesturePasswordCallBack.UserReLoginSuccess);
                            dismissDialogAndFinish();
                        }
                    }

                    @Override
                    public void onError(NeutronError neutronError) {
                        if (null != neutronError) {
                            Log.error("dj-network", "error1" + neutronError.toString());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When backUp is not 1 the screen stays open, yet UserVerifyCancel is still reported on
        // every back press.
        if (backUp == 1) {
            super.onBackPressed();
        }
        notifyCallBack(GesturePasswordCallBack.UserVerifyCancel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the wrapper stops later notifications from reaching this screen's caller.
        GesturePasswordSdkManager.getInstance().setNeutronWrapper(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrow has a listener only when backUp is 1.
        if (id == R.id.Back_Arrow) {
            notifyCallBack(GesturePasswordCallBack.UserVerifyCancel);
            finish();
        } else if (id == R.id.Text_Bottom_Alert) {
            // For Open the bottom text appears only after a first drawing, and it clears that
            // drawing and restores the set-gesture prompt.
            if (GesturePasswordAction.Open.equals(action)) {
                Skyline.trackEvent("click_repaint_on_gesture_page",
                        GesturePasswordUtil.toStateJson(action));
                if (gesturePasswordView != null) {
                    gesturePasswordView.resetGesture();
                }
                showSetGestureUi();
            } else if (GesturePasswordAction.Close.equals(action) || GesturePasswordAction.Verify.equals(
                    action)) {
                Skyline.trackEvent("click_forget_on_gesture_page",
                        GesturePasswordUtil.toStateJson(action));
                dialog = GesturePasswordDialog.showDialog(GesturePasswordActivity.this,
                        new GesturePasswordDialog.Promise() {
                            @Override
                            public void onRelogin() {
                                Skyline.trackEvent("click_relogin_on_gesture_page",
                                        GesturePasswordUtil.toStateJson(action));
                                reLogin();
                            }

                            @Override
                            public void onCancel() {
                                Skyline.trackEvent("click_cancel_login_on_gesture_page",
                                        GesturePasswordUtil.toStateJson(action));
                            }
                        });
            }
        }
    }
}
