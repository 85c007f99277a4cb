package com.lanrovan.android.socialsecurity.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.usersdksocialsecurity.LrLoginObserver;
import com.lanrovan.android.usersdksocialsecurity.UserTestBase;
import com.lanrovan.android.usersdksocialsecurity.activity.LrLoginActivity;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleTest extends UserTestBase {

    @Test
    public void theSocialSecurityLoginRouteOpensTheUserCentersLoginAndAnswersItsEnd() {
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(TorvoTorSdkLauncher.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Answer answer = new Answer();
        Intent login = new TorvoTorSdkNeutronService().openLogin(activity, "", answer);
        assertEquals(LrLoginActivity.class.getName(), login.getComponent().getClassName());

        LrLoginObserver.getInstance().getListener().onCancel();
        assertEquals("{\"status\":\"cancel\"}", answer.done);
    }
}
