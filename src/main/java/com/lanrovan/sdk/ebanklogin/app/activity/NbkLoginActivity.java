/*
 * Drives an online-banking login screen. The activity implements NbkLoginView and hands each
 * decision to a NbkLoginPresenter built over a fresh NbkLoginModel, while it owns the widgets,
 * dialogs and a custom keyboard helper. onCreate validates the model, inflates the layout and
 * wires listeners through initViews, and loadData then reads the intent and starts loading; the
 * presenter calls back into initLoginTypes, addLoginTypeTab and updateAccountInput to build the
 * form. Two text watchers keep accountValid and passwordValid current and enable the login button
 * only when both hold. After login, startBankParse opens a status screen, and its result, kept in
 * three parse flags, decides what finish reports to the shared BAAParseObserver listener and
 * whether the pending bind load is cancelled.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.jalvotra.point.page.PageName;
import com.trello.rxlifecycle.ActivityEvent;
import com.sdkebanklogin.R;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.assist.SeparatedFormatTextWatcher;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.InputMethodUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.BaseFragmentActivity;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.link.quick.ActionLink;
import com.lanrovan.lib.navigation.Navigator;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.sdk.billbase.vo.BLBannerInfo;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.vo.BACExecutorStatus;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerification;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.BAAParseObserver;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAErrorDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAALoadingDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkLoginVerifyDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkPwdExplainDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkQueryPwdExplainDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAWarnForSMSDialog;
import com.lanrovan.sdk.ebanklogin.app.model.NbkLoginModel;
import com.lanrovan.sdk.ebanklogin.app.presenter.NbkLoginPresenter;
import com.lanrovan.sdk.ebanklogin.app.view.NbkLoginView;
import com.lanrovan.sdk.ebanklogin.config.BAAActionRecord;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.config.BAARequestCode;
import com.lanrovan.sdk.ebanklogin.helper.EnterType;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAABanner;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAAGetIsAgreeAlaResult;
import com.lanrovan.sdk.ebanklogin.utils.BAAAccessInputTypeInfoHelper;
import com.lanrovan.sdk.ebanklogin.utils.BAAKeyboardUtil;
import com.lanrovan.sdk.ebanklogin.utils.BAANeutronKey;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;

import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

/**
 * 网银登录页
 */
@PageName(name = "NbkLoginActivity")
public class NbkLoginActivity extends BaseFragmentActivity implements NbkLoginView {

    /**
     * Length cap that updateAccountInput gives the keyboard helper for account kinds other than
     * identity, mobile and card.
     */
    private static final int maxInputLength = 50;

    /**
     * Format watcher now attached to the account field. It is kept so updateAccountInput can
     * remove it before attaching another; without that, watchers would pile up on each login-type
     * switch.
     */
    private TextWatcher accountTextWatcher;

    /**
     * titleBar
     */
    TextView titleView;

    /**
     * accountInput
     */
    EditText accountInput;
    TextView accountHint;

    /**
     * password
     */
    EditText passwordInput;
    TextView passwordHint;


    /**
     * 登录类型Tab页
     */
    RadioGroup loginTypeTab;

    /**
     * keyboard row
     */
    ViewGroup keyboardLayout;

    // 勾选是否同意接口
    CheckBox consentCheckBox;
    // 勾选是否记住密码
    CheckBox memoryCheckBox;
    // 输入账号提示框
    ImageView usernameHelp;
    // 输入密码提示框
    TextView passwordHelp;
    // 忘记密码提示框
    TextView forgetPasswordView;
    // 登录按钮
    TextView confirmButton;
    //协议
    TextView agreementView;

    /**
     * Link taken from the first agreement banner. It stays null until the banner load delivers
     * one, and until then onAgreementClicked opens a fixed page.
     */
    private String agreementUrl;

    private Toaster toaster;

    private BAANbkLoginVerifyDialog loginVerifyDialog;

    private BAALoadingDialog loadingDialog;
    private BAAErrorDialog errorDialog;

    private BAAKeyboardUtil keyboardUtil;
    private Animation shakeAnimation;

    private NbkLoginModel model;
    private NbkLoginPresenter presenter;

    /**
     * Set when the status screen returns RESULT_OK; finish then skips both the failure notice and
     * the loader cancel.
     */
    private boolean bankParseSuccess = false;
    /**
     * Set as soon as the status screen is launched; once it is true, finish no longer cancels the
     * bind load for the selected entry.
     */
    private boolean bankParseStarted = false;
    /**
     * Set when the status screen returns code 125 and cleared on the other two outcomes; like
     * success, it stops finish from reporting onParseFailed.
     */
    private boolean bankParseError = false;

    // 账号文本框内容是否有效
    private boolean accountValid = false;
    // 密码文本框内容是否有效
    private boolean passwordValid = false;

