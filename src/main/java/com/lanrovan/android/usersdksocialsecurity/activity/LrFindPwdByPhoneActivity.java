/*
 * Collects a phone number, requests a verification code for it, and hands off to
 * LrVerifyPhoneActivity to finish password recovery. The request locks the form through
 * updateUI(true). Success opens the verify screen; a business error that carries tips opens a
 * GraphicVerifyPopupDialog instead; any other error unlocks the form. The dialog's outcome arrives
 * in onDismiss, which either continues as on success or unlocks the form, and a RESULT_OK from the
 * verify screen is passed up before this screen finishes.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrBusinessError;
import com.lanrovan.android.usersdksocialsecurity.network.LrDefErrorListener;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.android.usersdksocialsecurity.utils.StrUtils;
import com.lanrovan.android.usersdksocialsecurity.widget.GraphicVerifyPopupDialog;
import com.lanrovan.android.usersdksocialsecurity.widget.IPopWindowDismissListener;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

@PageName(value = "LrFindPwdByPhoneActivity")
public class LrFindPwdByPhoneActivity extends LrBaseActivity implements IPopWindowDismissListener {

    private static final int  RC_VERIFY_PHONE = 100;

    private ImageView         mIvClear;
    private EditText          mEtPhone;
    private TextView          mTvGetValidateCode;

    /**
     * Created on the first error that carries tips and reused for later ones.
     */
    private GraphicVerifyPopupDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_find_pwd_by_phone);
        initUI();
    }

    private void initUI() {
        mIvClear = (ImageView) findViewById(R.id.ivClear);
        mIvClear.setVisibility(View.INVISIBLE);
        mIvClear.setOnClickListener(this);

        mEtPhone = (EditText) findViewById(R.id.etPhone);
        mEtPhone.addTextChangedListener(new ClearPhoneTextWatcher());
        mTvGetValidateCode = (TextView) findViewById(R.id.tvGetValidateCode);
        mTvGetValidateCode.setOnClickListener(this);
        mTvGetValidateCode.setEnabled(false);
    }

    /**
     * Besides enabling or disabling the field and button, this switches the button text between
     * the waiting label and the get-code label. The clear icon is only ever hidden here, never
     * shown.
     */
    private void updateUI(boolean sendingCode) {
        mEtPhone.setEnabled(!sendingCode);
        mTvGetValidateCode.setEnabled(!sendingCode);
        mTvGetValidateCode.setText(sendingCode?R.string.lr_waiting:R.string.lr_get_validate_code);
        if (sendingCode) {
            mIvClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.tvGetValidateCode == vId) {
            doGetVerCode();
        }else if(R.id.ivClear == vId) {
            v.setVisibility(View.INVISIBLE);
            mEtPhone.getText().clear();
        }else {
            super.onClick(v);
        }
    }

    private void doGetVerCode() {
        // Spaces are stripped because the formatting watcher may insert them; for example, a field
        // showing "123 4567" is sent as "1234567".
        final String phoneNum = mEtPhone.getText().toString().replaceAll(" ", "");
        // An invalid number only gets a toast; nothing is sent and the form stays editable.
        if (!StrUtils.isValidatePhoneNum(phoneNum)) {
            LrApplication.toast(R.string.lr_invalid_phonenum);
        }else {
            LrRemoteClient.getVerCodeCube(true, null, phoneNum, null, new Response.Listener<LrResponse>() {
                @Override
                public void onResponse(LrResponse response) {
                    if (!isFinishing()) {
                        LrApplication.toast(R.string.lr_validateCode_send_success);
                        Intent tIntent = new Intent(LrFindPwdByPhoneActivity.this, LrVerifyPhoneActivity.class);
                        // The verify screen gets the stripped number and the isFindPwd extra set
                        // to true.
                        tIntent.putExtra("extra-key-phoneNum", phoneNum);
                        tIntent.putExtra("extra-key-isFindPwd", true);
                        startActivityForResult(tIntent, RC_VERIFY_PHONE);
                    }
                }
            }, new LrDefErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    if (!isFinishing()) {
                        //判断是否需要验证图片
                        VolleyError volleyError = error.getVolleyError();
                        // Only an LrBusinessError with non-empty tips goes to the dialog, and the
                        // early return below leaves the form locked while the dialog is open.
                        // Every other error is shown as a toast and unlocks the form.
                        if (volleyError != null && volleyError instanceof LrBusinessError){
                            String tips = ((LrBusinessError) volleyError).getTips();
                            if (!TextUtils.isEmpty(tips)){
                                if (mDialog == null) {
                                    mDialog = new GraphicVerifyPopupDialog(LrFindPwdByPhoneActivity.this, LrFindPwdByPhoneActivity.this);
                                }
                                // The dialog is anchored on the window's decor view and given the
                                // tips and the stripped number.
                                mDialog.onReceiveTips(getWindow().getDecorView(), tips, phoneNum);
                                return;
                            }
                        }

                        toastError(error);
                        updateUI(false);
                    }
                }
            });
            updateUI(true);
        }
    }

    private class ClearPhoneTextWatcher extends PhoneNumberFormattingTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Calling super first lets the platform formatter run before the clear icon and button
            // are updated.
            super.onTextChanged(s, start, before, count);
            String phone = StrUtils.safeTrmToStr(s);
            mIvClear.setVisibility(!TextUtils.isEmpty(phone)?View.VISIBLE:View.INVISIBLE);
            // Enablement uses the trimmed text, so a field holding only spaces keeps the button
            // disabled.
            mTvGetValidateCode.setEnabled(!TextUtils.isEmpty(mEtPhone.getText().toString().trim()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RC_VERIFY_PHONE == requestCode) {
            if (RESULT_OK == resultCode) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                updateUI(false);
            }
        }
    }

    @Override
    public void onDismiss(boolean succ) {
        if (!isFinishing()) {
            if (succ) {
                LrApplication.toast(R.string.lr_validateCode_send_success);
                Intent tIntent = new Intent(LrFindPwdByPhoneActivity.this, LrVerifyPhoneActivity.class);
                String phoneNum = mEtPhone.getText().toString().replaceAll(" ", "");
                tIntent.putExtra("extra-key-phoneNum", phoneNum);
                tIntent.putExtra("extra-key-isFindPwd", true);
                startActivityForResult(tIntent, RC_VERIFY_PHONE);
            }else{
                updateUI(succ);
            }
        }
    }
}
