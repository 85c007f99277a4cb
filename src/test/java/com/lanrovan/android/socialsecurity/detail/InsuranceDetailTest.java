package com.lanrovan.android.socialsecurity.detail;

import android.app.Activity;

import com.lanrovan.android.envmanagersdk.Env;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insurance detail route as the route table calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceDetailTest {

    @Test
    public void routeOpensTheDetailPageOfTheAccountGiven() throws Exception {
        TestHost.init();
        MelvaNiaSDKManager.getInstance().setDetailConfig(new JSONObject().put("h5query", "https://h5.example"));
        WacEnvironment.setValue("SS_KEY_H5_DETAIL_PATH", Env.PRODUCTION, "/detail?from=app");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new MelvaNiaSDKNeutronService().insuranceDetailOfDetailSDK(activity, "accountId=7&type=shebao", null);

        assertEquals("https://h5.example/detail?from=app&accountId=7&type=shebao",
                shadowOf(activity).getNextStartedActivity().getStringExtra("from_url"));
    }
}