    /**
     * Bridges the verification dialog to the presenter. It carries the actuator given to
     * setVerifyActuator, so a captcha or a cancel reaches the login run that asked for it.
     */
    public class MyNbkLoginVerifyListener implements BAANbkLoginVerifyDialog.NbkLoginVerifyListener {
        private BACNbkLoginActuator actuator;

        public MyNbkLoginVerifyListener(BACNbkLoginActuator actuator) {
            this.actuator = actuator;
        }

        @Override
        public void onVerify(String captcha) {
            presenter.resumeVerification(captcha, actuator);
        }

        @Override
        public void onCancel() {
            presenter.cancelVerification(actuator);
        }
    }

    /**
     * Looks up the widgets, so it must run after setContentView. The keyboard helper is bound to
     * the account field found just before it, and listeners are attached last because they use
     * these views.
     */
    private void initViews(){
        titleView = (TextView)ViewUtils.find(this, R.id.ctvTitle);

        accountInput = (EditText) ViewUtils.find(this, R.id.etAccont);
        passwordInput = (EditText)ViewUtils.find(this, R.id.etPassword);

        //整体登录界面信息
        loginTypeTab = (RadioGroup)ViewUtils.find(this, R.id.rgLoginTypeTab);

        //协议信息
        consentCheckBox = (CheckBox)ViewUtils.find(this, R.id.cbConsent);
        memoryCheckBox = (CheckBox)ViewUtils.find(this, R.id.cbMemory);

        usernameHelp = (ImageView)ViewUtils.find(this, R.id.tvUserNameHelp);
        passwordHelp = (TextView)ViewUtils.find(this, R.id.tvUserPwdHelp);

        forgetPasswordView = (TextView)ViewUtils.find(this, R.id.tvPwdForget);

        keyboardLayout = (ViewGroup)ViewUtils.find(this, R.id.kbIdentity_layout);
        confirmButton = (TextView) ViewUtils.find(this, R.id.tvConfirm);

        agreementView = (TextView) ViewUtils.find(this, R.id.tvAgreement);

        keyboardUtil = new BAAKeyboardUtil(this, keyboardLayout, accountInput);

        accountHint = (TextView)ViewUtils.find(this, R.id.tvAccHint2);
        passwordHint = (TextView)ViewUtils.find(this, R.id.tvPwdHint2);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.baa_shake);

