package com.lanrovan.android.socialsecurity.ztxloansdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Ztx loan SDK started through SDKManager, and its five routes.
 */
@RunWith(RobolectricTestRunner.class)
public class ZtxLoanSdkTest {

    private final List<String> answers = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
            answers.add(result);
        }
    };

    @Test
    public void routesOpenTheirPagesAndTheRefreshesAnswer() throws Exception {
        TestHost.init();
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecurityZtxLoanSdkLauncher.class));
        SocialSecurityZtxLoanSdkManager.getInstance().setParams(new JSONObject("{\"productCode\":\"Z1\"}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SocialSecurityZtxLoanSdkNeutronService service = new SocialSecurityZtxLoanSdkNeutronService();
        Intent[] pages = {
                service.openZtxAuthentication(from, "loanId=3", null),
                service.openZtxRepaymentHistory(from, "loanId=3", null),
                service.openZtxMaterialList(from, "loanId=3", callBack)};
        String[] names = {"idcard-certification", "repayment-history", "material-list"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals("@wac/sdk-social-security-ztx-loan-sdk", pages[i].getStringExtra("rn_module"));
            assertEquals(names[i], pages[i].getStringExtra("rn_page"));
            assertEquals("3", pages[i].getStringExtra("loanId"));
            assertEquals("Z1", pages[i].getStringExtra("productCode"));
        }

        service.refreshZtxMaterialList(from, null, callBack);
        service.refreshZtxHomeStatusForProduct(from, null, null);
        service.refreshZtxHomeStatusForProduct(from, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{\"code\":0}, {\"code\":0,\"data\":\"请求页面刷新\"}]", answers.toString());
    }
}
