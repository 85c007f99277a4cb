/*
 * Collects an email address and asks the server to start password recovery for it. A text watcher
 * keeps the clear icon and the confirm button in step with the field. Confirming validates the
 * address, calls LrRemoteClient.findPwdByEmail and locks the form through updateUI(true). Success
 * opens LrEmailVerifySucActivity, whose RESULT_OK is passed up before this screen finishes; an
 * error or any other result from that screen unlocks the form.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrDefErrorListener;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.android.usersdksocialsecurity.utils.StrUtils;
import com.lanrovan.android.usersdksocialsecurity.widget.SimpleTextWatcher;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

@PageName(value = "LrFindPwdByEmailActivity")
public class LrFindPwdByEmailActivity extends LrBaseActivity {

    private static final int RC_VERIFY_EMAIL             = 100;

    private ImageView        mIvClear;
    private EditText         mEtEmail;
    private TextView         mConfirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_find_pwd_by_email);
        initUI();
    }

    private void initUI() {
        mConfirmBtn = (TextView) findViewById(R.id.tvConfirmBtn);
        // The button starts disabled because the field starts empty; the watcher enables it once
        // the field holds non-blank text.
        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setOnClickListener(this);
        mIvClear = (ImageView) findViewById(R.id.ivClear);
        mIvClear.setVisibility(View.INVISIBLE);
        mIvClear.setOnClickListener(this);

        mEtEmail = (EditText) findViewById(R.id.etEmail);
        mEtEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = StrUtils.safeTrmToStr(s);
                mIvClear.setVisibility(!TextUtils.isEmpty(phone)?View.VISIBLE:View.INVISIBLE);
                // The button follows the trimmed text, so a field holding only spaces keeps it
                // disabled.
                mConfirmBtn.setEnabled(!TextUtils.isEmpty(mEtEmail.getText().toString().trim()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.tvConfirmBtn == vId) {
            doFindPwdByEmail();
        } else if(R.id.ivClear == vId) {
            v.setVisibility(View.INVISIBLE);
            mEtEmail.getText().clear();
        }else {
            super.onClick(v);
        }
    }

    /**
     * While sending, the field and button are disabled and the clear icon is hidden. Passing false
     * re-enables both but leaves the icon hidden until the text changes again.
     */
    private void updateUI(boolean sendingCode) {
        mEtEmail.setEnabled(!sendingCode);
        mConfirmBtn.setEnabled(!sendingCode);
        if (sendingCode) {
            mIvClear.setVisibility(View.INVISIBLE);
        }
    }

    private void doFindPwdByEmail() {
        final String email = mEtEmail.getText().toString();
        // An address that fails StrUtils.isValidEmail only gets a toast; no request is made and
        // the form stays editable.
        if (!StrUtils.isValidEmail(email)) {
            LrApplication.toast(R.string.lr_invalid_email);
        } else {
            LrRemoteClient.findPwdByEmail(email, new Response.Listener<LrResponse>() {
                @Override
                public void onResponse(LrResponse response) {
                    // The isFinishing checks keep a late response from starting a screen or
                    // touching views after this activity has begun to close.
                    if (!isFinishing()) {
                        Intent tIntent = new Intent(LrFindPwdByEmailActivity.this, LrEmailVerifySucActivity.class);
                        tIntent.putExtra(LrEmailVerifySucActivity.E_K_EMAIL, email);
                        startActivityForResult(tIntent, RC_VERIFY_EMAIL);
                    }
                }
            }, new LrDefErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    if (!isFinishing()) {
                        toastError(wacError);
                        updateUI(false);
                    }
                }
            });
            // Runs right after the request is issued, so the form stays locked until a callback or
            // onActivityResult either unlocks it or closes the screen.
            updateUI(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RC_VERIFY_EMAIL == requestCode) {
            if (RESULT_OK == resultCode) {
                // The confirmation screen's RESULT_OK is forwarded so that
                // LrChooseFindPwdWayActivity also finishes.
                setResult(RESULT_OK, data);
                finish();
            } else {
                // Any other result from the confirmation screen re-enables the form for another
                // attempt.
                updateUI(false);
            }
        }
    }
}