        initListeners();
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        // One shared listener dispatches on the view id, and most branches log an event tagged
        // with the bank id before acting.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.llSafety) {//安全信息
                    PointSDK.onEvent("IMPORT_SAFE_NETBANK", "" + presenter.getBankId());
                    NbkLoginActivity.this.showSafetyInfo();
                } else if (id == R.id.cbMemory) {//自动更新
                    PointSDK.onEvent("IMPORT_AUTOUPDATE_NETBANK", presenter.getBankId() + "  " + memoryCheckBox.isChecked());
                    NbkLoginActivity.this.onMemoryClicked();
                } else if (id == R.id.ivProblem) {//客服
                    PointSDK.onEvent("IMPORT_PROBLEM_NETBANK", "" + presenter.getBankId());
                    CbPointUtil.onEvent("IMPORT_PROBLEM_NETBANK");
                    // The customer-centre link opens only when the app type is 20, which matches
                    // the rule below that shows this button only then.
                    if (SDKManager.getInstance().getAppType() == 20) {
                        Navigator.openUrl(NbkLoginActivity.this, "nt://app-creditcard/gotoCustomCenter?type=ebank", null);
                    }
                } else if (id == R.id.tvUserPwdHelp) {//密码按钮
                    NbkLoginActivity.this.onPasswordHelpClicked();
                } else if (id == R.id.tvUserNameHelp) {//账号按钮
                    NbkLoginActivity.this.onUsernameHelpClicked();
                } else if (id == R.id.tvAgreement) {//协议按钮
                    PointSDK.onEvent("IMPORT_AGREEMENT_NETBANK", "" + presenter.getBankId());
                    NbkLoginActivity.this.onAgreementClicked();
                } else if (id == R.id.tvConfirm) {//确定按钮
                    presenter.doLogin();
                } else if (id == R.id.ivBack) {
                    // Goes through the overridden finish, so the result, parse reporting and load
                    // cancellation there also apply to the back icon.
                    NbkLoginActivity.this.finish();
                } else if (id == R.id.tvPwdForget) {//忘记密码按钮
                    // Does nothing when the presenter has no card-open link, so the forget link is
                    // inert for such banks.
                    if (!StrUtils.isEmpty(presenter.getCardOpenUrl())) {
                        PointSDK.onEvent("IMPORT_FORGOTPASSWORD_NETBANK", "" + presenter.getBankId());
                        NbkLoginActivity.this.hideKeyboard();
                        Navigator.openUrl(NbkLoginActivity.this, presenter.getCardOpenUrl(), null);
                    }
                } else if (id == R.id.btn_import_bank) {
                    BAASDK.getSetting().startActivityWithId(NbkLoginActivity.this, presenter.getBankId());
                }
            }
        };

        findViewById(R.id.llSafety).setOnClickListener(listener);
        findViewById(R.id.cbMemory).setOnClickListener(listener);
        if (SDKManager.getInstance().getAppType() == 20) {
            findViewById(R.id.ivProblem).setVisibility(View.VISIBLE);
            findViewById(R.id.ivProblem).setOnClickListener(listener);
        } else {
            findViewById(R.id.ivProblem).setVisibility(View.GONE);
        }

        findViewById(R.id.tvUserPwdHelp).setOnClickListener(listener);
        findViewById(R.id.tvUserNameHelp).setOnClickListener(listener);
        agreementView.setOnClickListener(listener);

        confirmButton.setOnClickListener(listener);
        findViewById(R.id.tvPwdForget).setOnClickListener(listener);
        findViewById(R.id.ivBack).setOnClickListener(listener);
        findViewById(R.id.btn_import_bank).setOnClickListener(listener);

        // Touches go to the keyboard helper first; onAccountTouch returns false, so the field
        // still handles the touch itself.
        findViewById(R.id.etAccont).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onAccountTouch(v, event);
            }
        });
        findViewById(R.id.etAccont).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onAccountFocusChanged(v, hasFocus);
                // The help icon hides while the account is being typed and comes back on blur only
                // in auto-switch mode, the same rule updateAccountInput applies.
                if (hasFocus) {
                    ViewUtils.invisible(usernameHelp);
                } else {
                    if (presenter.isAutoSwitch()) {
                        ViewUtils.visible(usernameHelp);
                    }
                }
            }
        });
        findViewById(R.id.etPassword).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ViewUtils.invisible(passwordHelp);
                    ViewUtils.invisible(forgetPasswordView);
                } else {
                    // On blur the password area shows either the password help or the forget link,
                    // chosen by credit-card support, never both.
                    if (!presenter.isSupportCreditCard()) {
                        ViewUtils.visible(passwordHelp);
                    } else {
                        ViewUtils.visible(forgetPasswordView);
                    }
                }
            }
        });
        //账户输入框监听
        accountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Empty text with nothing deleted counts as no input and skips validation. Empty
                // text reached by deleting characters still goes through the checks below, so the
                // pattern or the presenter judges it like any other value.
                if(StrUtils.isEmpty(s) && before==0){
                    accountValid = false;
                    confirmButton.setEnabled(passwordValid && accountValid);
                    return;
                }
                // A regex from the presenter takes precedence, and spaces are stripped first, so a
                // grouped value such as "6222 0000" is matched as "62220000". Without a regex
                // getInputError decides, and any non-zero code counts as invalid.
                if (!StrUtils.isEmpty(presenter.getAccessInputHint())) {
                    if (Pattern.matches(presenter.getAccessInputHint(), StrUtils.removeSpaces(s.toString()))) {
                        accountHint.setTextColor(NbkLoginActivity.this.getResources().getColor(R.color.baa_grey_text_login));
                        accountValid = true;
                    } else {
                        showInputError(accountHint);
                        accountValid = false;
                    }
                } else {
                    int inputError = presenter.getInputError(model.getAccessInputLabel(), StrUtils.removeSpaces(s.toString()));
                    if (inputError != 0) {
                        showInputError(accountHint);
                        accountValid = false;
                    } else {
                        accountHint.setTextColor(NbkLoginActivity.this.getResources().getColor(R.color.baa_grey_text_login));
                        accountValid = true;
                    }
                }
                confirmButton.setEnabled(passwordValid && accountValid);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // With no tip pattern, or with empty text, an empty value is invalid unless the
                // login needs no password (plain login), and anything else is valid. With a
                // pattern, one fixed literal is always accepted. Any other mismatch is invalid and
                // turns the label red only when a password is required, and a match is valid.
                // Example: a pattern is set, the input "12" does not match and plain login is
                // false, so passwordValid becomes false and the label shakes.
                if (TextUtils.isEmpty(presenter.getAccessInputTip()) || TextUtils.isEmpty(charSequence)) {
                    if (TextUtils.isEmpty(charSequence) && !presenter.isPlainLogin()) {
                        passwordValid = false;
                    } else {
                        passwordValid = true;
                        passwordHint.setTextColor(NbkLoginActivity.this.getResources().getColor(R.color.baa_grey_text_login));
                    }
                } else {
                    if(String.valueOf(charSequence).equals("我是查询密码")){
                        passwordValid = true;
                    }
                    else if (!Pattern.matches(presenter.getAccessInputTip(), charSequence.toString())) {
                        if (!presenter.isPlainLogin()) {
                            passwordValid = false;
                            showInputError(passwordHint);
                        } else {
                            passwordValid = true;
                            passwordHint.setTextColor(NbkLoginActivity.this.getResources().getColor(R.color.baa_grey_text_login));
                        }

                    } else {
                        passwordValid = true;
                        passwordHint.setTextColor(NbkLoginActivity.this.getResources().getColor(R.color.baa_grey_text_login));
                    }
                }
                // Both watchers end by recomputing the button state, so it always reflects the
                // latest values of both fields.
                confirmButton.setEnabled(passwordValid && accountValid);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ViewUtils.visible(findViewById(R.id.llSafety));
        // Turning off long press and using an action-mode callback that refuses to create any mode
        // together keep the copy-and-paste selection menu off the account field.
        accountInput.setLongClickable(false);
        accountInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {


            }
        });
    }

    /**
     * 安全信息
     */
    private void showSafetyInfo(){
        BAALink.securityStatement(this);
    }

    /**
     * Warns only when remember has just been ticked and the bank uses SMS captchas; unticking
     * shows nothing.
     */
    private void onMemoryClicked() {
        if (memoryCheckBox.isChecked() && presenter.hasSmsCaptcha()) {
            hideKeyboard();
            new BAAWarnForSMSDialog(this).show();
        }
    }

    /**
     * 密码按钮
     */
    private void onPasswordHelpClicked(){
        hideKeyboard();//先隐藏键盘
        // With no entry the help is suppressed, although the keyboard has already been hidden.
        // Otherwise the login flag picks the query-password explanation over the plain password
        // one.
        if(presenter.isNoEntry()){
            return;
        }
        if (presenter.isLoginFlagSet()) {
            new BAANbkQueryPwdExplainDialog(this, presenter.getBankNameText(), presenter.getPhoneText()).show();
        } else {
            new BAANbkPwdExplainDialog(this, presenter.getBankNameText(), presenter.getPhoneText()).show();
        }
    }

    /**
     * 账号按钮
     */
    private void onUsernameHelpClicked(){
        hideKeyboard();//先隐藏键盘
        // 显示本行账号信息帮助页面
        Intent intent = new Intent(this, NbkNameExplainActivity.class);
        // The bank name and phone are passed as extras to the account explanation screen.
        intent.putExtra("bank_name", presenter.getBankNameText());
        intent.putExtra("phone", presenter.getPhoneText());
        startActivity(intent);
        // hideKeyboard above already did this; the helper's keyboard is hidden once more after the
        // new screen starts.
        if (keyboardUtil != null) {
            keyboardUtil.hideSystemKeyboard();
        }
    }

    /**
     * 协议按钮
     */
    private void onAgreementClicked(){
        BAAActionRecord.record(2019);
        hideKeyboard();//先隐藏键盘
        // Falls back to a fixed agreement page until a banner link has been loaded.
        Navigator.openUrl(this, StrUtils.isEmpty(agreementUrl) ? "https://agreement.example/apply/action/agreementBank.html" : agreementUrl, null);
    }

    private boolean onAccountTouch(View v, MotionEvent event) {
        if (keyboardUtil != null) {
            keyboardUtil.handleTouch(v, event);
        }
        return false;
    }

    private void onAccountFocusChanged(View v, boolean hasFocus) {
        if (keyboardUtil != null) {
            keyboardUtil.handleFocusChange(v, hasFocus);
        }
    }

    /**
     * Hands the typed account and password to the presenter before switching and asks for
     * restoreCachedValues afterwards. The new type comes from the tag addLoginTypeTab put on the
     * button; a button without that tag only causes the cache and restore.
     */
    private void onLoginTypeChecked(View v) {
        if (v != null) {
            presenter.cacheInputValues(accountInput.getText().toString(),passwordInput.getText().toString());
            Object object = v.getTag(R.id.baaLoginTagData);
            if (object != null && object instanceof BACNbkAccessInputLoginType){
                presenter.selectLoginType((BACNbkAccessInputLoginType) object, true);
            }
            presenter.restoreCachedValues();
        }
    }

    @Override
    public <T> Observable<T> bind(Observable<T> observable) {
        return observable.compose(this.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public void hideKeyboard() {
        if (keyboardUtil != null) {
            keyboardUtil.hideSystemKeyboard();
        }
        InputMethodUtil.hideSoftInput(this);
    }

    @Override
    public void openBindResult(TDBindNbkBankData data) {
        BAALink.account(this, data);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes a visible custom keyboard panel and stays on the page. Only
        // a later back press leaves, and the exit transition is applied after that.
        if (keyboardUtil != null && keyboardUtil.isPanelVisible()) {
            keyboardUtil.hideKeyboardPanel();
            return;
        }
        InputMethodUtil.hideSoftInput(this);
        super.onBackPressed();
        // 页面取消，发送取消action
        BACSDK.getActivityTransition().applyExit(this);
    }

    @Override
    protected void onDestroy() {
        // In import mode, leaving the page signals bind-account finish whatever the outcome.
        if (this.presenter.isImportMode()){
            BAALink.bindAccountFinish(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is created before validation, so onDestroy and finish can use it even when
        // validation fails.
        model = new NbkLoginModel();
        presenter = new NbkLoginPresenter(this, model);
        toaster = new Toaster(this);

        //先校验数据
        if (!presenter.validateModel()){
            // On failed validation no layout is set and no views or dialogs are created, so
            // nothing that touches them may run afterwards.
            return;
        }
        setContentView(R.layout.baa_act_nbk_login);
        loadingDialog = new BAALoadingDialog(this);
        errorDialog = new BAAErrorDialog(this);
        //先初始化布局UI
        initViews();
        //再装载数据
        loadData();
    }


    @Override
    public void onSessionExpired() {
        toaster.show(getString(R.string.baa_please_login));
        BAALink.login(this);
        finish();
    }

    @Override
    public void showLoading() {
        // The dialog exists only when validation in onCreate passed.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void setLoadingMessage(String msg) {
        loadingDialog.setMessage(msg);
    }

    @Override
    public void updateProgress(int currentProgress) {
        // Nothing happens until initViews has found the tab group.
        if (loginTypeTab == null) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    private void loadData(){
        Intent intent = getIntent();
        // Missing extras end the page with a toast. Otherwise the presenter reads the intent and
        // may stop the flow itself when handleMissingIds returns true.
        if (intent == null || intent.getExtras() == null) {
            onDataInitError();
            return;
        }

        presenter.loadFromIntent(intent);

        if(presenter.handleMissingIds()) {
            return;
        }

        // The loading dialog is shown before the agreement state, the banner and the bank entry
        // are requested; hideLoading is not called from here.
        showLoading();

        loadAgreeState();
        loadAgreementBanner();

        presenter.loadBankAndEntry();
    }

    private void showInputError(TextView text) {
        // Recolours and shakes only when the label is not already red, so each keystroke of a
        // still-invalid value does not restart the animation.
        if (text != null && text.getCurrentTextColor() != this.getResources().getColor(R.color.baaGlobalTxtRedBg)) {
            text.setTextColor(this.getResources().getColor(R.color.baaGlobalTxtRedBg));
            text.startAnimation(shakeAnimation);
        }
    }

    public void finishWithToast(int msgId) {
        // The toast is shown before finish, so it survives the page closing.
        toaster.show(msgId);
        finish();
    }

    @Override
    public void finishWithToast(String msg) {
        toaster.show(msg);
        finish();
    }

    @Override
    public void onDataInitError() {
        finishWithToast(R.string.baa_add_account_nbk_data_init_err);
    }

    @Override
    public void showBankTitle(String bankName) {
        ViewUtils.visible(titleView);
        // The title wraps the bank name, so a bank named X produces 登录X网银.
        titleView.setText("登录"+ bankName +"网银");
    }

    @Override
    public void setImportBankVisible(boolean visible) {
        if (visible) {
            ViewUtils.visible(findViewById(R.id.btn_import_bank));
        } else {
            ViewUtils.gone(findViewById(R.id.btn_import_bank));
        }
    }

    @Override
    public void initLoginTypes() {
        // Order matters: the checked-change listener is set before the tabs are rebuilt, so the
        // setChecked in addLoginTypeTab fires onLoginTypeChecked for the preselected type. The
        // verify dialog is also created here, so showVerifyDialog, setVerifyLoginType,
        // showVerification and setVerifyActuator need this to have run first.
        presenter.showBankNameTitle();
        loginTypeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId of -1 means the group was cleared, and there is no type to select.
                if (group == null || checkedId == -1) {
                    return;
                }
                Log.debug("login onCheckedChanged", "" + checkedId);
                NbkLoginActivity.this.onLoginTypeChecked(group.findViewById(checkedId));
            }
        });
        loginVerifyDialog = new BAANbkLoginVerifyDialog(this);

        // Every radio button starts hidden; addLoginTypeTab makes visible only the ones the
        // presenter adds during refreshView.
        for (int i = 0; i < loginTypeTab.getChildCount(); i ++) {
            View v = loginTypeTab.getChildAt(i);
            if (v instanceof RadioButton) {
                ViewUtils.gone(v);
            }
        }
        presenter.refreshView();

        // 网银/信用卡自动登录
        memoryCheckBox.setChecked(
                presenter.canAutoLogin()
                        || presenter.isSelectSavePwd());
        // Remember is ticked when auto login is possible or saving was chosen, and this happens
        // before tryAutoLogin runs.
        presenter.tryAutoLogin();

        //监听用户选择行为
        passwordInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // The preference flag defaults to true, so the first non-empty password ever typed
                // records action 2015 once. The flag is then turned off, and it stays off across
                // launches.
                if (BAASDK.getUserPreferences().getBoolean("UserActionNbkPsw", true) && !StrUtils.isEmpty(s)) {
                    BAAActionRecord.record(2015);
                    BAASDK.getUserPreferences().edit().putBoolean("UserActionNbkPsw", false).commit();
                }
            }
        });
    }

    @Override
    public void setLoginTypeTabVisible(boolean visible) {
        if (visible) {
            ViewUtils.visible(findViewById(R.id.rlLoginTypeTab));
        } else {
            ViewUtils.gone(findViewById(R.id.rlLoginTypeTab));
        }
    }

    @Override
    public void setForgetPasswordVisible(boolean visible) {
        if (visible) {
            ViewUtils.visible(forgetPasswordView);
        } else {
            ViewUtils.gone(forgetPasswordView);
        }
    }

    @Override
    public void setPasswordHelpVisible(boolean visible) {
        if (visible) {
            ViewUtils.visible(passwordHelp);
        } else {
            ViewUtils.invisible(passwordHelp);
        }
    }

    @Override
    public void showVerifyDialog() {
        // The entry type is NEWADD when there is no account id yet and LOAN otherwise.
        loginVerifyDialog.setLoginType(presenter.getAccessId());
        loginVerifyDialog.setBankId(presenter.getBankId());
        if (StrUtils.isEmpty(presenter.getAccountId())) {
            loginVerifyDialog.setEnterType(EnterType.NEWADD);
        } else {
            loginVerifyDialog.setEnterType(EnterType.LOAN);
        }
        loginVerifyDialog.show();
    }

    @Override
    public void dismissVerifyDialog() {
        if (loginVerifyDialog != null) {
            loginVerifyDialog.dismiss();
        }
    }

    @Override
    public void resetVerifyDialog() {
        if (loginVerifyDialog != null) {
            loginVerifyDialog.clearState();
        }
    }

    @Override
    public void setVerifyLoginType(long loginType) {
        loginVerifyDialog.setLoginType(loginType);
    }

    @Override
    public void showVerification(BACLoginVerification verification, String intervalTime, String value, BACExecutorStatus executorStatus) {
        loginVerifyDialog.showVerification(verification, intervalTime, value, executorStatus);
    }

    @Override
    public void setVerifyActuator(BACNbkLoginActuator actuator) {
        loginVerifyDialog.setVerifyListener(new MyNbkLoginVerifyListener(actuator));
    }

    @Override
    public void onBindFinish() {
        ActionLink.open(NbkLoginActivity.this, "action://bind_acc_finish", null);
    }

    @Override
    public void addLoginTypeTab(int loginType, BACNbkAccessInputLoginType accessInputLoginType, boolean shouldShowDivider) {
        int index;
        // Maps the login type to a child position: 1 goes to child 2, 2 goes to child 4, and
        // others keep their own index, so 0 stays at 0 and 3 at 3. A missing child, or one that is
        // not a RadioButton, is ignored.
        if (loginType == 1) {
            index = loginType + 1;
        } else if (loginType == 2) {
            index = loginType + 2;
        } else {
            index = loginType;
        }

        View view = loginTypeTab.getChildAt(index);

        if (view != null && view instanceof RadioButton ) {
            RadioButton item = (RadioButton) view;
            ViewUtils.visible(item);
            item.setTag(R.id.baaLoginTagData, accessInputLoginType);
            item.setTag(R.id.baaLoginTagBtnIndex, index);
            item.setText(BAAAccessInputTypeInfoHelper.getName(accessInputLoginType));
            // Checks the type that matches the presenter's input type index; through the listener
            // from initLoginTypes, this selects that type.
            if (loginType == presenter.getInputTypeIndex()) {
                item.setChecked(true);
            }

            if (shouldShowDivider) {
                item.setBackgroundResource(R.drawable.baa_btn_middle_access_type);
                findViewById(R.id.radioDivide).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateAccountInput(boolean enable) {
        // The old formatter is detached first even when enable is false. In that case no new one
        // is attached and the keyboard helper keeps its earlier settings.
        if (accountTextWatcher != null) {
            accountInput.removeTextChangedListener(accountTextWatcher);
            accountTextWatcher = null;
        }

        if (enable) {
            boolean keyboardUtilEnabled =keyboardUtil != null;
            // Settings by account kind: identity gets a formatter with 6 and keyboard mode 2
            // capped at 20. Mobile gets mode 1 capped at 11 and no formatter. Card gets a
            // formatter with 4 and mode 1 capped at 23, and any other kind gets mode 0 capped at
            // maxInputLength.
            if (presenter.matchesAccountName("identity")) {
                accountTextWatcher = new NbkLoginAccountTestChangedListener(6, accountInput);
                accountInput.addTextChangedListener(accountTextWatcher);
                if (keyboardUtilEnabled) {
                    keyboardUtil.setInputMode(2);
                    keyboardUtil.setMaxLength(20);
                }
            } else if (presenter.matchesAccountName("mobile")) {
                if (keyboardUtilEnabled) {
                    keyboardUtil.setInputMode(1);
                    keyboardUtil.setMaxLength(11);
                }
            } else if (presenter.matchesAccountName("card")) {
                accountTextWatcher = new NbkLoginAccountTestChangedListener(4, accountInput);
                accountInput.addTextChangedListener(accountTextWatcher);
                if (keyboardUtilEnabled) {
                    keyboardUtil.setInputMode(1);
                    keyboardUtil.setMaxLength(23);
                }
            } else if (keyboardUtilEnabled) {
                keyboardUtil.setInputMode(0);
                keyboardUtil.setMaxLength(maxInputLength);
            }
        }
        accountInput.setHint(presenter.getAccountHint());
        accountHint.setText(presenter.getAccountLabel());

        // Plain login hides the whole password row, and getPasswordVisibility then reports it as
        // gone.
        if (!presenter.isPlainLogin()) {
            ViewUtils.visible(findViewById(R.id.rlPassword));
            passwordInput.setHint(presenter.getPasswordHint());
            passwordHint.setText(presenter.getPasswordLabel());
        } else {
            ViewUtils.gone(findViewById(R.id.rlPassword));
        }

        if (!accountInput.isFocused() && presenter.isAutoSwitch()) {
            ViewUtils.visible(usernameHelp);
        } else {
            ViewUtils.invisible(usernameHelp);
        }
    }

    @Override
    public void setAccountText(String text) {
        accountInput.setText(text);
    }

    @Override
    public String getAccountText() {
        return accountInput.getText().toString();
    }

    @Override
    public void setAccountEditable(boolean canEdit) {
        // All three are set so the field cannot gain focus by touch or by keys, and it also looks
        // disabled.
        accountInput.setFocusable(canEdit);
        accountInput.setFocusableInTouchMode(canEdit);
        accountInput.setEnabled(canEdit);
    }

    @Override
    public String getPasswordText() {
        return passwordInput.getText().toString();
    }

    @Override
    public void setPasswordText(String text) {
        passwordInput.setText(text);
    }

    @Override
    public int getPasswordVisibility() {
        return findViewById(R.id.rlPassword).getVisibility();
    }

    @Override
    public void showErrorDialog(int msgId) {
        showErrorDialog(getString(msgId));
    }

    @Override
    public void showErrorDialog(String msg) {
        // An empty message, or the text "null" in any case, closes the dialog instead of showing
        // it.
        if (StrUtils.isEmpty(msg) || "null".equalsIgnoreCase(msg)) {
            errorDialog.dismiss();
        } else {
            errorDialog.setErrorMessage(msg);
            errorDialog.show();
        }
    }

    @Override
    public void showLoginError(BACNbkLoginActuator actuator, String msg) {
        if (StrUtils.isEmpty(msg) || "null".equalsIgnoreCase(msg)) {
            errorDialog.dismiss();
        } else {
            // Chooses the secondary button. A bank customer phone gives contact-bank; otherwise
            // error code "0001" gives forget-password pointing at the card-open link; otherwise
            // the left button is hidden. With a null actuator the dialog keeps whatever setup it
            // had before.
            if (actuator != null) {
                if (!StrUtils.isEmpty(actuator.getBankCustomerPhone())) {
                    errorDialog.setCancleType(BAAErrorDialog.CancleType.CONTACT_BANK);
                    errorDialog.setContactNumber(actuator.getBankCustomerPhone());
                } else if (actuator.getErrorCode() != null && "0001".equals(actuator.getErrorCode())) {
                    errorDialog.setCancleType(BAAErrorDialog.CancleType.FORGET_PWD);
                    errorDialog.setForgetPwdTarget(presenter.getCardOpenUrl());
                } else {
                    errorDialog.setLeftButtonVisible(false);
                }
            }
            errorDialog.setErrorMessage(msg);
            errorDialog.show();
        }
    }

    @Override
    public boolean isConsentChecked() {
        return consentCheckBox.isChecked();
    }

    @Override
    public boolean isMemoryChecked() {
        return memoryCheckBox.isChecked();
    }

    @Override
    public void finish() {
        hideKeyboard();
        // When an entry is selected, its id is sent back with RESULT_CANCELED.
        if (presenter.getSelectedId() > -1L) {
            Intent intent = new Intent();
            intent.putExtra("entryId", presenter.getSelectedId());
            setResult(Activity.RESULT_CANCELED, intent);
        }
        // If neither success nor error was recorded, the parse did not complete here. The observer
        // listener is then told it failed and is cleared so it fires once.
        if (!bankParseSuccess && !bankParseError) {
            BAAParseObserver.BAAParseListener listener = BAAParseObserver.getInstance().getListener();
            if (listener != null) {
                listener.onParseFailed();
                BAAParseObserver.getInstance().setListener(null);
            }
        }
        // The bind load for the selected entry is cancelled only when the status screen was never
        // opened.
        if (!bankParseStarted && !bankParseSuccess && !bankParseError) {
            LoadManager.getInstance().getLoader(BAABindLoader.class).cancelByEntryId(presenter.getSelectedId());
        }
        super.finish();
    }

    @Override
    public void startBankParse(TDBindNbkBankData data, Long accountId, long sessId) {
        // The flag is set before launching so finish knows the bind load has moved on to parsing.
        bankParseStarted = true;
        Intent intent = new Intent(this, BankSdkStatusActivity.class);
        intent.putExtra("key_account", String.valueOf(accountId));
        intent.putExtra("key_bank", presenter.getBankNameText());
        startActivityForResult(intent, BAARequestCode.BANK_PARSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 解析失败后返回码
        if (requestCode == BAARequestCode.BANK_PARSE && resultCode == Activity.RESULT_CANCELED && data != null) {
            bankParseError = false;
            if (!StrUtils.isEmpty(data.getStringExtra("error_msg"))) {
                showErrorDialog(data.getStringExtra("error_msg"));
                setImportBankVisible(true);
            }
        }
        // 解析成功的回调
        if (requestCode == BAARequestCode.BANK_PARSE && resultCode == Activity.RESULT_OK) {
            bankParseSuccess = true;
            bankParseError = false;
            BAAParseObserver.BAAParseListener listener = BAAParseObserver.getInstance().getListener();
            if (listener != null) {
                listener.onParseSuccess();
                BAAParseObserver.getInstance().setListener(null);
            }
            finish();
        }

        // 异常解析回调
        if (requestCode == BAARequestCode.BANK_PARSE && resultCode == 125) {
            bankParseError = true;
            BAAParseObserver.BAAParseListener listener = BAAParseObserver.getInstance().getListener();
            if (listener != null) {
                listener.onParseResult(data.getStringExtra(BAANeutronKey.NEUTRON_RESULT));
                BAAParseObserver.getInstance().setListener(null);
            }
            finish();
        }
    }


    private void loadAgreeState() {
        // Errors are ignored, so the consent box keeps its layout state when the load fails.
        bind(BAALoadUtils.isAgreeLoader()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                applyAgreement((BAAGetIsAgreeAlaResult) o);
            }

            public void applyAgreement(BAAGetIsAgreeAlaResult result) {
                // 设置是否同意
                consentCheckBox.setChecked(result.ischecked());
            }
        });
    }

    private void loadAgreementBanner() {
        bind(BAALoadUtils.bannerLoader()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                applyBanner((BAABanner) o);
            }

            public void applyBanner(BAABanner banner) {

                // Only the first banner is used: its title replaces the agreement text and its
                // link becomes agreementUrl. A null banner or an empty list leaves both unchanged.
                if (banner != null && !StrongUtils.isEmpty(banner.getBannerList())) {
                    agreementView.setText(((BLBannerInfo) banner.getBannerList().get(0)).getTitle());
                    agreementUrl = ((BLBannerInfo) banner.getBannerList().get(0)).getLinkUrl();
                }
            }
        });
    }

    private class NbkLoginAccountTestChangedListener extends SeparatedFormatTextWatcher {

        public NbkLoginAccountTestChangedListener(int seperateCount, EditText editText) {
            super(seperateCount, editText);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Formatting runs first, so the emptiness check sees the formatted text.
            super.afterTextChanged(s);
            if (BAASDK.getUserPreferences().getBoolean("UserActionNbkAcc", true) && !StrUtils.isEmpty(s)) {
                BAAActionRecord.record(2014);
                BAASDK.getUserPreferences().edit().putBoolean("UserActionNbkAcc", false).commit();
            }
        }
    }
}
