/*
 * Lets the user enter the verification code sent to the phone number passed in E_K_PHONE, then
 * hands off to LrSetPwdActivity to set a password. onCreate starts a one-minute TimeCounter that
 * keeps the retry button disabled and shows the remaining seconds. Resending restarts the
 * countdown and calls LrRemoteClient.getVerCodeCube. A resend failure carrying tips opens a
 * GraphicVerifyPopupDialog, which reports back through onDismiss to restart the countdown or
 * release the retry button. Verifying locks the input through updateVerifyUI while
 * LrRemoteClient.verifyCode runs, and the password screen's result decides whether this screen
 * finishes with RESULT_OK or unlocks the input again.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;
import com.lanrovan.android.usersdksocialsecurity.model.LrVerifyCodeResp;
import com.lanrovan.android.usersdksocialsecurity.network.LrBusinessError;
import com.lanrovan.android.usersdksocialsecurity.network.LrDefErrorListener;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.android.usersdksocialsecurity.utils.StrUtils;
import com.lanrovan.android.usersdksocialsecurity.widget.GraphicVerifyPopupDialog;
import com.lanrovan.android.usersdksocialsecurity.widget.IPopWindowDismissListener;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * @description 验证码校验页面
 */

@PageName(value = "LrVerifyPhoneActivity")
public class LrVerifyPhoneActivity extends LrBaseActivity  implements IPopWindowDismissListener{

    public final static String E_K_PHONE = "extra-key-phoneNum";
    /**
     * COUNT_DOWN_MAX is 60,000 ms, so each wait before a resend lasts one minute; RC_SET_PWD
     * identifies the password-screen result in onActivityResult.
     */
    private final static int COUNT_DOWN_MAX = 60 * 1000, RC_SET_PWD = 100;

