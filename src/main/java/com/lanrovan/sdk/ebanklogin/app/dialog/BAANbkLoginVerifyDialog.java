/*
 * Collects an online-banking login verification code, either an SMS code or an image captcha, and
 * hands it to a NbkLoginVerifyListener. With an entry id above zero, the constructor looks up that
 * entry's login actuator, and refreshVerification redraws from the actuator's latest verification
 * and executor status. Without an actuator, refreshVerification does nothing. The layout switches
 * between three panels: the code form, a loading panel and a no-code-received help panel. Showing
 * the dialog and confirming or cancelling with a listener each send an analytics event built from
 * bankId, loginType and enterType, so setEnterType must be called before any of them.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.bindcommon.vo.BACExecutorStatus;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerification;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerificationImg;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerificationText;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.helper.EnterType;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;

import java.util.HashMap;

/**
 * 验证码框
 */
public class BAANbkLoginVerifyDialog extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * Null when the id was not above zero or the loader found no actuator for it.
     */
    private BACNbkLoginActuator actuator;

    private View llVerifyCode;
    private View verifyView;
    private View verifyLoadingView;
    private TextView loadingText;
    private TextView accountTitle;
    private TextView captchaText;
    private EditText verifyInput;
    private ImageView verifyCodeImage;
    private View cancelButton;
    private View confirmButton;
    private View noReceiveVerifyButton,noReceiveVerifyLayout;
    private View  noReceiveKnownButton;

    /**
     * When null, cancel resets and closes the dialog itself, and confirm only hides the keyboard.
     */
    private NbkLoginVerifyListener verifyListener;
    /**
     * This and executorStatus hold the last values drawn, compared by reference in
     * showVerification to skip redrawing the same data.
     */
    private BACLoginVerification loginVerification;
    private BACExecutorStatus executorStatus;

    private Toaster toaster;

    /**
     * bankId and loginType are used only as analytics parameters and stay 0 until set.
     */
    private long bankId;
    private long loginType;
    private EnterType enterType;

    public void setEnterType(EnterType enterType) {
        this.enterType = enterType;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setLoginType(long type) {
        loginType = type;
    }

    public BAANbkLoginVerifyDialog(Context context) {
        // -1 skips the actuator lookup, so refreshVerification becomes a no-op.
        this(context, -1);
    }

    public BAANbkLoginVerifyDialog(Context context, long entryId) {
        super(context, R.style.BAABaseDialog);
        this.context = context;
        toaster = new Toaster(this.context);

        if (entryId > 0) {
            actuator = LoadManager.getInstance().pinLoader(BAABindLoader.class).findActuator(entryId);
        }
        Log.e("BAABindLoader", "month.BAANbkLoginVerifyDialog  entryActuator=" + (actuator == null ? "null" : actuator.toString()));

        setContentView(R.layout.baa_dig_nbk_login_verify);
        // Back does not close this dialog, so closing goes through the cancel button or the
        // listener.
        setCancelable(false);

        bindViews();
    }

    private void bindViews() {
        accountTitle = (TextView) findViewById(R.id.tvAccountTitle);
        captchaText = (TextView) findViewById(R.id.tvCaptcha);
        cancelButton = findViewById(R.id.cancelBtn);
        confirmButton = findViewById(R.id.confirmBtn);
        verifyInput = (EditText) findViewById(R.id.etVerify);
        llVerifyCode = findViewById(R.id.llImgVerify);
        verifyCodeImage = (ImageView) findViewById(R.id.ivVerifyCode);
        verifyView = findViewById(R.id.verifyView);
        verifyLoadingView = findViewById(R.id.verifyLoadingView);
        loadingText = (TextView) findViewById(R.id.tvLoading);
        noReceiveVerifyButton = findViewById(R.id.noreceive_verify_tv);
        noReceiveVerifyLayout = findViewById(R.id.noreceive_verify_ly);

        noReceiveVerifyButton.setOnClickListener(this);
        // The acknowledge button sits inside the help panel, so it is looked up from that layout.
        noReceiveKnownButton = noReceiveVerifyLayout.findViewById(R.id.noreceive_verify_konwn_tv);


        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        noReceiveKnownButton.setOnClickListener(this);
    }

    public void setVerifyListener(NbkLoginVerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    /**
     * Only bankPhone comes from the caller; the verification, bank name and status come from the
     * actuator.
     */
    public void refreshVerification(String bankPhone) {

        if (null == actuator) {
            return;
        }
       showVerification(actuator.getLastLoginVerification(), actuator.getBankName(), bankPhone, actuator.getLastExecutorStatus());
    }

    /**
     * The title is reset on every call. If both verification and status are the same objects as
     * last time, nothing else changes, so a code the user is typing is kept. Otherwise the input
     * is cleared before the new values are stored.
     */
    public void showVerification(BACLoginVerification verification, String bankName, String bankPhone, BACExecutorStatus status) {

        accountTitle.setText("需要验证");

        // 如果验证信息及状态未变化，只要保持样式
        if (loginVerification == verification && executorStatus == status) {
            return;
        }

        // 切换到其他预填信息时，清掉验证码的内容
        if (null != verifyInput) {
            verifyInput.setText("");
        }

        loginVerification = verification;
        executorStatus = status;

        // A null verification keeps the reset state but leaves the panels as they are, so a
        // loading panel stays up.
        if (null == loginVerification) {
            return;
        }

        if (loginVerification instanceof BACLoginVerificationText) {
            BACLoginVerificationText loginVerificationText = (BACLoginVerificationText) loginVerification;

            ViewUtils.hide(llVerifyCode);

            // captchaText信息
            captchaText.setText(context.getString(R.string.baa_verify_mobile_info, bankName, bankPhone));

            // 验证码输入框hint提示
            verifyInput.setHint("请输入手机验证码");
        } else if (loginVerification instanceof BACLoginVerificationImg) {
            BACLoginVerificationImg loginVerificationImg = (BACLoginVerificationImg) loginVerification;

            ViewUtils.show(llVerifyCode);

            // captchaText信息
            captchaText.setText(context.getString(R.string.baa_verify_img_info, bankName, bankPhone));

            // 验证码使用图片
            verifyInput.setHint("请输入图形验证码");
            verifyCodeImage.setImageBitmap(loginVerificationImg.decodeCaptchaImage());
        }
        // Any non-null verification, of either known type or not, ends with only the form panel
        // visible.
        ViewUtils.show(verifyView);
        ViewUtils.hide(verifyLoadingView);
        ViewUtils.hide(noReceiveVerifyLayout);
    }

    /**
     * Hides the form and help panels so only the loading text shows; a showVerification call with
     * new data switches back to the form.
     */
    public void showLoading(String message) {
        ViewUtils.hide(verifyView);
        ViewUtils.hide(noReceiveVerifyLayout);
        ViewUtils.show(verifyLoadingView);
        if(loadingText != null){
            loadingText.setText(message);
        }
    }

    /**
     * Dropping the stored values makes the next showVerification redraw even for the same objects.
     * Dropping the listener means later clicks no longer reach the caller.
     */
    public void clearState() {
        loginVerification = null;
        executorStatus = null;
        verifyListener = null;
    }

    @Override
    public void onClick(View view) {
        // An empty code only shows a toast. A non-empty code hides the keyboard and goes to the
        // listener, and the dialog neither closes nor switches to loading by itself.
        if (R.id.confirmBtn == view.getId()) {
            String verify = verifyInput.getText().toString();
            if (StrUtils.isEmpty(verify)) {
                toaster.show("请输入验证码");
                return;
            }

            hideSoftInput();

            if (null != verifyListener) {
                verifyListener.onVerify(verify);
                HashMap<String, String> maps = new HashMap<>();
                maps.put("bank_id", bankId + "");
                maps.put("login_type", loginType + "");
                maps.put("enter_the_type", enterType.getCode() + "");
                CbPointUtil.trackEvent("login_input_verification_code_determine", maps);
            }
        } else if (R.id.cancelBtn == view.getId()) {
            // With a listener, the caller decides when to close. Without one, the dialog resets
            // its state and dismisses.
            if (null != verifyListener) {
                verifyListener.onCancel();
                HashMap<String, String> maps = new HashMap<>();
                maps.put("bank_id", bankId + "");
                maps.put("login_type", loginType + "");
                maps.put("enter_the_type", enterType.getCode() + "");
                CbPointUtil.trackEvent("login_input_verification_code_cancel", maps);
            } else {
                clearState();
                dismiss();
            }
        } else if(R.id.noreceive_verify_tv == view.getId()){
            ViewUtils.hide(verifyView);
            ViewUtils.show(noReceiveVerifyLayout);
            ViewUtils.hide(verifyLoadingView);
        }else if(R.id.noreceive_verify_konwn_tv == view.getId()){
            ViewUtils.show(verifyView);
            ViewUtils.hide(noReceiveVerifyLayout);
            ViewUtils.hide(verifyLoadingView);
        }
    }

    @Override
    public void show() {
        super.show();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("bank_id", bankId + "");
        maps.put("login_type", loginType + "");
        maps.put("enter_the_type", enterType.getCode() + "");
        CbPointUtil.trackEvent("login_input_verification_code", maps);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes so it is not left on screen.
        hideSoftInput();
        super.dismiss();
    }

    /**
     * Acts only when a view in the dialog holds focus and the input method is active.
     */
    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (null != focusView && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * onVerify receives the non-empty entered code, and onCancel fires from the cancel button.
     */
    public interface NbkLoginVerifyListener {
        void onCancel();

        void onVerify(String verifyCode);
    }
}
