/*
 * Exposes two router targets that open screens of one React Native bundle: the loan product list
 * and the loan detail page. Each target first returns if the activity is null or finishing, then
 * copies the router params into an Intent that is only used to read them. If need_login is "1",
 * the target checks the login status and, when the user is logged out, starts login. The screen
 * opens only after a positive result; without that param the screen opens at once.
 */
package com.lanrovan.android.socialsecurityloansdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.support.LoginRegisterManager;
import com.lanrovan.android.socialsecurity.support.utils.IntentUtil;

@Keep
public class SocialSecurityLoanSDKNeutronService {

    /**
     * This is the param key, and NEED_LOGIN_PARAMS is the one value of it that turns on the login
     * gate. Any other value, or a missing key, opens the screen without a check.
     */
    public static final String NEED_LOGIN = "need_login";
    public static final String NEED_LOGIN_PARAMS = "1";

    /**
     * 打开贷款产品列表页
     */
    @Target("social-security-loan-sdk_loan_product_list_1503389372518_1")
    public void openLoanProductList(final Activity activity, Params params, INeutronCallBack callBack) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = IntentUtil.putParams(new Intent(), params);
        // For example, params carrying need_login=1 go through the login check, while need_login=0
        // goes straight to the screen.
        if (intent.hasExtra(NEED_LOGIN) && intent.getStringExtra(NEED_LOGIN).equals(NEED_LOGIN_PARAMS)) {
            LoginRegisterManager.checkLoginStatus(new LoginRegisterManager.OnLoginListener() {
                @Override
                public void onLoginResult(boolean isLogin) {
                    if (isLogin) {
                        openLoanProductList(activity);
                    } else {
                        // When the user is not logged in, this prompts login and opens the screen
                        // only on a true result. A false result opens nothing.
                        LoginRegisterManager.login(activity, new LoginRegisterManager.OnLoginListener() {
                            @Override
                            public void onLoginResult(boolean isLogin) {
                                if (isLogin) {
                                    openLoanProductList(activity);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            openLoanProductList(activity);
        }
    }

    /**
     * Starts the bundle's home screen in a React activity on top of the given activity.
     */
    private void openLoanProductList(final Activity activity) {
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-loan-sdk", "home");
        activity.startActivity(intent);
    }

    /**
     * 打开社保贷款详情页
     */
    @Target("social-security-loan-sdk_social_security_loan_detail_1508413046602_1")
    public void openSocialSecurityLoanDetail(final Activity activity, Params params, INeutronCallBack callBack) {
        // Follows openLoanProductList step for step, with the same guard and need_login gate, and
        // differs only in the screen it opens.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = IntentUtil.putParams(new Intent(), params);
        if (intent.hasExtra(NEED_LOGIN) && intent.getStringExtra(NEED_LOGIN).equals(NEED_LOGIN_PARAMS)) {
            LoginRegisterManager.checkLoginStatus(new LoginRegisterManager.OnLoginListener() {
                @Override
                public void onLoginResult(boolean isLogin) {
                    if (isLogin) {
                        openSocialSecurityLoanDetail(activity);
                    } else {
                        LoginRegisterManager.login(activity, new LoginRegisterManager.OnLoginListener() {
                            @Override
                            public void onLoginResult(boolean isLogin) {
                                if (isLogin) {
                                    openSocialSecurityLoanDetail(activity);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            openSocialSecurityLoanDetail(activity);
        }
    }

    /**
     * Starts the bundle's LoanInfo screen in a React activity.
     */
    private void openSocialSecurityLoanDetail(final Activity activity) {
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-loan-sdk", "LoanInfo");
        activity.startActivity(intent);
    }
}
