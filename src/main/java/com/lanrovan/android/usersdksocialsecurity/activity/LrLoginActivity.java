/*
 * Runs the login screen: password login with an optional image captcha, plus third-party login,
 * each turned into the current user. Password login goes handleLogin → doLogin →
 * LrRemoteClient.login → handleMultiAccount. One returned account is applied through
 * onLoginSuccess at once; several open LrChooseAccountActivity, and the pick continues in
 * onActivityResult → doChooseLogin. Third-party login gets a token from ShareController's
 * observable and exchanges it with LrRemoteClient.thirdLogin. The static mIsLoginSuccess flag is
 * set by onLoginSuccess and read in finish, and decides whether the registered ILoginListener gets
 * onLoginSuccess or onCancel. The static isStockStyle flag picks the layout and styling, and a
 * saved list of recently used accounts feeds a drop-down under the account field.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvotra.point.page.PageName;
import com.lotuseed.android.Lotuseed;
import com.lanrovan.android.usersdksocialsecurity.ILoginListener;
import com.lanrovan.android.usersdksocialsecurity.ILoginRegisterCallback;
import com.lanrovan.android.usersdksocialsecurity.LoginType;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.LrLoginObserver;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.UserCenter;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.WacUserInfo;
import com.lanrovan.android.usersdksocialsecurity.model.LrAccountResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrAgreementResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrLoginResp;
import com.lanrovan.android.usersdksocialsecurity.network.LrBusinessError;
import com.lanrovan.android.usersdksocialsecurity.network.LrDefErrorListener;
import com.lanrovan.android.usersdksocialsecurity.network.LrLoginResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.android.usersdksocialsecurity.utils.HasLoginInAccountUtils;
import com.lanrovan.android.usersdksocialsecurity.utils.LrAppUtils;
import com.lanrovan.android.usersdksocialsecurity.utils.LrMD5Utls;
import com.lanrovan.android.usersdksocialsecurity.utils.LrStorageUtils;
import com.lanrovan.android.usersdksocialsecurity.utils.StrUtils;
import com.lanrovan.android.usersdksocialsecurity.vo.PlatformNeedWeiboClient;
import com.lanrovan.android.usersdksocialsecurity.widget.InputMethodAdjustRelativeLayout;
import com.lanrovan.android.usersdksocialsecurity.widget.SimpleTextWatcher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.soltabex.share.AuthResult;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareController;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

/**
 * imeOption :  "actionNext" next键
 * action_go:enter go键
 * action_send:enter 发送键
 * action_next:enter 下一个，next键
 * action_done:enter 完成，done键
 * action_previous:enter 上一个 ，previous键
 * action_search:enter 搜索 ，search键
 */
@PageName(value = "LrLoginActivity")
public class LrLoginActivity extends LrBaseActivity {

    /**
     * Request code for LrChooseAccountActivity. Its result carries the chosen account and is
     * handled in onActivityResult.
     */
    public static final int CODE_CHOOSE_ACCOUNT = 1;
    /**
     * Intent extra holding a LoginType int value. When no valid user exists yet, initUI starts a
     * third-party login of this type right away. The default NORMAL starts nothing.
     */
    public static final String EXTRA_LOGIN_TYPE = "extra_login_type";
    /**
     * Event names sent to the analytics call when a third-party login button is tapped and the
     * agreement text is present.
     */
    private static final String E_K_LOGIN_WEIXIN = "ThirdLoginWeiXin";
    private static final String E_K_LOGIN_QQ = "ThirdLoginQQ";
    private static final String E_K_LOGIN_SINA = "ThirdLoginSina";
    private static final String E_K_LOGIN_TENCENT_WEIBO = "ThirdLoginTencentWeibo";
    /**
     * Request codes for the register screen and the web-based weibo login. They differ from
     * CODE_CHOOSE_ACCOUNT (1), so onActivityResult can tell the three results apart.
     */
    private static final int RC_REGISTER = 100;
    private static final int RC_TENCENT_WEIBO_LOGIN = 2;
    /**
     * Static so that the static onLoginSuccess can set it. Every instance shares it, so onCreate
     * resets it and finish reads it to choose between success and cancel notification.
     */
    private static boolean mIsLoginSuccess;
    /**
     * Static style switch changed through setStyleStock and setStyleDefault. It must be set before
     * the activity is created, because onCreate uses it to pick the layout.
     */
    private static boolean isStockStyle = false;
    private ImageView mIvClearAccount;
    private ImageView mIvClearPwd;
    private EditText mEtAccount;
    private EditText mEtPwd;
    private TextView mProtocol;
    /**
     * Built lazily by initPopupWindow on the first click or text change that needs it, then
     * reused; its list is not rebuilt afterwards.
     */
    private PopupWindow popView;
    /**
     * Recently used accounts loaded from HasLoginInAccountUtils. saveData appends the latest login
     * at the end, so the newest entries are last.
     */
    private ArrayList<String> mData;
    /**
     * Captcha token taken from the last business error. It is sent with the next login request and
     * cleared right after that request is queued.
     */
    private String mTips;
    /**
     * Set only when the screen starts a third-party login by itself. A failed authorization or a
     * cancelled web login then closes the screen instead of leaving the form open.
     */
    private boolean isGoToThirdPartLogin;

