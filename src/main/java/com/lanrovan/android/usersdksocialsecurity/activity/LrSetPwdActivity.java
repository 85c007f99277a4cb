/*
 * Sets a password at the end of either registration or password reset, with the mode chosen by
 * isFindPwd. The password is validated on tap and sent as an MD5 hash together with the tips and
 * mobile extras, and input is locked while the request runs. Registration returns the resulting
 * account list to the caller under "extra-key-accounts"; reset returns only RESULT_OK.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.model.LrLoginResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrDefErrorListener;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.android.usersdksocialsecurity.utils.LrMD5Utls;
import com.lanrovan.android.usersdksocialsecurity.utils.StrUtils;
import com.lanrovan.android.usersdksocialsecurity.widget.SimpleTextWatcher;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

@PageName(value = "LrSetPwdActivity")
public class LrSetPwdActivity extends LrBaseActivity {

	private EditText mEdtPwd;
    private TextView mBtnRegister;
	private boolean mIsFindPwd;

	/**
	 * Extra keys for the mobile number and the server tips, which both requests send along with
	 * the hashed password.
	 */
	public static final String E_K_MOB = "extra-key-mob";
	public static final String E_K_TIPS = "extra-key-tips";
	// 密码可视
	private ImageView mIvShowPwd;
	/**
	 * false means the field is masked; doPwdChange flips it after each switch.
	 */
	private boolean showPwd = false;

	@Override
	protected void beforeSetContentView() {
		super.beforeSetContentView();
		// Read before the layout is set so the reset title is already in place; onClick asks
		// isFindPwd again instead of using this field.
		mIsFindPwd = isFindPwd();
		if (mIsFindPwd) {
			setTitle(R.string.lr_reset_pwd);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lr_act_setpwd);

		mIvShowPwd = (ImageView) findViewById(R.id.iv_show_pwd);
		mIvShowPwd.setOnClickListener(this);
		mEdtPwd = (EditText) findViewById(R.id.lr_edt_pwd);
		mEdtPwd.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only emptiness is checked here; the real format rule is applied on tap through
				// StrUtils.isValidatePwd. mBtnRegister is assigned below, which works because this
				// runs only on edits.
				mBtnRegister.setEnabled(!TextUtils.isEmpty(mEdtPwd.getText().toString().trim()));
			}
		});
		//重置密码不需要显示以及服务协议，而注册需要
		findViewById(R.id.tvSetPwdByReg).setVisibility(mIsFindPwd ? View.GONE : View.VISIBLE);

		mBtnRegister = (TextView) findViewById(R.id.lr_btn_ok);
		mBtnRegister.setOnClickListener(this);
		mBtnRegister.setEnabled(false);
	}

	/**
	 * 显示隐藏密码
	 */
	public void doPwdChange(View view) {
		// A masked field becomes plain text and the eye icon opens, and the reverse; the flag is
		// flipped after either branch.
		if (showPwd) {
			mEdtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置输入框中的内容为非明文
			view.setBackgroundResource(R.drawable.lr_ico_eyeclose);
		} else {
			mEdtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置输入框中的内容为明文
			view.setBackgroundResource(R.drawable.lr_ico_eyeopen);
		}
		// 切换后将EditText光标置于末尾
		mEdtPwd.setSelection(mEdtPwd.length());
		showPwd = !showPwd;
	}

    private void updateRegisterUI(boolean registing) {
        mEdtPwd.setEnabled(!registing);
        mBtnRegister.setEnabled(!registing);

        // The eye icon is hidden during a request, so visibility cannot be toggled while the field
        // is disabled.
        mIvShowPwd.setVisibility(registing ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_show_pwd) {
            doPwdChange(v);
        } else if(vId == R.id.lr_btn_ok) {
            // The password is used untrimmed; an invalid one only shows a toast and nothing is
            // sent.
            String pwd = mEdtPwd.getText().toString();
            if(!StrUtils.isValidatePwd(pwd)) {
                LrApplication.toast(R.string.lr_pwd_format_invalid_format);
            } else {
                if(isFindPwd()) {
                    doCompleteResetPwd(pwd);

                } else {

                    doCompleteRegister(pwd);
                }
            }
        } else {
            super.onClick(v);
        }
    }

    public void doCompleteRegister(String pwd) {
        // Arguments are tips, hashed password and mobile, in that order; only the MD5 hash of the
        // password is passed to the client.
        LrRemoteClient.register(getIntent().getStringExtra(E_K_TIPS),
                LrMD5Utls.md5(pwd),
								getIntent().getStringExtra(E_K_MOB),
                new Response.Listener<LrLoginResp>() {
                    @Override
                    public void onResponse(LrLoginResp resp) {
                        if (isFinishing()) {
                            return;
                        }
                        LrApplication.toast(R.string.lr_register_success);
                        // The account list is returned under "extra-key-accounts", the key
                        // LrRegisterActivity reads from its verification result.
                        Intent intent = new Intent().putParcelableArrayListExtra("extra-key-accounts", resp.mUserArray);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                },
                new LrDefErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        if (isFinishing()) {
                            return;
                        }
                        toastError(error);
                        updateRegisterUI(false);
                    }
                });
        // Locks the form as soon as the request is queued. Both callbacks return early if the
        // screen is finishing, and only the error path unlocks the form.
        updateRegisterUI(true);
    }

	public void doCompleteResetPwd(String pwd) {
		LrRemoteClient.resetPwd(getIntent().getStringExtra(E_K_TIPS),
				LrMD5Utls.md5(pwd),
				getIntent().getStringExtra(E_K_MOB),
				new Response.Listener<LrResponse>() {
					@Override
					public void onResponse(LrResponse resp) {
						if (isFinishing()) {
							return;
						}
						LrApplication.toast(R.string.lr_reset_pwd_success);
						// Reset returns no data, only the OK code.
						setResult(RESULT_OK);
						finish();
					}
				}, new LrDefErrorListener() {
					@Override
					public void onErrorResponse(WacError error) {
						if (isFinishing()) {
							return;
						}
						toastError(error);
						updateRegisterUI(false);
					}
				});
		updateRegisterUI(true);
	}

    //for animation
    @Override
    public void finish(){
        // Every exit plays the closing animation.
        super.finish();
        overridePendingTransition(R.anim.lr_close_enter, R.anim.lr_close_exit);
    }

}
