/*
 * Switches the app between production and development back ends. It writes static host fields in
 * UserHosts and ApiHosts, pushes hosts into the SFPP, CCM middleware and WebNavigator singletons,
 * and sets Logger.enabled. All of this state is process-wide and static, so the most recent call
 * decides which hosts are in effect.
 */
package com.velvitro.android.container.host;

import com.velvitro.android.common.a.Logger;
import com.velvitro.android.sdk.ebanklogin.WebNavigator;
import com.lanrovan.android.ccmmiddleware.CcmMiddleWareSDK;
import com.lanrovan.android.sfpp.SFPPSDKManager;
import com.velvitro.android.user.request.UserHosts;

public class Server {

    public static void applyServerOption(ServerOption option) {
        // Switching on a null option throws NullPointerException. TEST, and any value other than
        // PRODUCTION, takes the default branch.
        switch (option) {
            case PRODUCTION: {
                UserHosts.userHost = "https://user.corp.example";
                UserHosts.captchaUrl = "https://www.corp.example/validate/v1/kaptcha/new?";
                ApiHosts.loanHost = "https://credit.corp.example";
                ApiHosts.businessCenterHost = "https://credit.corp.example";
                SFPPSDKManager.setHost("https://credit.corp.example");
                CcmMiddleWareSDK.setHost("https://credit.corp.example");
                WebNavigator.getInstance().setCrawlerHost("https://credit.corp.example");
                WebNavigator.getInstance().setWebHost("https://credit.corp.example");
                // Production turns logging off, while the development branch turns it on.
                Logger.enabled = false;
            }
            // Without this break, PRODUCTION would fall through into default and overwrite every
            // host with its development value.
            break;
            default:
                UserHosts.userHost = "http://testuser.dev.example";
                UserHosts.captchaUrl = "http://smsweb.dev.example/v1/kaptcha/new?";
                ApiHosts.loanHost = "http://loan.dev.example";
                ApiHosts.businessCenterHost = "http://finance-business-center-rest.dev.example";
                SFPPSDKManager.setHost("http://loan.dev.example");
                CcmMiddleWareSDK.setHost("http://loan.dev.example");
                WebNavigator.getInstance().setCrawlerHost("http://crawler.credit-manager.dev.example");
                WebNavigator.getInstance().setWebHost("http://web.credit-manager.dev.example");
                Logger.enabled = true;
                break;
        }
    }
}
