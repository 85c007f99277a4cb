/*
 * Runs a bank online-login form. It has an account field and a password field that are checked on
 * every keystroke, a radio group of login types that the presenter fills in, consent and remember
 * checkboxes, and a verification dialog. The activity is the LoginView for a LoginPresenter, which
 * it creates with a LoginModel in onCreate. handleIntent then passes the extras to the presenter
 * and starts loading, and the presenter calls back into view methods such as initTabs, addBankTab
 * and refreshInputs. startParse opens BankParseActivity for a result. onActivityResult and finish
 * then use the loginSucceeded, resultPending and parseStarted flags to choose between telling the
 * ParseCallbackHolder listener success or cancel and posting an ExitEvent on the bus.
 */
package com.velvitro.android.sdk.ebanklogin.app.activity;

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

import com.velvitro.android.common.a.Logger;
import com.velvitro.android.common.a.MessageHelper;
import com.velvitro.android.common.b.InputMethodUtil;
import com.velvitro.android.common.b.TextUtil;
import com.velvitro.android.common.b.ViewUtils;
import com.velvitro.android.lib.extension.app.BaseFragmentActivity;
import com.velvitro.android.lib.extension.bus.Bus;
import com.velvitro.android.rxjava.Subscriber;
import com.velvitro.android.sdk.bindcommon.data.model.BankInfo;
import com.velvitro.android.sdk.bindcommon.verify.BindActuator;
import com.velvitro.android.sdk.bindcommon.verify.BindStatus;
import com.velvitro.android.sdk.bindcommon.verify.VerificationInfo;
import com.velvitro.android.sdk.ebanklogin.R;
import com.velvitro.android.sdk.ebanklogin.app.dialog.AccountHintDialog;
import com.velvitro.android.sdk.ebanklogin.app.dialog.ErrorTipDialog;
import com.velvitro.android.sdk.ebanklogin.app.dialog.LoadingDialog;
import com.velvitro.android.sdk.ebanklogin.app.dialog.MemoryHintDialog;
import com.velvitro.android.sdk.ebanklogin.app.dialog.VerifyDialog;
import com.velvitro.android.sdk.ebanklogin.app.dialog.BankHintDialog;
import com.velvitro.android.sdk.ebanklogin.app.model.LoginModel;
import com.velvitro.android.sdk.ebanklogin.app.presenter.LoginPresenter;
import com.velvitro.android.sdk.ebanklogin.app.view.LoginView;
import com.velvitro.android.sdk.ebanklogin.ParseCallbackHolder;
import com.velvitro.android.sdk.ebanklogin.WebNavigator;
import com.velvitro.android.sdk.ebanklogin.config.RequestCodes;
import com.velvitro.android.sdk.ebanklogin.e.b.a.ConsentData;
import com.velvitro.android.sdk.ebanklogin.d.ExitEvent;
import com.velvitro.android.sdk.ebanklogin.f.BankNameFormatter;
import com.velvitro.android.sdk.ebanklogin.f.KeyboardHelper;
import com.velvitro.android.sdk.ebanklogin.f.a.ConsentRepository;

import java.util.regex.Pattern;

public class NbkLoginActivity extends BaseFragmentActivity implements LoginView {

    EditText accountInput;
    EditText passwordInput;
    TextView accountHint;
    TextView passwordHint;
    ImageView userNameHelp;
    TextView userPwdHelp;
    TextView pwdForgetLink;
    RadioGroup loginTypeTab;
    CheckBox consentCheck;
    CheckBox memoryCheck;
    TextView confirmButton;
    ViewGroup identityLayout;
    TextView titleView;

    private MessageHelper messageHelper;

    private LoginPresenter loginPresenter;
    private LoginModel loginModel;

    private VerifyDialog verifyDialog;

