/*
 * Registers a user by phone number. The screen takes a number and asks the server for an SMS code,
 * then opens the verification screen; afterwards it either logs in or hands the result back to its
 * caller. Typing is formatted and capped at 11 digits, and the code button is enabled only when
 * there are enough digits and the protocol box is ticked. If a code request fails with server
 * tips, a graphic verification popup opens, and its dismissal comes back through onDismiss.
 * Results from verification and from the account chooser arrive in onActivityResult, which
 * forwards them or resolves an account through handleMultiAccount.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.LoginType;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.model.LrAccountResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrAgreementResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrLoginResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrBusinessError;
import com.lanrovan.android.usersdksocialsecurity.network.LrDefErrorListener;
import com.lanrovan.android.usersdksocialsecurity.network.LrLoginResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.android.usersdksocialsecurity.utils.LrStorageUtils;
import com.lanrovan.android.usersdksocialsecurity.utils.StrUtils;
import com.lanrovan.android.usersdksocialsecurity.widget.GraphicVerifyPopupDialog;
import com.lanrovan.android.usersdksocialsecurity.widget.IPopWindowDismissListener;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.HashMap;

@PageName(value = "LrRegisterActivity")
public class LrRegisterActivity extends LrBaseActivity implements IPopWindowDismissListener{

	/**
	 * Intent boolean extra. When it is absent, isFromLoginUI treats it as true, so this screen
	 * passes the verification result back to its caller instead of logging in itself.
	 */
	public static final String E_K_IS_FROM_LOGIN = "extra-key-is-from-login";

	private EditText mEdtPhoneNumber;
	private TextView mGetValidateCodeBtn;
	/**
	 * Request code for the verification screen; onActivityResult matches on it.
	 */
	private static final int RC_VERIFY_PHONE = 100;

	private CheckBox mCbAgreeProtocol;
	private TextView tvUseProtocol;
	/**
	 * agreeName and agreeUrl stay null until the first agreement response arrives; tapping the
	 * protocol text opens agreeUrl.
	 */
	private String agreeName;
	private String agreeUrl;

	/**
	 * Created on the first error that carries tips and reused after that, with this activity as
	 * its dismiss listener.
	 */
	private GraphicVerifyPopupDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lr_act_register);
		initUI();
	}

	private void initUI() {
		mEdtPhoneNumber = (EditText) findViewById(R.id.lr_edt_phoneNum);
		mEdtPhoneNumber.addTextChangedListener(new PhoneTextWatcher());

		mGetValidateCodeBtn = (TextView) findViewById(R.id.tvGetValidateCode);
		mGetValidateCodeBtn.setOnClickListener(this);
		mGetValidateCodeBtn.setEnabled(false);

		mCbAgreeProtocol = (CheckBox) findViewById(R.id.cbAgreeProtocol);
		mCbAgreeProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Besides the digits and the checkbox, the button label must still be the normal
				// get-code text. Ticking the box while a request is in flight, with the label
				// showing waiting, therefore does not re-enable the button.
				mGetValidateCodeBtn.setEnabled(
						!TextUtils.isEmpty(mEdtPhoneNumber.getText().toString().trim())
								&& mCbAgreeProtocol.isChecked()
								&& TextUtils.equals(mGetValidateCodeBtn.getText(), getString(R.string.lr_get_validate_code)));
			}
		});

		tvUseProtocol = (TextView) findViewById(R.id.tvUseProtocol);
		tvUseProtocol.setOnClickListener(this);
		getAgreement();
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.tvGetValidateCode) {
			// Starts a new agreement fetch but does not wait for it; the check below reads
			// whatever text the last completed fetch left in the protocol view.
			getAgreement();
			if (tvUseProtocol.getText().equals("")) {
				Toast.makeText(this, getString(R.string.lr_getAgreementFailed), Toast.LENGTH_SHORT).show();
			} else {
				doGetVerCode();
			}

		} else if (vId == R.id.tvUseProtocol) {
			JumpLink.jump(this, agreeUrl, null);
		} else {
			super.onClick(v);
		}
	}

	/**
	 * 切换UI状态
	 * @param sendingCode 是否正在获取验证码
	 */
	private void updateUI(boolean sendingCode) {
		mEdtPhoneNumber.setEnabled(!sendingCode);
		mGetValidateCodeBtn.setEnabled(!sendingCode);
		mGetValidateCodeBtn.setText(sendingCode ? R.string.lr_waiting : R.string.lr_get_validate_code);
	}

	private void doGetVerCode() {
		// Spaces inserted by the formatting watcher are removed before validating and sending,
		// e.g. "138 1234 5678" becomes "13812345678".
		final String phoneNum = mEdtPhoneNumber.getText().toString().replaceAll(" ", "");
		if (!StrUtils.isValidatePhoneNum(phoneNum)) {
			LrApplication.toast(R.string.lr_invalid_phonenum);
		} else {
			// The request is asynchronous. The updateUI(true) call after it switches to the
			// waiting state at once, and only the callbacks or onDismiss restore it.
			LrRemoteClient.getVerCodeCube(false, null, phoneNum, null, new Response.Listener<LrResponse>() {
				@Override
				public void onResponse(LrResponse resp) {
					// Callbacks can arrive after the user has left; returning here avoids starting
					// a new screen from a finishing activity.
					if (isFinishing()) {
						return;
					}
					LrApplication.toast(R.string.lr_validateCode_send_success);
					Intent intent = new Intent(LrRegisterActivity.this, LrVerifyPhoneActivity.class);
					intent.putExtra("extra-key-phoneNum", phoneNum);

					startActivityForResult(intent, RC_VERIFY_PHONE);
					overridePendingTransition(R.anim.lr_open_enter, R.anim.lr_open_exit);
				}

			}, new LrDefErrorListener() {
				@Override
				public void onErrorResponse(WacError error) {
					if (isFinishing()) {
						return;
					}
					final VolleyError volleyError = error.getVolleyError();
					// A business error with non-empty tips means the server wants a graphic check.
					// The popup gets the tips and the number, and the UI stays in the waiting
					// state until onDismiss.
					if (volleyError != null && volleyError instanceof LrBusinessError) {
						String tips = ((LrBusinessError) volleyError).getTips();
						if (!TextUtils.isEmpty(tips)) {
							if (mDialog == null) {
								mDialog = new GraphicVerifyPopupDialog(LrRegisterActivity.this, LrRegisterActivity.this);
							}
							mDialog.onReceiveTips(getWindow().getDecorView(), tips, phoneNum);
							return;
						}
					}
					// Any other failure shows the error and re-enables input.
					toastError(error);
					updateUI(false);
				}
			});
			updateUI(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case RC_VERIFY_PHONE:
				if (resultCode == RESULT_OK) {
					// Standalone use: the verification result carries an account list, which is
					// resolved into a login here. When the screen was opened from the login
					// screen, the whole result Intent is passed back unchanged.
					if (!isFromLoginUI()) {
						ArrayList<LrAccountResp> accounts = data.getParcelableArrayListExtra("extra-key-accounts");
						handleMultiAccount(accounts, LoginType.REGISTER);
					} else {
						setResult(RESULT_OK,data);
						finish();
					}
				} else {
					// A cancelled or failed verification would leave the screen in the waiting
					// state, so it is restored here.
					updateUI(false);
				}
				break;
			case LrLoginActivity.CODE_CHOOSE_ACCOUNT:
				if (resultCode == RESULT_OK && data != null) {
					LrAccountResp chosen = data.getParcelableExtra(LrChooseAccountActivity.E_K_ACCOUNT_OUTPUT);
					// The chosen account's tips and token log in again. The returned user list
					// goes back through handleMultiAccount, which finishes on a single account or
					// opens the chooser again for several.
					LrRemoteClient.loginByChooseAccount(chosen.tips, chosen.token, new Response.Listener<LrLoginResp>() {
						@Override
						public void onResponse(LrLoginResp resp) {
							handleMultiAccount(resp.mUserArray, LoginType.REGISTER);
						}
					}, new LrDefErrorListener());
				}
				break;
		}
	}

	private boolean isFromLoginUI() {
		return getIntent().getBooleanExtra(E_K_IS_FROM_LOGIN, true);
	}

	/**
	 * Extends the platform phone formatter, so digits are grouped with spaces; the overrides add
	 * button state and the 11-digit cap.
	 */
	private class PhoneTextWatcher extends PhoneNumberFormattingTextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			super.onTextChanged(s, start, before, count);
			String text = mEdtPhoneNumber.getText().toString().trim().replace(" ", "");
			// text has its spaces removed, so the length check counts digits only. At least 11
			// digits plus a ticked protocol box enables the button.
			mGetValidateCodeBtn.setEnabled(!TextUtils.isEmpty(mEdtPhoneNumber.getText().toString().trim())
					&& text.length() >= 11
					&& mCbAgreeProtocol.isChecked());
		}

		@Override
		public synchronized void afterTextChanged(Editable s) {
			super.afterTextChanged(s);

			String origin = mEdtPhoneNumber.getText().toString();
			String text = mEdtPhoneNumber.getText().toString();
			// num is the number of space-separated groups minus one, used as the count of
			// separators before the 11th digit, so cutting at num + 11 keeps 11 digits. Example:
			// "138 1234 5678 9" has 12 digits in 4 groups, so num is 3 and everything from index
			// 14 on is removed, leaving "138 1234 5678 ".
			String tmp[] = text.split(" ");
			int num = tmp.length - 1;
			text = text.replace(" ", "");
			if (!TextUtils.isEmpty(text)) {
				if (text.length() > 11) {
					s.delete(num + 11, origin.length());

					// Writes the shortened text back and puts the cursor at the cut point.
					mEdtPhoneNumber.setText(s);
					mEdtPhoneNumber.setSelection(num + 11);
				}
			}
		}
	}

	@Override
	public void onDismiss(boolean succ) {
		if (isFinishing()) {
			return;
		}
		if (succ) {
			LrApplication.toast(R.string.lr_validateCode_send_success);
			Intent intent = new Intent(LrRegisterActivity.this, LrVerifyPhoneActivity.class);
			String phoneNum = mEdtPhoneNumber.getText().toString().replaceAll(" ", "");
			if (!TextUtils.isEmpty(phoneNum)) {
				intent.putExtra("extra-key-phoneNum", phoneNum);
			}
			startActivityForResult(intent, RC_VERIFY_PHONE);
			overridePendingTransition(R.anim.lr_open_enter, R.anim.lr_open_exit);
		} else {
			// succ is false here, so this restores the input and the get-code button.
			updateUI(succ);
		}
	}

	//for animation
	@Override
	public void finish(){
		// Every finish, including the one after a login, plays the closing animation.
		super.finish();
		overridePendingTransition(R.anim.lr_close_enter, R.anim.lr_close_exit);
	}

	private void handleMultiAccount(ArrayList<LrAccountResp> users, LoginType loginType) {
		// A count of zero or less shows a data error. With exactly one account it logs in directly
		// and finishes with RESULT_OK only when onLoginSuccess returns true. Otherwise the list
		// goes to the chooser, whose pick comes back under CODE_CHOOSE_ACCOUNT.
		int count = LrStorageUtils.count(users);
		if (count <= 0) {
			LrApplication.toast(R.string.lr_data_error);
		} else {
			if (users.size() == 1) {
				//只有一个用户在登录页面自动选择登录
				if (users.get(0) != null && LrLoginActivity.onLoginSuccess(users.get(0), loginType)) {
					setResult(RESULT_OK);
					finish();
				}
			} else {
				Intent intent = new Intent(this, LrChooseAccountActivity.class);
				intent.putParcelableArrayListExtra("extra_key_accounts_input", users);
				intent.putExtra("extra_key_login_type", loginType.getValue());
				startActivityForResult(intent, LrLoginActivity.CODE_CHOOSE_ACCOUNT);
			}
		}
	}

	public void getAgreement() {
		// The no-argument Handler binds to the looper of the calling thread, here the UI thread,
		// so handleMessage updates the view on that thread.
		final Handler myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				HashMap<String, String> map = (HashMap<String, String>) msg.obj;
				agreeName = map.get("agreeName");
				agreeUrl = map.get("agreeUrl");
				tvUseProtocol.setText(agreeName);
			}
		};

		LrRemoteClient.getAgreement(new Response.Listener<LrAgreementResp>() {
			@Override
			public void onResponse(LrAgreementResp response) {
				// The response fields travel to the handler as a map keyed "agreeName" and
				// "agreeUrl".
				HashMap<String, String> map = new HashMap<>();
				map.put("agreeName", response.agreeName);
				map.put("agreeUrl", response.agreeUrl);
				Message message = Message.obtain();
				message.obj = map;
				myHandler.sendMessage(message);
			}
		}, new WacErrorListener() {
			@Override
			public void onErrorResponse(WacError wacError) {
				LrLoginResponse response = new LrLoginResponse();
				response.code = wacError.getErrCode();
				response.msg = wacError.getMessage();
			}
		});
	}
}
