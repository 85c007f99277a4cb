/*
 * This presenter drives the email import and login screen. It checks the address and password the
 * user typed, sends some addresses to a web login, submits the rest through the model, and maps
 * the server's reply onto the view. login disables the login control and shows loading first.
 * Every return path then hides loading and enables the control again: validation failure,
 * web-login redirect, a parsed reply of either kind, and a request error. Failed attempts are
 * reported through PointSDK events that carry the email, the account uid and a reason.
 * handleBindFlag reads an ErMailLoginResult from the view's intent and, depending on its content,
 * fills in the bound email, shows a captcha or starts parsing.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.activity.model.ErImportEmailModel;
import com.lanrovan.android.sdkemaillogin.activity.view.ErImportEmailView;
import com.lanrovan.android.sdkemaillogin.data.ErJSONObject;
import com.lanrovan.android.sdkemaillogin.data.ErMailLoginResult;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErResponseParser;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.utils.ErMailTypeUtil;
import com.lanrovan.android.sdkemaillogin.utils.ErTelUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;
import java.util.Map;

public class ImportEmailPresenter {
    public ErImportEmailView view;
    public ErImportEmailModel model;

    public ImportEmailPresenter(ErImportEmailView view) {
        this.view = view;
        this.model = new ErImportEmailModel();
    }

    /**
     * Only the exact empty string counts as empty here. A null argument returns false.
     */
    public boolean isEmptyString(String password) {
        return "".equals(password);
    }

    public boolean isSupportedEmail(String email) {
        // A blank address is rejected without any message.
        if (StrUtils.isEmpty(email)) {
            return false;
        }
        // An empty or null suffix list shows the progress-failure toast instead of the
        // not-supported message.
        if (StrongUtils.isEmpty(model.getSupportEmails())) {
            view.showToast(R.string.er_lay_progress_failure);
            return false;
        }
        email = email.toLowerCase();
        boolean support = false;
        for (ErSupportEmail item : model.getSupportEmails()) {
            if (email.replace(" ", "").endsWith(item.getMailSuffix())) {
                support = true;
                break;
            }
        }
        if (!support) {
            // The unsupported event carries the lower-cased address, with any spaces still in it.
            PointSDK.onEvent("NOT_SUPPORT_EMAIL",email);
            view.showMessage(model.getNotSupportHint());
        }
        return support;
    }

    public void updateSuggestions(CharSequence s) {
        // Suggestions are cleared on every change. They are rebuilt only when the input is
        // non-empty and the ending check below allows it. The refresh and the length callback run
        // in every case.
        view.clearSuggestions();

        // 邮箱提示
        if (s.length() != 0 &&
            !(s.toString().endsWith("") || s.toString().endsWith("") || s.toString().endsWith(".net"))) {
            view.showSuggestions(s, model.getSupportEmails());
        }
        view.refreshSuggestions();

        // The length callback fires for empty input as well, with 0.
        view.onInputLengthChanged(s.length());
    }

    public boolean validateInput(String email,
                                 String password,
                                 String captcha,
                                 boolean captchaShow,
                                 boolean captchaVisible,
                                 boolean checked) {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message:
        // agreement box, email present, password present, email format, supported domain, then
        // captcha.
        if (!checked) {
            view.showToast(R.string.er_please_choose_protocol);
            return false;
        }

        if (StrUtils.isEmpty(email)) {
            view.showToast(R.string.er_import_email_not_null);
            return false;
        }
        if (StrUtils.isEmpty(password)) {
            view.showToast(R.string.er_import_email_pwd_not_null);
            return false;
        }

        if (!ErTelUtils.isEmail(email)) {
            view.showToast(R.string.er_import_email_format_wrong);
            return false;
        }

        // isSupportedEmail shows its own message or toast, so none is added here.
        if (!isSupportedEmail(email)) {
            return false;
        }

        // The captcha is required only when it is both flagged to show and actually visible.
        if (captchaShow && captchaVisible && StrUtils.isEmpty(captcha)) {
            view.showToast(R.string.er_input_verify_code);
            return false;
        }
        return true;
    }

    public void login(final String email,
                      final String password,
                      final boolean captchaShow,
                      boolean captchaVisible,
                      final boolean resetCaptcha,
                      boolean treatyChecked) {
        // The control stays disabled while this attempt is in progress. Each return path below
        // enables it again.
        view.setLoginEnabled(false);
        view.showLoading();

        String captcha = null;
        // A hidden captcha field is not read, so captcha stays null.
        if (captchaVisible) {
            captcha = view.getCaptcha();
        }

        if (!validateInput(email,
                           password,
                           captcha,
                           captchaShow,
                           captchaVisible,
                           treatyChecked)) {
            view.hideLoading();
            view.setLoginEnabled(true);
            return;
        }

        // Addresses that ErMailTypeUtil maps to a web mailbox skip the direct login and open the
        // web flow. The lookup runs twice: once to test, and once to pass the result.
        if (ErMailTypeUtil.findWebEmailByAddress(email) != null){
            view.hideLoading();
            view.setLoginEnabled(true);
            view.openWebLogin(email,ErMailTypeUtil.findWebEmailByAddress(email));
            return;
        }

        final String finalPassword = isEmptyString(password) ? null : password;

        PointSDK.onEvent("ER_MAIL_LOGIN");

        // The captcha sent is null when it is hidden or blank. isCaptchaRequired is read from the
        // view at submit time, not when login was called.
        model.submitEmailLogin(email,
                               finalPassword,
                               StrUtils.isEmpty(captcha) ? null : captcha,
                               view.isCaptchaRequired(),
                               new Response.Listener() {
                                   @Override
                                   public void onResponse(Object response) {
                                       onLoginResponse((ErJSONObject) response);
                                   }

                                   public void onLoginResponse(ErJSONObject response) {
                                       // A missing status or a status that is not successful is
                                       // handled as a failure below.
                                       ErResponseStatus status = ErResponseParser.parseResponseStatus(response.getJson());
                                       if (status != null && status.isSuccess()) {
                                           // 登陆成功
                                           if (!view.getIntent().getBooleanExtra("AUTO_REFRESH", false)) {
                                               PointSDK.onEvent("ER_MAIL_LOGIN_SUC");
                                               view.onLoginSuccess(email, response.getJson().optString("tid"));
                                           } else {
                                               EmailRefreshSDK.getAutoRefreshWrap().onSuccess(email);
                                               view.onAutoRefreshSuccess();
                                           }

                                       } else {
                                           PointSDK.onEvent("VALIDATE_EMAIL_FAILURE",!StrUtils.isEmpty(email) && email.split("@").length > 1 ? email.split("@")[1] : "");

                                           // optString with a null default makes an absent field
                                           // come back as null, which StrUtils.isEmpty treats as
                                           // empty.
                                           String captchaUrl = response.getJson().optString("captchaImg", null);
                                           if (!StrUtils.isEmpty(captchaUrl)) {
                                               // captchaImg存在说明需要输入验证码
                                               view.showCaptcha(captchaUrl);

                                               // The server's desc is reported and shown only when
                                               // a status was parsed and captchaShow was set.
                                               // Otherwise only the captcha image appears.
                                               if (status != null && captchaShow) {
                                                   Map<String, String> map = new HashMap<>();
                                                   map.put("email", email);
                                                   map.put("uid", SDKManager.getInstance().getAccount().getUid() + "");
                                                   map.put("reason", status.desc);

                                                   PointSDK.onEvent("ER_MAIL_LOGIN_FAILED_ERROR", map);
                                                   view.showMessage(status.desc);
                                               }
                                           }else{
                                               // A failure without a captcha image is logged with
                                               // no reason text and shown as a generic login
                                               // failure.
                                               Map<String, String> map = new HashMap<>();
                                               map.put("email", email);
                                               map.put("uid", SDKManager.getInstance().getAccount().getUid() + "");
                                               map.put("reason", "");

                                               PointSDK.onEvent("ER_MAIL_LOGIN_FAILED_ERROR", map);
                                               view.showLoginFailed();

                                           }
                                       }
                                       // This runs after both the success and the failure
                                       // handling, so loading ends for every parsed reply.
                                       view.hideLoading();
                                       view.setLoginEnabled(true);
                                   }
                               },
                               new WacErrorListener() {
                                   @Override
                                   public void onErrorResponse(WacError wacError) {
                                       // Request errors arrive here and never reach
                                       // onLoginResponse. The error message becomes the reported
                                       // reason.
                                       Map<String, String> map = new HashMap<>();
                                       map.put("email", email);
                                       map.put("uid", SDKManager.getInstance().getAccount().getUid() + "");
                                       map.put("reason", wacError.getMessage());

                                       PointSDK.onEvent("ER_MAIL_LOGIN_FAILED_ERROR", map);

                                       // resetCaptcha is the caller's flag, captured when login
                                       // was called. When it is set, the captcha is reset before
                                       // the error is shown.
                                       if (resetCaptcha) {
                                           view.resetCaptcha();
                                       }
                                       view.showError(wacError);
                                       view.hideLoading();
                                       view.setLoginEnabled(true);
                                   }
                               });
    }

    public boolean handleBindFlag() {
        // bind_flag is an optional serializable extra. Without it, nothing happens and false is
        // returned.
        ErMailLoginResult bindFlag = (ErMailLoginResult) view.getIntent().getSerializableExtra("bind_flag");
        if (bindFlag != null){
            // Only this first branch starts parsing and returns true. The code checks below fill
            // in the email, may show a captcha, and then fall through to false.
            if (bindFlag.getEmail().contains("")) {
                view.onEmailBound(bindFlag.getEmail(), "");
                view.prepareParse();
                view.startParse(ERJumpData.REQUEST_CODE_PARSE);

                return true;
            } else if (bindFlag.getCode() == -2) {
                view.onEmailBound(bindFlag.getEmail(), "");
                view.showCaptcha(bindFlag.getCaptchaImg());
            } else if (bindFlag.getCode() == -4 || bindFlag.getCode() == -1) {
                view.onEmailBound(bindFlag.getEmail(), "");
            }

        }
        return false;
    }
}