    /**
     * Copy of the register-visibility extra, read by getMenuText for the stock style.
     */
    private boolean mShowResister;
    /**
     * Filled by getAgreement's response: the name becomes the protocol link text and the URL is
     * opened when that text is tapped; both stay null until a response arrives.
     */
    private String agreeName;
    private String agreeUrl;


    /**
     * Extras that prefill the account field; the second one, when false, locks that prefilled
     * account against editing.
     */
    public static final String E_K_IS_DEF_CAN_EDIT = "extra-key-is-def-can-edit";
    public static final String E_K_DEF_ACCOUNTS = "extra-key-def-accounts";

    /**
     * Extras that show or hide the third-party row and the register entry; both default to true
     * when absent.
     */
    public static final String E_K_IS_SHOW_THIRD = "extra-key-is-show-third";
    public static final String E_K_IS_SHOW_REGISTER = "extra-key-is-show-register";

    /**
     * Result extra key under which LrRegisterActivity returns the account list handled in
     * onActivityResult.
     */
    public static final String E_K_ACCOUNTS = "extra-key-accounts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each launch because the flag is static; otherwise an earlier successful login
        // would stop finish from reporting onCancel for this one.
        mIsLoginSuccess = false;
        mShowResister = getIntent().getBooleanExtra(E_K_IS_SHOW_REGISTER, true);
        // Layout choice depends on isStockStyle, so the style setter has to run before this
        // activity starts.
        setContentView(isStockStyle ? R.layout.lr_act_stock_login : R.layout.lr_act_login);
        initUI();
    }


    @Override
    protected boolean isWhiteBackIndicator() {
        return false;
    }

    @Override
    protected boolean isShowUnderLine() {
        return false;
    }

    private void initUI() {
        // Loaded before the text watcher is attached, because AccountTextWatcher reads mData on
        // every change.
        mData = HasLoginInAccountUtils.loadData();

        mIvClearAccount = (ImageView) findViewById(R.id.ivClearAccount);
        mIvClearPwd = (ImageView) findViewById(R.id.ivClearPwd);
        mEtAccount = (EditText) findViewById(R.id.etAccount);
        // Prefills the current user's name; the watcher is attached on the next lines, so this
        // text does not open the drop-down.
        mEtAccount.setText(UserManager.getInstance().getUserInfo().getUserName());

        AccountTextWatcher accountTextWatcher = new AccountTextWatcher();
        mEtAccount.addTextChangedListener(accountTextWatcher);
        mEtPwd = (EditText) findViewById(R.id.etPwd);

        // The IME GO key on the password field runs the same validation as the login button.
        mEtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    handleLogin();
                    handled = true;
                }
                return handled;
            }
        });

        PwdTextWatcher pwdTextWatcher = new PwdTextWatcher();
        mEtPwd.addTextChangedListener(pwdTextWatcher);

        // A non-empty default account from the caller replaces the prefilled name, and focus moves
        // to the password field.
        String defAcc = getIntent().getStringExtra(E_K_DEF_ACCOUNTS);
        if (!TextUtils.isEmpty(defAcc)) {
            mEtAccount.setText(defAcc);
            if (!getIntent().getBooleanExtra(E_K_IS_DEF_CAN_EDIT, true)) {
                mEtAccount.setEnabled(false);
                mEtAccount.setFocusable(false);
                mEtAccount.setTextColor(getResources().getColor(R.color.lr_txt_gray_heavy));
            }
            mEtPwd.requestFocus();
        }

        mProtocol = (TextView) findViewById(R.id.tvProtocol);
        mProtocol.setOnClickListener(this);
        findViewById(R.id.tvLoginBtn).setOnClickListener(this);
        findViewById(R.id.tvForget).setOnClickListener(this);
        findViewById(R.id.ivClearPwd).setOnClickListener(this);
        findViewById(R.id.ivClearAccount).setOnClickListener(this);
        findViewById(R.id.etAccount).setOnClickListener(this);

        // The register text view exists only in the default layout; the stock style offers
        // register through the menu instead.
        if (!isStockStyle) {
            View tvRegister = findViewById(R.id.tvRegister);
            tvRegister.setVisibility(getIntent().getBooleanExtra(E_K_IS_SHOW_REGISTER, true) ? View.VISIBLE : View.GONE);
            tvRegister.setOnClickListener(this);
        }

        if (getIntent().getBooleanExtra(E_K_IS_SHOW_THIRD, true)) {
            findViewById(R.id.lrOtherAccountLoginHint).setVisibility(View.VISIBLE);
            findViewById(R.id.lrOtherAccountLogin).setVisibility(View.VISIBLE);
            findViewById(R.id.tvThirdWeiXin).setOnClickListener(this);
            findViewById(R.id.tvThirdQq).setOnClickListener(this);
            findViewById(R.id.tvThirdSina).setOnClickListener(this);
        } else {
            findViewById(R.id.lrOtherAccountLoginHint).setVisibility(View.GONE);
            findViewById(R.id.lrOtherAccountLogin).setVisibility(View.GONE);
        }
        // Re-login case: a user already exists, so third-party and register entries are hidden and
        // the account field is locked to that user's name. The third-party login is then retried
        // with the stored login type; NORMAL or REGISTER makes tryThirdPartLogin return without
        // doing anything.
        if (isValidUser()) {
            setTitle(R.string.lr_relogin);
            findViewById(R.id.lrOtherAccountLogin).setVisibility(View.GONE);
            findViewById(R.id.lrOtherAccountLoginHint).setVisibility(View.GONE);
            if (!isStockStyle) {
                findViewById(R.id.tvRegister).setVisibility(View.GONE);
            }
            String userName = getValidUserName();
            mEtAccount.setText(userName);
            mEtAccount.setEnabled(false);
            mEtAccount.setFocusable(false);
            mEtAccount.setTextColor(getResources().getColor(R.color.lr_txt_gray_heavy));

            tryThirdPartLogin(UserManager.getInstance().getUserInfo().getLoginType());
        } else {
            // No existing user: the login type comes from the launch extra, defaulting to NORMAL,
            // which starts nothing.
            tryThirdPartLogin(LoginType.from(getIntent().getIntExtra(EXTRA_LOGIN_TYPE, LoginType.NORMAL.getValue())));
        }

        if (isStockStyle) {
            // Only the stock layout has the InputMethodAdjustRelativeLayout root that this cast
            // expects.
            initSoftKeyAdjust();
        }

        // Fetches the agreement at startup, so the third-party buttons find protocol text set by
        // the time they are tapped.
        getAgreement();
    }

    /**
     * 自适应软键盘大小，使得输入框不被软键盘挡住
     */
    private void initSoftKeyAdjust() {
        // Attaches the login button to the adjusting root layout so it stays above the soft
        // keyboard.
        InputMethodAdjustRelativeLayout rootView = (InputMethodAdjustRelativeLayout) findViewById(R.id.container);
        View loginView = findViewById(R.id.tvLoginBtn);
        rootView.attachTargetView(loginView);
    }

    /**
     * A user counts as valid when any one of these holds: uid above zero, a user name, an email,
     * or a mobile number that is bound. For example, uid 0, empty name and email, and an unbound
     * mobile gives false.
     */
    private static boolean isValidUser() {
        WacUserInfo user = UserManager.getInstance().getUserInfo();
        return user.getUid() > 0
                || !TextUtils.isEmpty(user.getUserName())
                || !TextUtils.isEmpty(user.getEmail())
                || (!TextUtils.isEmpty(user.getMobNum()) && user.isMobNumBound());
    }

    /**
     * Picks the display account in the order user name, email, mobile number (bound or not), else
     * an empty string.
     */
    private static String getValidUserName() {
        WacUserInfo user = UserManager.getInstance().getUserInfo();
        return !TextUtils.isEmpty(user.getUserName()) ? user.getUserName()
                : (!TextUtils.isEmpty(user.getEmail()) ? user.getEmail()
                : (!TextUtils.isEmpty(user.getMobNum()) ? user.getMobNum() : ""));
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.tvLoginBtn == vId) {
            handleLogin();
        } else if (R.id.tvRegister == vId && !isStockStyle) { //注册并登录
            Intent intent = new Intent(this, LrRegisterActivity.class);
            startActivityForResult(intent, RC_REGISTER);
            overridePendingTransition(R.anim.lr_open_enter, R.anim.lr_open_exit);
        } else if (R.id.tvForget == vId) { //忘记密码
            startActivity(new Intent(this, LrChooseFindPwdWayActivity.class));
        } else if (R.id.tvThirdWeiXin == vId) { //微信
            // Each third-party button asks for the agreement again, but that request is
            // asynchronous. The empty-text check therefore sees text set by an earlier response,
            // and login only proceeds once some agreement name has been shown.
            getAgreement();
            if (mProtocol.getText().equals("")) {
                Toast.makeText(this, getString(R.string.lr_getAgreementFailed), Toast.LENGTH_SHORT).show();
            } else {
                handleThirdLogin(LoginType.WEIXIN);
                Lotuseed.onEvent(E_K_LOGIN_WEIXIN);
            }
        } else if (R.id.tvThirdQq == vId) { //qq
            getAgreement();
            if (mProtocol.getText().equals("")) {
                Toast.makeText(this, getString(R.string.lr_getAgreementFailed), Toast.LENGTH_SHORT).show();
            } else {
                handleThirdLogin(LoginType.QQ);
                Lotuseed.onEvent(E_K_LOGIN_QQ);
            }
        } else if (R.id.tvThirdSina == vId) { //新浪

            // On platforms listed in PlatformNeedWeiboClient, the weibo client app must be
            // installed before the agreement check and login run.
            int platForm = SDKManager.getInstance().getPlatform();
            if (!LrAppUtils.isContainsApp(this, "com.sina.weibo") && PlatformNeedWeiboClient.contains(platForm)) {
                LrApplication.toast("未检测到新浪微博客户端");
            } else {
                getAgreement();
                if (mProtocol.getText().equals("")) {
                    Toast.makeText(this, getString(R.string.lr_getAgreementFailed), Toast.LENGTH_SHORT).show();
                } else {
                    handleThirdLogin(LoginType.SINA);
                    Lotuseed.onEvent(E_K_LOGIN_SINA);
                }
            }
        } else if (R.id.ivClearAccount == vId) { //清空账号
            mEtAccount.setText("");
        } else if (R.id.ivClearPwd == vId) { //清空密码
            mEtPwd.setText("");
        } else if (R.id.tvProtocol == vId) { //跳转到协议
            // Opens agreeUrl through JumpLink; the URL is set only by getAgreement's response.
            JumpLink.jump(this, agreeUrl, null);
        } else if (R.id.etAccount == vId) { //账号点击
            // Without saved accounts the field tap does nothing. With text and a popup already
            // built it hides the list; otherwise it builds the popup if needed and shows it.
            if (mData.size() == 0) return;
            if (mEtAccount.getText().length() > 0 && popView != null) {
                popView.dismiss();
            } else {
                if (popView == null) {
                    popView = initPopupWindow();
                }
                popView.showAsDropDown(findViewById(R.id.etAccount));
            }
        } else {
            super.onClick(v);
        }
    }

    private void handleLogin() {
        String account = mEtAccount.getText().toString();
        // Validates the untrimmed account with StrUtils and the password with TextUtils; doLogin
        // trims both before sending.
        if (!StrUtils.isNotEmpty(account)) {
            LrApplication.toast(R.string.lr_empty_account);
            return;
        }
        String pwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            LrApplication.toast(R.string.lr_empty_pwd);
            return;
        }
        doLogin();
    }

    private void doLogin() {
        String account = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        showLoadingDialog();
        final EditText codeEdit = (EditText) findViewById(R.id.etCodes);
        // The password is sent as its MD5 digest lowercased, together with the pending captcha
        // token and whatever is in the code field. That field sits in a row hidden until
        // onReceiveTips shows it.
        LrRemoteClient.login(account, LrMD5Utls.md5(pwd).toLowerCase(), mTips, codeEdit.getText().toString(), new Response.Listener<LrLoginResp>() {
                    @Override
                    public void onResponse(LrLoginResp response) {
                        hideLoadingDialog();
                        // Every account from a password login is marked as registered, so
                        // onLoginSuccess stores hasRegistered as true.
                        for (LrAccountResp accountResp : response.mUserArray) {
                            accountResp.hasRegistered = true;
                        }
                        handleMultiAccount(response.mUserArray, LoginType.NORMAL);
                        // After the login is handled, the head picture and the H5 list info are
                        // refreshed.
                        UserCenter.refreshHeadPicFromNet();
                        UserCenter.getListInfoH5(null, null, false);
                    }
                }, new LrDefErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        super.onErrorResponse(error);
                        hideLoadingDialog();
                        // Only business errors carry tips. Non-empty tips show the captcha row and
                        // load its image; empty tips hide the row. CODE_TIPS_ERROR also clears the
                        // code the user typed.
                        if (error.getVolleyError() instanceof LrBusinessError) {
                            LrBusinessError businessError = (LrBusinessError) error.getVolleyError();
                            String tips = businessError.getTips();
                            onReceiveTips(tips);
                            if (businessError.getBusinessCode() == LrBusinessError.CODE_TIPS_ERROR) {
                                codeEdit.setText("");
                            }
                        }

                    }
                }
        );
        // Runs as soon as the request is queued, before any response. A later attempt only carries
        // a token if an error response has set a new one through onReceiveTips.
        mTips = null;
    }

    private void onReceiveTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            findViewById(R.id.rl_codes).setVisibility(View.GONE);
            findViewById(R.id.lr_divider_for_codes).setVisibility(View.GONE);
            return;
        } else {
            findViewById(R.id.rl_codes).setVisibility(View.VISIBLE);
            findViewById(R.id.lr_divider_for_codes).setVisibility(View.VISIBLE);
            mTips = tips;
        }
        // Tapping the captcha image loads a fresh one using the current mTips; load errors are
        // ignored and the old image stays.
        final ImageView tipImage = (ImageView) findViewById(R.id.iv_codes);
        final Response.Listener<Bitmap> listener = new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                tipImage.setImageBitmap(response);
            }
        };
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //do nothing
            }
        };
        tipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LrRemoteClient.getImageCodes(mTips, listener, errorListener);
            }
        });
        // First image load for the newly received tips.
        LrRemoteClient.getImageCodes(tips, listener, errorListener);

    }

    private void handleMultiAccount(ArrayList<LrAccountResp> users, LoginType loginType) {
        // Zero or fewer counted accounts is a data error. Exactly one is applied directly. More
        // than one opens the chooser with the list and the login type, and the choice returns in
        // onActivityResult with CODE_CHOOSE_ACCOUNT.
        int count = LrStorageUtils.count(users);
        if (count <= 0) {
            LrApplication.toast(R.string.lr_data_error);
        } else if (users.size() == 1) { //只有一个账号，直接登录
            // The screen closes only when onLoginSuccess accepts the account. On a user mismatch
            // it returns false and the form stays open; saveData runs only after success.
            if (users.get(0) != null && onLoginSuccess(users.get(0), loginType)) {
                setResult(RESULT_OK);
                saveData();
                finish();
            }
        } else {
            Intent intent = new Intent(this, LrChooseAccountActivity.class);
            intent.putParcelableArrayListExtra("extra_key_accounts_input", users);
            intent.putExtra("extra_key_login_type", loginType.getValue());
            startActivityForResult(intent, CODE_CHOOSE_ACCOUNT);
        }
    }

    private void tryThirdPartLogin(LoginType dataType) {
        // NORMAL, REGISTER and null are not third-party types. Any other type marks this as an
        // automatic start, so failures close the screen.
        if (dataType == LoginType.NORMAL || dataType == LoginType.REGISTER || dataType == null) {
            return;
        }
        isGoToThirdPartLogin = true;
        handleThirdLogin(dataType);
    }

    private void handleThirdLogin(final LoginType loginType) {
        if (loginType == LoginType.NORMAL) {
            return;
        }

        // The tencent weibo type uses a web login screen instead of ShareController; its outcome
        // arrives in onActivityResult with RC_TENCENT_WEIBO_LOGIN.
        if (loginType == LoginType.TECENT_WEIBO) {
            Intent intent = new Intent(this, LrThirdLoginWebActivity.class);
            intent.putExtra(LrThirdLoginWebActivity.E_k_TYPE, LrThirdLoginWebActivity.TYPE_TENCENT_WEIBO);
            startActivityForResult(intent, RC_TENCENT_WEIBO_LOGIN);
            return;
        }

        // Auth configuration comes from the host callback; null means the host does not offer this
        // type, and only a toast is shown.
        IAuthInfo authInfo = LrApplication.getCallback().getAuthInfo(loginType);
        if (authInfo == null) {
            LrApplication.toast(R.string.lr_third_nonsupport);
            return;
        }
        showLoadingDialog();
        ShareController.getAuthObservable(this, authInfo)
                .subscribe(new Subscriber<AuthResult>() {

                    // Set by onNext, so onCompleted can tell whether any auth result was
                    // delivered.
                    private boolean isDeal = false;

                    @Override
                    public void onCompleted() {
                        hideLoadingDialog();
                        // Completing without a delivered result still closes the screen when a
                        // valid user is already present.
                        if (!isDeal && LrLoginActivity.isValidUser()) {
                            //授权成功了，但没处理token，并且已经登录登录成功
                            LrLoginActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the throwable's message when present, else the generic
                        // authorization error text. onNext calls this with null for a missing
                        // token.
                        LrApplication.toast(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : getString(R.string.lr_third_authorize_error));
                        hideLoadingDialog();
                        if (isGoToThirdPartLogin) {
                            LrLoginActivity.this.finish();
                        }
                    }

                    @Override
                    public void onNext(AuthResult authResult) {
                        isDeal = true;
                        // A null result or an empty token is treated as an authorization error.
                        if (authResult == null || TextUtils.isEmpty(authResult.getToken())) {
                            onError(null);
                            return;
                        }
                        // The optional host hook receives the raw auth result before the token is
                        // exchanged with the server.
                        if (LrApplication.getThirdLoginCallback() != null) {
                            LrApplication.getThirdLoginCallback().onThirdLogin(authResult);
                        }
                        doThirdLogin(authResult.getSourceAccount(), authResult.getToken(), authResult.getRefreshToken(), loginType);
                    }

                    /**
                     * 调用第三方登录
                     */
                    private void doThirdLogin(String id, String accessToken, String refreshToken, final LoginType loginType) {
                        // Maps the login type to the server's source-system code. Types without a
                        // mapping stay at -1, which shows the unsupported toast before any request
                        // is made.
                        int sourceSystem = -1;
                        switch (loginType) {
                            case SINA:
                                sourceSystem = 3;
                                break;
                            case WEIXIN:
                                sourceSystem = 114;
                                break;
                            case QQ:
                                sourceSystem = 7;
                                break;
                        }
                        if (sourceSystem == -1) {
                            LrApplication.toast(R.string.lr_third_nonsupport);
                            return;
                        }

                        // Unlike password login, this applies only the first returned account,
                        // does not mark accounts as registered, and does not call saveData.
                        LrRemoteClient.thirdLogin(id, accessToken, refreshToken, sourceSystem, new Response.Listener<LrLoginResp>() {
                            @Override
                            public void onResponse(LrLoginResp loginResp) {
                                LrAccountResp accountResp = LrStorageUtils.getItemFromList(loginResp.mUserArray, 0);
                                if (accountResp != null && onLoginSuccess(accountResp, loginType)) {
                                    setResult(RESULT_OK);
                                    LrLoginActivity.this.finish();
                                } else {
                                    LrApplication.toast(R.string.lr_data_error);
                                }
                                // The loading dialog is hidden after the outcome is handled, on
                                // both the success and the data-error branch.
                                hideLoadingDialog();
                            }
                        }, new LrDefErrorListener() {
                            @Override
                            public void onErrorResponse(WacError error) {
                                super.onErrorResponse(error);
                                hideLoadingDialog();
                            }
                        });
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The chooser returns the picked account and the login type that was forwarded to it;
            // NORMAL is used if the type is missing.
            if (requestCode == CODE_CHOOSE_ACCOUNT && data != null) {
                LrAccountResp accountResp = data.getParcelableExtra("extra_key_accounts_output");
                int typeVal = data.getIntExtra("extra_key_login_type", LoginType.NORMAL.getValue());
                doChooseLogin(accountResp, LoginType.from(typeVal));
            } else if (requestCode == RC_TENCENT_WEIBO_LOGIN) {
                // The web login screen has already finished its own login, so only the OK result
                // is passed on.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == RC_REGISTER && data != null) { //跳转注册页
                // Accounts returned by registration go through the same single-or-choose handling,
                // tagged as REGISTER.
                ArrayList<LrAccountResp> accounts = data.getParcelableArrayListExtra(E_K_ACCOUNTS);
                handleMultiAccount(accounts, LoginType.REGISTER);
            }
        }else if (resultCode == RESULT_CANCELED) {
            // A cancelled web login closes this screen only when it was started automatically.
            if (requestCode == RC_TENCENT_WEIBO_LOGIN) {
                setResult(RESULT_CANCELED);
                if (isGoToThirdPartLogin) {
                    finish();
                }
            }
        }
    }

    /**
     * A null choice is a data error. Otherwise the chosen account's tips and token are sent in a
     * second request, whose first returned account is applied like a normal login.
     */
    private void doChooseLogin(LrAccountResp chooseAccount, final LoginType loginType) {
        if (chooseAccount == null) {
            LrApplication.toast(R.string.lr_data_error);

        } else {
            showLoadingDialog();
            LrRemoteClient.loginByChooseAccount(chooseAccount.tips, chooseAccount.token, new Response.Listener<LrLoginResp>() {
                @Override
                public void onResponse(LrLoginResp loginResp) {
                    LrAccountResp accountResp = LrStorageUtils.getItemFromList(loginResp.mUserArray, 0);
                    if (accountResp != null && onLoginSuccess(accountResp, loginType)) {
                        setResult(RESULT_OK);
                        saveData();
                        LrLoginActivity.this.finish();
                    } else {
                        LrApplication.toast(R.string.lr_data_error);
                    }
                    hideLoadingDialog();
                }
            }, new LrDefErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    super.onErrorResponse(error);
                    hideLoadingDialog();
                }
            });
        }
    }

    /**
     * Static so other screens can apply a login result. hasRegistered is stored before the match
     * check, so it is saved even when the account is rejected. The account is rejected only when a
     * valid user exists and both the UUID and the uid differ. Example: old uuid "a", uid 5, and
     * new uuid "b", uid 5, is accepted because the uids match.
     */
    public static boolean onLoginSuccess(LrAccountResp accountResp, LoginType loginType) {
        if (accountResp == null) {
            return false;
        }
        UserManager userManager = UserManager.getInstance();
        String oldUuid = userManager.getUserInfo().getUuid();
        long oldUid = userManager.getUserInfo().getUid();
        WacUserInfo newUser = new WacUserInfo(accountResp, loginType);
        userManager.setHasRegistered(accountResp.hasRegistered);
        if (isValidUser() && !(oldUuid.equalsIgnoreCase(newUser.getUuid())) && !(oldUid == newUser.getUid())) {
            LrApplication.toast(R.string.lr_UserNotMatch);
            return false;
        } else {
            LrApplication.toast(R.string.lr_login_suc);
            userManager.refreshUserInfo(newUser);
            // Marks success for finish. The pending listener is notified once and then cleared, so
            // a later finish cannot also send onCancel to it.
            mIsLoginSuccess = true;
            ILoginRegisterCallback callback = LrApplication.getCallback();
            // The host callback gets the previous and new UUIDs; the previous one is read before
            // refreshUserInfo replaced the user.
            callback.onUserChange(oldUuid, newUser.getUuid());
            ILoginListener listener = LrLoginObserver.getInstance().getListener();
            if (listener != null) {
                listener.onLoginSuccess();
                LrLoginObserver.getInstance().setListener(null);
            }
            return true;
        }
    }


    @Override
    public void finish() {
        // Runs for every way the screen closes. Without a success in this launch, the pending
        // listener gets onCancel and is cleared.
        super.finish();
        if (!mIsLoginSuccess) {
            ILoginListener listener = LrLoginObserver.getInstance().getListener();
            if (listener != null) {
                listener.onCancel();
                LrLoginObserver.getInstance().setListener(null);
            }
        }
    }

    /**
     * Shows at most the three newest saved accounts, newest first. For example, [a, b, c, d]
     * becomes [d, c, b]. The popup width is the account field's width at the time it is built.
     */
    private PopupWindow initPopupWindow() {
        ListView listView = new ListView(this);
        ArrayList<String> Data = new ArrayList<>();
        int len = mData.size();
        if (len >= 1) {
            Data.add(mData.get(len - 1));
        }
        if (len >= 2) {
            Data.add(mData.get(len - 2));
        }
        if (len >= 3) {
            Data.add(mData.get(len - 3));
        }
        AccountConfigAdapter ACAdapter = new AccountConfigAdapter(Data, this);
        listView.setAdapter(ACAdapter);
        listView.setBackgroundResource(R.drawable.lr_white);
        listView.setSelector(getResources().getDrawable(R.drawable.lr_transparent));
        listView.setFocusableInTouchMode(true);
        PopupWindow popView = new PopupWindow(listView, mEtAccount.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popView.setTouchable(true);
        popView.setOutsideTouchable(true);
        popView.setBackgroundDrawable(getResources().getDrawable(R.drawable.lr_white));
        popView.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return popView;
    }


    /**
     * Adapter for the recent-account drop-down. Tapping a row copies its text into the account
     * field and moves the cursor to the end.
     */
    class AccountConfigAdapter extends BaseAdapter {
        private ArrayList<String> mData;
        private LayoutInflater mInflater;

        public AccountConfigAdapter(ArrayList<String> Data, Context context) {
            this.mData = Data;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return i >= 0 && i < getCount() ? mData.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The click handler is attached once when a row is inflated. It reads the row's
            // current text when tapped, so it stays correct after the row is reused.
            if (view == null) {
                view = mInflater.inflate(R.layout.lr_popwin_item, null);
                // The divider is hidden on the row that is last when the view is inflated.
                if (i == getCount() - 1) {
                    view.findViewById(R.id.divider).setVisibility(View.GONE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mEtAccount.setText(((TextView) view.findViewById(R.id.tv)).getText());
                        mEtAccount.setSelection(mEtAccount.getText().length());
                    }
                });
            }
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText((String) getItem(i));
            return view;
        }
    }

    private class PwdTextWatcher extends SimpleTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear-password icon shows only while the trimmed text is non-empty.
            String pwd = StrUtils.safeTrmToStr(s);
            mIvClearPwd.setVisibility(!TextUtils.isEmpty(pwd) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private class AccountTextWatcher extends SimpleTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String account = StrUtils.safeTrmToStr(s);
            // The clear-account icon also stays hidden while a valid user exists, because the
            // field is then locked to that user.
            mIvClearAccount.setVisibility(!TextUtils.isEmpty(account) && !LrLoginActivity.isValidUser() ? View.VISIBLE : View.INVISIBLE);

            if (mData == null || mData.size() == 0) return;
            // Typing hides the drop-down; clearing the field to empty shows it again, but only if
            // it was built before.
            if (s.length() > 0) {
                if (popView == null) {
                    popView = initPopupWindow();
                }
                if (popView.isShowing()) {
                    popView.dismiss();
                }
            } else {
                if (popView == null || popView.isShowing()) return;
                popView.showAsDropDown(findViewById(R.id.etAccount));
            }
        }
    }


    /**
     * Removes the first occurrence of the user's email, phone, user name and typed account, then
     * appends one entry: the typed account, else email, else phone, else user name. Example: [x,
     * y] with typed y gives [x], then [x, y]. The saved list thus moves the latest login to the
     * end.
     */
    private void saveData() {
        WacUserInfo wacUserInfo = UserManager.getInstance().getUserInfo();
        String email = wacUserInfo.getEmail();
        String phone = wacUserInfo.getMobNum();
        String account = wacUserInfo.getUserName();
        String LoginAccount = mEtAccount.getText().toString();
        //移除数据
        if (!TextUtils.isEmpty(email) && mData.contains(email)) mData.remove(email);
        if (!TextUtils.isEmpty(phone) && mData.contains(phone)) mData.remove(phone);
        if (!TextUtils.isEmpty(account) && mData.contains(account)) mData.remove(account);
        if (!TextUtils.isEmpty(LoginAccount) && mData.contains(LoginAccount))
            mData.remove(LoginAccount);

        //添加数据
        if (!TextUtils.isEmpty(LoginAccount)) {
            mData.add(LoginAccount);
        } else if (!TextUtils.isEmpty(email)) {
            mData.add(email);
        } else if (!TextUtils.isEmpty(phone)) {
            mData.add(phone);
        } else if (!TextUtils.isEmpty(account)) {
            mData.add(account);
        }
        HasLoginInAccountUtils.saveData(mData);
    }


    /**
     * Must be called before the login activity is launched, since onCreate reads the flag to
     * choose the layout.
     */
    public static void setStyleStock() {
        isStockStyle = true;
    }

    public static void setStyleDefault() {
        isStockStyle = false;
    }

    @Override
    protected String getMenuText() {
        // In stock style with register allowed, the menu shows the register text, except when a
        // valid user exists, where it is empty.
        if (mShowResister && isStockStyle) {
            return isValidUser() ? "" : getString(R.string.lr_register);
        } else {
            return super.getMenuText();
        }
    }

    @Override
    protected void onMenuClick(int menuId) {
        // Only the stock style opens registration from the menu; its result goes through the same
        // RC_REGISTER handling as the register button.
        if (isStockStyle) {
            Intent intent = new Intent(this, LrRegisterActivity.class);
            startActivityForResult(intent, RC_REGISTER);
            overridePendingTransition(R.anim.lr_open_enter, R.anim.lr_open_exit);
        }
    }

    @Override
    protected int getBackgroundColor() {
        return isStockStyle ? R.color.lr_white : R.color.lr_main_bg;
    }

    @Override
    protected int getMenuTextColor() {
        return isStockStyle ? R.color.lr_blue : super.getMenuTextColor();
    }

    @Override
    protected int getBackResId() {
        return isStockStyle ? R.drawable.lr_back_btn_blue : super.getBackResId();
    }

    /**
     * The Handler is created on the calling thread's looper; onCreate and onClick call this from
     * the UI thread, so the view update runs there. A failed request leaves agreeName, agreeUrl
     * and the protocol text as they were.
     */
    public void getAgreement() {
        final Handler myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The message object is the map built in the response listener below, keyed by
                // agreeName and agreeUrl.
                HashMap<String, String> map = (HashMap<String, String>) msg.obj;
                agreeName = map.get("agreeName");
                agreeUrl = map.get("agreeUrl");
                mProtocol.setText(agreeName);
            }
        };
        LrRemoteClient.getAgreement(
                new Response.Listener<LrAgreementResp>() {
                    @Override
                    public void onResponse(LrAgreementResp response) {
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