    private TextView mBtnVerify;
    private TextView mEdtVerifyCode;
    private TextView mTvPhoneNumber;
    private TimeCounter mTimeCounter;
    private TextView mBtnRetry = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_verify_phone);

        mBtnVerify = (TextView) findViewById(R.id.tvVerifyBtn);
        mBtnVerify.setOnClickListener(this);
        // Stays disabled until VerifyTextWatcher sees non-blank input.
        mBtnVerify.setEnabled(false);

        mEdtVerifyCode = (TextView) findViewById(R.id.etVerifyCode);
        mEdtVerifyCode.addTextChangedListener(new VerifyTextWatcher());

        mTvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNum);
        String phoneNum = getIntent().getStringExtra(E_K_PHONE);
        // Only the displayed text is formatted; both requests strip spaces from it again, while
        // the password screen gets the raw Intent extra.
        phoneNum = StrUtils.formatPhoneNum(phoneNum);
        mTvPhoneNumber.setText(phoneNum);

        mBtnRetry = (TextView) findViewById(R.id.tvRetryBtn);
        mBtnRetry.setOnClickListener(this);

        // Retry starts disabled; only TimeCounter.onFinish, a resend error without tips, or
        // onDismiss(false) enables it again.
        mTimeCounter = new TimeCounter(COUNT_DOWN_MAX, 1000);
        mTimeCounter.start();
        mBtnRetry.setEnabled(false);

    }

    /**
     * true disables the verify button and code field and shows the validating label; false
     * restores both. It is called with true after each verify request is issued, and with false on
     * a request error or a non-OK password-screen result.
     */
    private void updateVerifyUI(boolean isVerifying) {
        mBtnVerify.setEnabled(!isVerifying);
        mBtnVerify.setText(isVerifying ? R.string.lr_validating
                : R.string.lr_verify);
        mEdtVerifyCode.setEnabled(!isVerifying);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tvRetryBtn)
            doReSendVerifyCode(v);
        else if (vId == R.id.tvVerifyBtn)
            doVerifyCode();
        else
            super.onClick(v);
    }

    /**
     * 重新发送验证码给服务器
     */
    public void doReSendVerifyCode(final View view) {
        // Cancel before start so the one-minute wait begins anew even while the previous countdown
        // is still running.
        mTimeCounter.cancel();
        mTimeCounter.start();
        view.setEnabled(false);

        String phoneNum = mTvPhoneNumber.getText().toString().replaceAll(" ", "");
        // Final copy for the anonymous error listener, which hands the number to the dialog.
        final String finalPhoneNum = phoneNum;
        LrRemoteClient.getVerCodeCube(isFindPwd(), null, phoneNum,
                null, new Response.Listener<LrResponse>() {
                    @Override
                    public void onResponse(LrResponse resp) {
                        if (!isFinishing())
                            LrApplication.toast(R.string.lr_validateCode_send_success);
                    }
                }, new LrDefErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacErr) {
                        if (!isFinishing()) {
                            VolleyError err = wacErr.getVolleyError();
                            // Only an LrBusinessError with non-empty tips opens the graphic
                            // verification dialog. The early return leaves the retry button
                            // disabled until onDismiss decides. Any other error shows a toast and
                            // re-enables the button at once.
                            if (null != err && err instanceof LrBusinessError) {
                                String tips = ((LrBusinessError) err).getTips();
                                if (!TextUtils.isEmpty(tips)) {
                                    // Created on the first such error and reused afterwards;
                                    // onDestroy finishes it.
                                    if (null == mDialog)
                                        mDialog = new GraphicVerifyPopupDialog(LrVerifyPhoneActivity.this,LrVerifyPhoneActivity.this);
                                    mDialog.onReceiveTips(getWindow().getDecorView(),tips,finalPhoneNum);
                                    return;
                                }
                            }
                            toastError(wacErr);
                            view.setEnabled(true);
                        }
                    }
                });
    }


    public void doVerifyCode() {
        String verifyCode = StrUtils.safeTrmToStr(mEdtVerifyCode.getText()
                .toString());
        // An invalid code shows a toast and sends no request, so the UI is never locked.
        if (!StrUtils.isValidateVerifyCode(verifyCode)) {
            LrApplication.toast(R.string.lr_validateCode_invalid);
            return;
        }

        String phoneNum = mTvPhoneNumber.getText().toString()
                .replaceAll(" ", "");

        LrRemoteClient.verifyCode(isFindPwd(), phoneNum, verifyCode,
                new Response.Listener<LrVerifyCodeResp>() {
                    @Override
                    public void onResponse(LrVerifyCodeResp resp) {
                        if (!isFinishing()) {
                            final Intent intent = new Intent(
                                    LrVerifyPhoneActivity.this,
                                    LrSetPwdActivity.class);
                            intent.putExtra("extra-key-tips", resp.tips);
                            // Reads the original extra (the same key as E_K_PHONE), not the
                            // formatted text shown on screen.
                            intent.putExtra("extra-key-mob", getIntent()
                                    .getStringExtra("extra-key-phoneNum"));
                            intent.putExtra("extra-key-isFindPwd",
                                    isFindPwd());
                            startActivityForResult(intent, RC_SET_PWD);
                            overridePendingTransition(R.anim.lr_open_enter,
                                    R.anim.lr_open_exit);
                        }
                    }
                }, new LrDefErrorListener() {
                    @Override
                    public void onErrorResponse(WacError volleyError) {
                        if (!isFinishing()) {
                            toastError(volleyError);
                            updateVerifyUI(false);
                        }
                    }
                });

        // Runs right after the request is issued, so the field and button lock while the response
        // is pending. Success leaves them locked until onActivityResult.
        updateVerifyUI(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RC_SET_PWD == requestCode) {
            // On success the password screen's data is forwarded to this screen's caller and this
            // screen closes; any other result unlocks verification so the user can try again.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                updateVerifyUI(false);
            }
        }
    }

    private GraphicVerifyPopupDialog mDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops onTick and onFinish from touching views after destruction.
        if (null != mTimeCounter) {
            mTimeCounter.cancel();
            mTimeCounter = null;
        }

        if (null != mDialog){
            mDialog.finish();
        }
    }


    @Override
    public void onDismiss(boolean success) {
        // success true restarts the full countdown with retry disabled; false cancels the
        // countdown and leaves retry enabled immediately.
        mBtnRetry.setEnabled(!success);
        if (null != mTimeCounter && !success){
            mTimeCounter.cancel();
        }else if (success && null != mTimeCounter){
            mTimeCounter.cancel();
            mTimeCounter.start();
        }

    }

    @Override
    public void finish() {
        // Every finish, including the one after a successful password result, plays the closing
        // animation.
        super.finish();
        overridePendingTransition(R.anim.lr_close_enter, R.anim.lr_close_exit);
    }

    private class VerifyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only input counts as empty and keeps verify disabled.
            mBtnVerify.setEnabled(!TextUtils.isEmpty(mEdtVerifyCode.getText().toString().trim()));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    protected class TimeCounter extends CountDownTimer {

        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: with 45,300 ms remaining, R.string.lr_retry is
            // formatted with "45".
            mBtnRetry.setText(String.format(getString(R.string.lr_retry),
                    String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Restores the plain retry label and lets the user request a new code.
            mBtnRetry.setEnabled(true);
            mBtnRetry.setText(R.string.lr_retry_str);
        }
    }

}