    /**
     * Set only when the parse screen returns RESULT_OK. While true, finish sends neither the
     * cancel callback nor the ExitEvent.
     */
    private boolean loginSucceeded = false;
    /**
     * Set by startParse. Once it is true, finish no longer posts the ExitEvent, even when the
     * login did not succeed.
     */
    private boolean parseStarted = false;
    private ErrorTipDialog tipDialog;
    private LoadingDialog loadingDialog;

    /**
     * Read together with loginSucceeded in finish, and cleared whenever the parse screen returns a
     * result.
     */
    private boolean resultPending = false;
    private Animation shakeAnimation;

    private KeyboardHelper keyboard;

    /**
     * The confirm button is enabled only when both flags are true. Each text watcher updates its
     * own flag and then recomputes the button state from both.
     */
    private boolean accountFilled = false;
    private boolean passwordValid = false;

    /**
     * Must run after setContentView, because every field here comes from a view lookup.
     * KeyboardHelper needs identityLayout and accountInput found first, and bindListeners comes
     * last because its listeners read these fields.
     */
    private void initViews(){
        titleView = ViewUtils.findView(this, R.id.ctvTitle);

        accountInput = ViewUtils.findView(this, R.id.etAccont);
        passwordInput = ViewUtils.findView(this, R.id.etPassword);

        loginTypeTab = ViewUtils.findView(this, R.id.rgLoginTypeTab);

        consentCheck = ViewUtils.findView(this, R.id.cbConsent);
        memoryCheck = ViewUtils.findView(this, R.id.cbMemory);
        userNameHelp = ViewUtils.findView(this, R.id.tvUserNameHelp);
        userPwdHelp = ViewUtils.findView(this, R.id.tvUserPwdHelp);
        pwdForgetLink = ViewUtils.findView(this, R.id.tvPwdForget);
        identityLayout = ViewUtils.findView(this, R.id.kbIdentity_layout);

        confirmButton = ViewUtils.findView(this, R.id.tvConfirm);

        keyboard = new KeyboardHelper(this, identityLayout, accountInput);

        accountHint = ViewUtils.findView(this, R.id.tvAccHint2);
        passwordHint = ViewUtils.findView(this, R.id.tvPwdHint2);

        // Loaded once and reused by markFieldError for both hint labels.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.velvitro_baa_shake);

        bindListeners();
    }
    private void bindListeners() {
        // A single listener serves every clickable control registered below and dispatches on the
        // clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tvUserPwdHelp) {
                    showPwdHelp();
                } else if (id == R.id.tvUserNameHelp) {
                    showNameHelp();
                } else if (id == R.id.cbMemory) {
                    showMemoryHint();
                } else if (id == R.id.tvAgreement) {
                    openAgreement();
                } else if (id == R.id.tvConfirm) {
                    //登录
                    loginPresenter.login();
                } else if (id == R.id.ivBack) {
                    finish();
                } else if (id == R.id.tvPwdForget) {
                    // The link opens only when the presenter supplies a URL. The keyboards are
                    // hidden first so neither is left open behind the web page.
                    if (!TextUtil.isEmpty((CharSequence) loginPresenter.getForgetPwdUrl())) {
                        hideKeyboard();
                        WebNavigator.getInstance().open(NbkLoginActivity.this, loginPresenter.getForgetPwdUrl());
                    }
                }
            }
        };

        findViewById(R.id.tvUserPwdHelp).setOnClickListener(listener);
        findViewById(R.id.tvUserNameHelp).setOnClickListener(listener);
        findViewById(R.id.cbMemory).setOnClickListener(listener);
        findViewById(R.id.tvAgreement).setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
        findViewById(R.id.tvPwdForget).setOnClickListener(listener);
        findViewById(R.id.ivBack).setOnClickListener(listener);

        // Touches are forwarded to the custom keyboard helper. Returning false lets the EditText
        // still handle the event normally, so focus and cursor placement keep working.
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
                // Gaining focus always hides the name-help icon. Losing focus shows it again only
                // if the presenter reports that help exists for this bank.
                if(hasFocus) {
                    ViewUtils.setInvisible(userNameHelp);
                    return;
                }
                if(loginPresenter.hasUserNameHelp()){
                    ViewUtils.setVisible(userNameHelp);
                }
            }
        });

        findViewById(R.id.etPassword).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    ViewUtils.setInvisible(userPwdHelp);
                    ViewUtils.setInvisible(pwdForgetLink);
                    return;
                }
                // When the password field loses focus, the help text is restored if there is no
                // forget link, and the forget link is restored otherwise.
                if(!loginPresenter.hasPwdForget()) {
                    ViewUtils.setVisible(userPwdHelp);
                }else{
                    ViewUtils.setVisible(pwdForgetLink);
                }
            }
        });

        accountInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The flag first reflects emptiness alone, so the button state is right even if
                // validation below returns early.
                if(!TextUtils.isEmpty(s))
                    accountFilled = true;
                else
                    accountFilled = false;

                confirmButton.setEnabled(passwordValid && accountFilled);

                // Empty text with nothing removed (before == 0) returns without validating, so the
                // hint does not turn red. Deleting the last character gives before == 1, so the
                // empty string still goes through validation below.
                if(TextUtil.isEmpty(s) && before == 0) {
                    //为了判断再输入一个char后登录按钮的状态
                    accountFilled = false;
                    confirmButton.setEnabled(passwordValid && accountFilled);
                    return;
                }

                //使用正则表达式校验
                if(!TextUtil.isEmpty((CharSequence) loginPresenter.getAccountRegex())) {
                    if(Pattern.matches(loginPresenter.getAccountRegex(), TextUtil.stripSpaces(s.toString()))) {
                        accountHint.setTextColor(getResources().getColor(R.color.velvitro_baa_grey_text_login));
                        accountFilled = true;
                    } else {
                        markFieldError(accountHint);
                        accountFilled = false;
                    }
                } else {
                    if(loginPresenter.validateAccount(loginModel.getBankCode(), TextUtil.stripSpaces(s.toString())) == 0){
                        accountHint.setTextColor(getResources().getColor(R.color.velvitro_baa_grey_text_login));
                        accountFilled = true;
                    } else {
                        markFieldError(accountHint);
                        accountFilled = false;
                    }
                }
                // Recomputed because validation may have reversed the earlier emptiness-only
                // result.
                confirmButton.setEnabled(passwordValid && accountFilled);
            }

            public void afterTextChanged(Editable s) {

            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no regex or empty text, the field is invalid only when it is empty and a
                // password is required. In that case the hint colour is left unchanged. Unlike the
                // account, the password is matched without stripping spaces.
                if (TextUtils.isEmpty(loginPresenter.getPasswordRegex()) || TextUtils.isEmpty(s)) {
                    if (TextUtils.isEmpty(s) && loginPresenter.isPasswordRequired()) {
                        passwordValid = false;
                    } else {
                        passwordValid = true;
                        passwordHint.setTextColor(getResources().getColor(R.color.velvitro_baa_grey_text_login));
                    }
                } else {
                    // This fixed literal is accepted without any regex check. A failed match still
                    // counts as valid when the presenter says no password is required.
                    if (String.valueOf(s).equals("我是查询密码"))
                        passwordValid = true;
                    else if (!Pattern.matches(loginPresenter.getPasswordRegex(), s.toString()) && loginPresenter.isPasswordRequired()) {
                        passwordValid = false;
                        markFieldError(passwordHint);
                    } else {
                        passwordValid = true;
                        passwordHint.setTextColor(getResources().getColor(R.color.velvitro_baa_grey_text_login));
                    }
                }
                confirmButton.setEnabled(passwordValid && accountFilled);
            }

            public void afterTextChanged(Editable s) {

            }
        });
        // Long-click is off, and an action-mode callback whose onCreateActionMode returns false
        // stops the copy/paste menu from appearing on the account field.
        accountInput.setLongClickable(false);
        accountInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    /**
     * The presenter decides whether help is shown at all and which dialog shows it. Both dialogs
     * receive the bank name and phone.
     */
    private void showPwdHelp() {
        hideKeyboard();
        if(!loginPresenter.isPwdHelpHidden()){
            if(loginPresenter.useBankHintDialog()) {
                new BankHintDialog(NbkLoginActivity.this, loginPresenter.getBankName(), loginPresenter.getBankPhone()).show();
            } else {
                new AccountHintDialog(NbkLoginActivity.this, loginPresenter.getBankName(), loginPresenter.getBankPhone()).show();
            }
        }
    }

    private void showNameHelp() {
        hideKeyboard();
        // The "bank_name" and "phone" extra keys must match the ones NbkNameExplainActivity reads.
        Intent intent = new Intent(NbkLoginActivity.this, NbkNameExplainActivity.class);
        intent.putExtra("bank_name", loginPresenter.getBankName());
        intent.putExtra("phone", loginPresenter.getBankPhone());
        startActivity(intent);

        if(keyboard != null) {
            keyboard.hide();
        }
    }
    private void openAgreement() {
        hideKeyboard();
        WebNavigator.getInstance().open(NbkLoginActivity.this, "https://credit.example/apply/action/agreementBank.html");
    }
    private boolean onAccountTouch(View view, MotionEvent event) {
        if(keyboard != null) {
            keyboard.onTouch(view, event);
        }
        return false;
    }
    private void onAccountFocusChanged(View view, boolean hasFocus) {
        if(keyboard != null) {
            keyboard.onFocusChange(view, hasFocus);
        }
    }
    private void showMemoryHint() {
        // A CheckBox toggles before its click listener runs, so this hint appears only when the
        // box has just become checked.
        if(memoryCheck.isChecked() && loginPresenter.needMemoryHint()){
            hideKeyboard();
            new MemoryHintDialog(NbkLoginActivity.this).show();
        }
    }
    /**
     * Runs when a login-type tab is checked. The typed account and password go to the presenter
     * first, then the tab's BankInfo tag (set in addBankTab) selects the type, and applyLoginType
     * applies it.
     */
    private void submitLogin(View view) {
        if(view == null)
            return;

        loginPresenter.saveInput(accountInput.getText().toString(), passwordInput.getText().toString());

        Object tag = view.getTag(R.id.baaLoginTagData);
        // Tabs that addBankTab never filled carry no BankInfo tag, so only applyLoginType runs for
        // them.
        if (tag != null && tag instanceof BankInfo) {
            loginPresenter.selectLoginType((BankInfo) tag, true);
        }

        loginPresenter.applyLoginType();
    }

    @Override
    public void hideKeyboard(){
        if(keyboard != null) {
            keyboard.hide();
        }
        InputMethodUtil.hideSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        if(keyboard != null && keyboard.isShowing()) {
            keyboard.dismiss();
        } else {
            InputMethodUtil.hideSoftInput(this);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if(loginPresenter.release()) {

        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before initViews and handleIntent, because listeners and intent
        // handling call it. setContentView must come before initViews, and the dialogs are created
        // before any presenter callback can show them.
        super.onCreate(savedInstanceState);

        loginModel = new LoginModel();
        loginPresenter = new LoginPresenter(this, loginModel);

        messageHelper = new MessageHelper(this);

        setContentView(R.layout.velvitro_baa_act_nbk_login);
        loadingDialog = new LoadingDialog(this);
        tipDialog = new ErrorTipDialog(this);
        initViews();
        handleIntent();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
    @Override
    public void showLoadingMessage(String message) {
        loadingDialog.setMessage(message);
    }

    @Override
    public void adjustTabWidth(int size) {
        if (loginTypeTab == null)
            return;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Missing extras show a toast and finish the screen. If the presenter reports an init
        // error after parsing, loading is skipped.
        if (intent == null || intent.getExtras() == null) {
            showInitError();
            return;
        }
        loginPresenter.parseIntent(intent);
        if (loginPresenter.hasInitError())
            return;

        // Loading is shown before the consent subscription and data load start, so those requests
        // run behind the dialog.
        showLoading();
        observeConsent();
        loginPresenter.loadData();
    }
    /**
     * The field is turned red and shaken only on the switch from another colour. Repeated invalid
     * keystrokes therefore do not restart the animation.
     */
    private void markFieldError(TextView field) {
        if (field != null) {
            if (field.getCurrentTextColor() != getResources().getColor(R.color.baaGlobalTxtRedBg)) {
                field.setTextColor(getResources().getColor(R.color.baaGlobalTxtRedBg));
                field.startAnimation(shakeAnimation);
            }

        }
    }

    public void showErrorAndFinish(int messageStringRes) {
        messageHelper.showToast(messageStringRes);
        finish();
    }
    @Override
    public void showErrorAndFinish(String message) {
        messageHelper.showToastText(message);
        finish();
    }
    @Override
    public void showInitError() {
        showErrorAndFinish(R.string.velvitro_baa_add_account_nbk_data_init_err);
    }
    @Override
    public void showTitle(String s) {
        ViewUtils.setVisible(titleView);
        // Wraps the given bank text in a fixed prefix and suffix.
        titleView.setText("登录" + s + "网银");
    }
    @Override
    public void initTabs() {
        loginPresenter.prepareTabs();
        loginTypeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A checkedId of -1 means the group's selection was cleared, so there is no tab to
                // submit.
                if(radioGroup == null || checkedId == -1) return;
                Logger.debug("login onCheckedChanged", checkedId + "");
                submitLogin(radioGroup.findViewById(checkedId));
            }
        });
        verifyDialog = new VerifyDialog(NbkLoginActivity.this);

        for(int i = 0; i < loginTypeTab.getChildCount(); i ++) {
            View view = loginTypeTab.getChildAt(i);
            if (view instanceof RadioButton) {
                ViewUtils.setGone(view);
            }
        }
        loginPresenter.loadTabs();
        // Remember-account starts checked if either the presenter or the model enables it.
        memoryCheck.setChecked(loginPresenter.isMemoryEnabled() || loginModel.isRememberAccount());
        loginPresenter.afterTabsInit();
    }
    @Override
    public void updateVerifyInfo(String s) {
        verifyDialog.updateInfo(s);
    }
    @Override
    public void setLoginTabVisible(boolean visible) {
        if (visible)
            ViewUtils.setVisible(findViewById(R.id.rlLoginTypeTab));
        else
            ViewUtils.setGone(findViewById(R.id.rlLoginTypeTab));
    }
    @Override
    public void setPwdForgetVisible(boolean visible) {
        if (visible)
            ViewUtils.setVisible(pwdForgetLink);
        else
            ViewUtils.setGone(pwdForgetLink);
    }
    @Override
    public void setUserPwdHelpVisible(boolean visible) {
        if (visible)
            ViewUtils.setVisible(userPwdHelp);
        else
            ViewUtils.setInvisible(userPwdHelp);
    }
    @Override
    public void showVerify() {
        verifyDialog.show();
    }
    @Override
    public void dismissVerify() {
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
    }
    @Override
    public void resetVerify() {
        if (verifyDialog != null) {
            verifyDialog.reset();
        }
    }
    @Override
    public void showVerification(VerificationInfo info, String bankName, String mobile, BindStatus status) {
        verifyDialog.bind(info, bankName, mobile, status);
    }
    @Override
    public void showActuator(BindActuator actuator) {
        verifyDialog.setCallback(new ActuatorCallback(actuator));
    }
    @Override
    public void onVerifyDismissed() {

    }
    @Override
    public void addBankTab(int index, BankInfo info, boolean isShowBorder) {
        // Logical tab indices map onto group children, skipping odd positions: 0 stays 0, 1
        // becomes 2 and 2 becomes 4. Any other index is used unchanged, so index 3 would reach
        // child 3.
        int rightActualIndex = index;
        if(index == 1)
            rightActualIndex = 2;
        else if(index == 2)
            rightActualIndex = 4;

        View v = loginTypeTab.getChildAt(rightActualIndex);
        if (v != null && v instanceof RadioButton) {
            //启用该类型
            RadioButton bankTab = (RadioButton)v;
            ViewUtils.setVisible(bankTab);
            // The BankInfo tag is what submitLogin reads to choose the login type.
            bankTab.setTag(R.id.baaLoginTagData, info);
            bankTab.setTag(R.id.baaLoginTagBtnIndex, rightActualIndex);
            bankTab.setText(BankNameFormatter.getDisplayName(info));
            // Checking the tab fires the group's listener that initTabs installed, so the
            // presenter's current type is applied right away.
            if(index == loginPresenter.getLoginTypeIndex()) {
                bankTab.setChecked(true);
            }
            //是否显示border

            if(isShowBorder) {
                bankTab.setBackgroundResource(R.drawable.velvitro_baa_btn_middle_access_type);
                findViewById(R.id.radioDivide).setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void refreshInputs(boolean clearText) {
        // The custom keyboard is configured only when the helper exists. Identity accounts get
        // type 2 with a maximum of 20 characters, mobile gets type 1 with 11, card gets type 1
        // with 23, and any other type gets type 0 with 23.
        if(clearText) {
            boolean keyboardVisible = false;
            if(keyboard != null) {
                keyboardVisible = true;
            }
           if(loginPresenter.isAccountType("identity")) {
                if(keyboardVisible) {
                    keyboard.setKeyboardType(2);
                    keyboard.setMaxLength(20);
                }
            } else if(loginPresenter.isAccountType("mobile")) {

                if(keyboardVisible) {
                    keyboard.setKeyboardType(1);
                    keyboard.setMaxLength(11);
                }
            } else if(loginPresenter.isAccountType("card")) {
                if(keyboardVisible) {
                    keyboard.setKeyboardType(1);
                    keyboard.setMaxLength(23);
                }
            } else {
                if(keyboardVisible) {
                    keyboard.setKeyboardType(0);
                    keyboard.setMaxLength(23);
                }
            }
        }

        accountInput.setHint(loginPresenter.getAccountHint());
        accountHint.setText(loginPresenter.getAccountTip());

        // The whole password row is removed when no password is required. getPasswordVisibility
        // reports that state back to the presenter.
        if (loginPresenter.isPasswordRequired()) {
            ViewUtils.setVisible(findViewById(R.id.rlPassword));
            passwordInput.setHint(loginPresenter.getPasswordHint());
            passwordHint.setText(loginPresenter.getPasswordTip());
        } else {
            ViewUtils.setGone(findViewById(R.id.rlPassword));
        }
        // This matches the focus listener: the help icon never shows while the account field has
        // focus.
        if (!accountInput.isFocused() && loginPresenter.hasUserNameHelp()) {
            ViewUtils.setVisible(userNameHelp);
        } else {
            ViewUtils.setInvisible(userNameHelp);
        }

    }

    /**
     * Routes the verify dialog's submit and cancel to the presenter together with the actuator
     * passed to showActuator.
     */
    public class ActuatorCallback implements VerifyDialog.Callback {
        private BindActuator actuator;
        public ActuatorCallback(BindActuator actuator){
            this.actuator = actuator;
        }
        @Override
        public void onSubmit(String code) {
            loginPresenter.submitVerifyCode(code, actuator);
        }
        @Override
        public void onCancel() {
            loginPresenter.cancelVerify(actuator);
        }
    }
    @Override
    public void setAccount(String account) {
        accountInput.setText(account);
    }
    @Override
    public String getAccount() {
        return accountInput.getText().toString();
    }
    @Override
    public void setAccountEnabled(boolean enabled) {
        // Both flags are set, so a disabled field can neither be edited nor take focus.
        accountInput.setFocusable(enabled);
        accountInput.setEnabled(enabled);
    }
    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }
    @Override
    public void setPassword(String password) {
        passwordInput.setText(password);
    }
    @Override
    public int getPasswordVisibility() {
        return findViewById(R.id.rlPassword).getVisibility();
    }
    @Override
    public void showErrorRes(int errorRes) {
        String errorStr = getString(errorRes);
        showError(errorStr);
    }
    @Override
    public void showError(String message) {
        // Empty text or the literal "null" closes any open error dialog instead of showing an
        // empty one.
        if(TextUtil.isEmpty((CharSequence) message) || "null".equalsIgnoreCase(message)) {
            tipDialog.dismiss();
        } else {
            tipDialog.setMessage(message);
            tipDialog.show();
        }
    }
    @Override
    public boolean isConsentChecked() {
        return consentCheck.isChecked();
    }
    @Override
    public boolean isMemoryChecked() {
        return memoryCheck.isChecked();
    }
    @Override
    public void finish() {
        hideKeyboard();

        // An entryId above -1 is returned as RESULT_CANCELED together with that id.
        if(loginPresenter.getEntryId() > -1) {
            Intent intent = new Intent();
            intent.putExtra("entryId", loginPresenter.getEntryId());
            setResult(RESULT_CANCELED, intent);
        }
        // The cancel callback fires only if the login did not succeed and no result is pending.
        // Clearing the listener afterwards means it is called at most once.
        if (!loginSucceeded && !resultPending) {
            ParseCallbackHolder.Listener listener = ParseCallbackHolder.get().getListener();
            if (listener != null) {
                listener.onCancel();
                ParseCallbackHolder.get().setListener(null);
            }
        }

        // On a successful parse, onActivityResult sets loginSucceeded before calling finish, so no
        // ExitEvent is posted either.
        if (!parseStarted) {
            if (!loginSucceeded && !resultPending) {
                Bus.getInstance().get(ExitEvent.class).onExit(loginPresenter.getExitResult());
            }
        }
        super.finish();
    }

    @Override
    public void startParse(Long entryId, long bankId) {
        Logger.debug("BAANbkLoginActuator", "startActivityForResult");
        parseStarted = true;
        Intent intent = new Intent(NbkLoginActivity.this, BankParseActivity.class);
        // entryId is sent as a string under "key_account". String.valueOf turns a null Long into
        // "null".
        intent.putExtra("key_account", String.valueOf(entryId));
        intent.putExtra("key_bank", loginPresenter.getBankName());
        startActivityForResult(intent, RequestCodes.REQUEST_PARSE);
        Logger.debug("BAANbkLoginActuator", "startActivityForResult finish");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancel that carries data leaves this screen open and shows the returned error_msg, if
        // there is one, so the user can retry.
        if (requestCode == RequestCodes.REQUEST_PARSE && resultCode == RESULT_CANCELED && intent != null) {
            resultPending = false;
            if (!TextUtil.isEmpty((CharSequence) intent.getStringExtra("error_msg"))) {
                showError(intent.getStringExtra("error_msg"));
            }
        }
        // On success the listener is told onSuccess and then cleared, so the finish that follows
        // skips the cancel path.
        if(requestCode == RequestCodes.REQUEST_PARSE && resultCode == RESULT_OK) {
            loginSucceeded = true;
            resultPending = false;
            ParseCallbackHolder.Listener listener = ParseCallbackHolder.get().getListener();
            if (listener != null) {
                listener.onSuccess();
                ParseCallbackHolder.get().setListener(null);
            }
            finish();
        }
    }

    private void observeConsent() {
        // Each emitted ConsentData sets the consent checkbox. Completion and errors are ignored,
        // leaving the box as it was.
        ConsentRepository.getInstance().subscribe(new Subscriber<ConsentData>() {

            @Override
            public void onNext(ConsentData consentData) {
                handleData(consentData);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            public void handleData(ConsentData consentData) {
                consentCheck.setChecked(consentData.isConsent());
            }
        });
    }
}
