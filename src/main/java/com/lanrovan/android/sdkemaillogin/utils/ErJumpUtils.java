/*
 * Static entry points that launch the email screens and drive the per-address login state. The
 * launchers that take a listener store it in the ErRefreshObserver singleton before starting a
 * screen. The result paths read it back from there, call onSuccess or onCancel, and then clear it.
 * startEmailRefresh chooses between a web login page and the native add-mail screen, whose result
 * arrives through RxActivityResult. loginEmail advances a status code in ErStatusManager's
 * warehouse and limits web-login attempts with the shared retryCount.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.android.wacai.webview.WebViewSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.ErRefreshObserver;
import com.lanrovan.android.sdkemaillogin.activity.ErEmailListActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErNewMailAddActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErPraseActivity;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailLoginWebOnResultListener;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.warehouse.ErCheckEmailUtil;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class ErJumpUtils {

    /**
     * Process-wide value written through setCurrentEmailType; this class does not read it.
     */
    public static String currentEmailType;

    public static void setCurrentEmailType(String type) {
        ErJumpUtils.currentEmailType = type;
    }

    public static void startEmailList(Activity context, String emailType, ErEmailRefreshImp listener) {
        Intent intent = new Intent(context, ErEmailListActivity.class);
        intent.putExtra("emailType", emailType);
        startActivityWithListener(context, intent, listener);
    }

    public static ErWebEmail findWebEmail(String email) {
        try {
            String emailJson = ErDataSaveUtils.getWithExpiry("web_email_list", "");
            ArrayList<ErWebEmail> emails = new Gson().fromJson(emailJson,
                    new TypeToken<ArrayList<ErWebEmail>>() {
                    }.getType());
            for (int i = 0; i < emails.size(); i++) {
                if (email.contains(emails.get(i).getHost()) && (emails.get(i).getUseWebLogin() == 1)) {
                    return emails.get(i);
                }
            }
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Counts web-login fragment launches in loginEmail across all addresses. Nothing in this class
     * resets it, so after five launches every later web login in the process is refused.
     */
    public static int retryCount = 0;

    /**
     * The listener is registered before branching, so both the web result callback and the native
     * result subscriber can find it through ErRefreshObserver.
     */
    public static void startEmailRefresh(final Activity context, String email, final ErEmailRefreshImp listener) {
        ErRefreshObserver.getInstance().setListener(listener);
        String accout = "";
        try {
            String emailJson = ErDataSaveUtils.getWithExpiry("web_email_list_1", "");
            ArrayList<ErSupportEmail> emails = new Gson().fromJson(emailJson,
                    new TypeToken<ArrayList<ErSupportEmail>>() {
                    }.getType());

            // Looks for a support entry whose mailSuffix contains email; the last match wins. A
            // missing cache or a parse failure leaves accout empty.
            for (int i = 0; i < emails.size(); i++) {
                if (emails.get(i).getMailSuffix().contains(email)) {
                    accout = emails.get(i).getMailAccount();
                }
            }
        } catch (Exception e) {

        }

        // findWebEmail reads preferences again on every call below; this non-null check is what
        // guards the later dereferences.
        if (findWebEmail(email) != null) {
            JSONObject object = new JSONObject();
            try {
                // The JSON saved under WEB_TEMP_OTHER_PWD holds the support account and the fixed
                // literal password (the same one tested in startNewMailAdd) when an account was
                // found; otherwise both fields are blank.
                if (!StrUtils.isEmpty(accout)) {
                    object.put("account", accout);
                    object.put("pwd","wswcxykgj");
                } else {
                    object.put("account", "");
                    object.put("pwd", "");
                }
            } catch (JSONException e) {
            }


            ErDataSaveUtils.save("WEB_TEMP_OTHER_PWD", object.toString());


            StringBuilder addr = new StringBuilder();
            String address = null;

            // A login URL that already ends in "?" gets "&is_web_email_login=" appended, and any
            // other URL gets "?&is_web_email_login=". Both a URL ending in "/login?" and one
            // ending in "/login" therefore continue with "?&is_web_email_login=", then the host,
            // the URI-encoded account and is_not_login=true.
            if (findWebEmail(email) != null && findWebEmail(email).getLoginUrl().endsWith("?")) {
                addr.append(findWebEmail(email).getLoginUrl()).append("&is_web_email_login=").append(findWebEmail(email).getHost()).append("&web_email=").append(Uri.encode(accout)).append("&is_not_login=true");
                address = addr.toString();
            } else {
                addr.append(findWebEmail(email).getLoginUrl()).append("?&is_web_email_login=").append(findWebEmail(email).getHost()).append("&web_email=").append(Uri.encode(accout)).append("&is_not_login=true");
                address = addr.toString();

            }

            EmailRefreshSDK.setWebResultListener(new ErEmailLoginWebOnResultListener() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    // A reply with no result code defaults to RESULT_OK and is treated as a
                    // successful login.
                    int code = jsonObject.optInt(ERJumpData.RESULT_CODE_KEY, Activity.RESULT_OK);
                    // 登入成功走此回调
                    if (code == Activity.RESULT_OK) {
                        ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
                        if (listener != null) {
                            // The value under RESULT_DATA_KEY is cast to Intent, and its
                            // PARSE_SUCCESS_DATA_KEY extra is passed to onSuccess.
                            listener.onSuccess(((Intent) jsonObject.opt(ERJumpData.RESULT_DATA_KEY)).getStringExtra(ERJumpData.PARSE_SUCCESS_DATA_KEY));

                            ErRefreshObserver.getInstance().setListener(null);
                        }
                    } else if (code == 159) {
                        // Result code 159 opens the e-bank import through the SDK callback wrapper
                        // and drops the listener without calling onSuccess or onCancel.
                        EmailRefreshSDK.getCallBackWrap().openEBankImport(context, 0);
                        ErRefreshObserver.getInstance().setListener(null);
                    } else {
                        ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
                        if (listener != null) {
                            // Any other result code is reported as LOGIN_CANCEL.
                            listener.onCancel(ErEmailRefreshCancelType.LOGIN_CANCEL);
                            ErRefreshObserver.getInstance().setListener(null);
                        }
                    }

                }
            });

            WebViewSDK.openWebView(context, address);

            return;
        } else {
            // With no matching web entry, the native add screen opens with is_from_list set. Its
            // result comes back through RxActivityResult, and onCompleted and onError do nothing.
            Intent intent = new Intent(context, ErNewMailAddActivity.class);
            intent.putExtra("is_from_list", true);
            RxActivityResult.on(context).startIntent(intent).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Object o) {
                    handleResult((rx_activity_result.Result<Activity>) o);
                }


                public void handleResult(rx_activity_result.Result<Activity> result) {
                    // RESULT_OK passes the PARSE_SUCCESS_DATA_KEY extra to onSuccess. Any other
                    // code, including RESULT_CANCELED from a back press, reports LOGIN_CANCEL. In
                    // both cases the listener is then cleared.
                    if (result.resultCode() == Activity.RESULT_OK) {
                        ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
                        if (listener != null) {
                            listener.onSuccess(result.data().getStringExtra(ERJumpData.PARSE_SUCCESS_DATA_KEY));
                            ErRefreshObserver.getInstance().setListener(null);
                        }
                    } else {
                        ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
                        if (listener != null) {
                            listener.onCancel(ErEmailRefreshCancelType.LOGIN_CANCEL);
                            ErRefreshObserver.getInstance().setListener(null);
                        }
                    }
                }
            });
        }

    }

    public static void startNewMailAdd(Activity context, String email, String psw, String captcha, boolean isNeedIdentify, boolean isNeedCreateTb, ErEmailRefreshImp listener) {

        Intent intent = new Intent(context, ErNewMailAddActivity.class);
        // A null or empty email, password or captcha becomes an empty extra. need_bind is set only
        // when both the password and the email are non-empty.
        intent.putExtra("email_name", StrUtils.isEmpty(email) ? "" : email);
        intent.putExtra("is_need_ebank", isNeedIdentify);
        intent.putExtra("psw_name", StrUtils.isEmpty(psw) ? "" : psw);
        intent.putExtra("captcha_name", StrUtils.isEmpty(captcha) ? "" : captcha);
        intent.putExtra("is_show_ebank", isNeedCreateTb);

        if (!StrUtils.isEmpty(psw) && !StrUtils.isEmpty(email)) {
            try {
                // If the password is the fixed literal and the address is not in the bound-email
                // cache, both credentials are blanked and need_bind is false. Any other pair sets
                // need_bind to true.
                if ((StrUtils.isEqual(psw, "wswcxykgj")) && !isBoundEmail(email)) {
                    intent.putExtra("psw_name", "");
                    intent.putExtra("email_name", "");
                    intent.putExtra("need_bind", false);
                } else {
                    intent.putExtra("need_bind", true);
                }
            } catch (NullPointerException e) {
                // A NullPointerException in the check is handled like the unbound case.
                intent.putExtra("psw_name", "");
                intent.putExtra("email_name", "");
                intent.putExtra("need_bind", false);
            }
        }

        ErJumpUtils.startActivityWithListener(context, intent, listener);

    }


    public static void startAutoRefresh(final Context context, String email, String psw, String captcha) {

        // Starts the screen from the SDK context rather than the context passed in.
        // FLAG_ACTIVITY_NEW_TASK is therefore required, as Android demands it when starting an
        // activity from a non-activity context. No listener is registered, and the screen is
        // marked with AUTO_REFRESH.
        Intent intent = new Intent(SDKManager.getInstance().getContext(), ErNewMailAddActivity.class);
        intent.putExtra("email_name", StrUtils.isEmpty(email) ? "" : email);
        intent.putExtra("psw_name", StrUtils.isEmpty(psw) ? "" : psw);
        intent.putExtra("captcha_name", StrUtils.isEmpty(captcha) ? "" : captcha);
        intent.putExtra("AUTO_REFRESH", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SDKManager.getInstance().getContext().startActivity(intent);
    }

    public static void startParseEmail(Activity context, String tid, String email, ErEmailRefreshImp listener) {

        // Opens the parse screen for the given tid and account, with KEY_START_PARSE set so that
        // parsing starts.
        Intent intent = new Intent(context, ErPraseActivity.class);
        intent.putExtra("key_account", email);
        intent.putExtra("key_tid", tid);
        intent.putExtra(ErKey.KEY_START_PARSE, true);
        startActivityWithListener(context, intent, listener);


    }

    public static void startActivityWithListener(Activity context, Intent intent, ErEmailRefreshImp listener) {
        // Stores the listener in ErRefreshObserver before starting the activity; the result paths
        // in this class read it from there.
        ErRefreshObserver.getInstance().setListener(listener);
        context.startActivity(intent);
    }

    public static boolean isBoundEmail(String email) {
        try {
            // Compares against the cached bound list by exact string match. With no cache the list
            // is null, the loop throws, and the result is false.
            ArrayList<ErEmail> emails = ErEmailRefreshUtils.getBoundEmails();
            for (ErEmail boundemail : emails) {
                if (StrUtils.isEqual(boundemail.getEmail(), email)) {
                    return true;
                }
            }
        } catch (NullPointerException e) {
            return false;
        }
        return false;
    }


    // 登入本邮箱方法
    public static boolean loginEmail(FragmentActivity activity, String email, int dataBits) {
        // An empty address is refused before any status change.
        if (StrUtils.isEmpty(email)) {
            return false;
        }
        ErCheckEmailUtil checkUtil = new ErCheckEmailUtil(email);
        // Only status 880 or 0 may start a login, and the status moves to 881 at once. A repeated
        // call for the same address returns false until its status is back at 880 or 0.
        if (ErStatusManager.getInstance().getWarehouse().getStatus(email) == 880
                || ErStatusManager.getInstance().getWarehouse().getStatus(email) == 0) {
            ErStatusManager.getInstance().getWarehouse().updateStatus(email, 881);
        } else {
            return false;
        }
        // The check order matters: an address that already has an import time finishes as 888
        // without logging in, and only without one are the stored credentials considered.
        if (checkUtil.hasImportTime()) {
            ErStatusManager.getInstance().getWarehouse().updateStatus(email, 888);
            ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, "登录已完成");
            return false;
        } else if (checkUtil.hasLoginCredentials()) {
            ErStatusManager.getInstance().getWarehouse().updateStatus(email, 882);
            ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, "");
            // A web-config match goes through the login fragment, limited by retryCount; any other
            // address calls requestLogin. Both paths return true.
            if (ErMailTypeUtil.findWebEmailByAddress(email) != null) {
                if (retryCount < 5) {
                    ++retryCount;
                    ErWebEmail emails = ErMailTypeUtil.findWebEmailByAddress(email);
                    checkUtil.showLoginFragment(activity, emails, dataBits);
                } else {
                    // From the sixth web attempt onward the status becomes 885 and the method
                    // returns false.
                    ErStatusManager.getInstance().getWarehouse().updateStatus(email, 885);
                    ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, "登录出错，请重新登录");
                    return false;
                }
            } else {

                checkUtil.requestLogin();
            }
            return true;
        }
        else {
            // With neither an import time nor credentials, the status becomes 889 with a message
            // asking the user to log in again.
            ErStatusManager.getInstance().getWarehouse().updateStatus(email, 889);
            ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, "登录出错，请重新登录");
            return false;
        }
    }

    public static void resetStatus(String email) {
        if (StrUtils.isEmpty(email)) {
            return;
        }
        // Clears the warehouse results stored for this address; an empty address was ignored
        // above.
        ErStatusManager.getInstance().getWarehouse().removeResults(email);
    }


}
