package com.lanrovan.sdk.ebanklogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanrovan.sdk.ebanklogin.app.activity.BankSdkStatusActivity;
import com.sdkebanklogin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

public class BindImportTest extends EbankTestBase {

    @Test
    public void loginByEntryIdBindsThenImportsAndTheProgressReachesTheRouteAndTheStatusScreen() throws Exception {
        answer("/crawler/loginByEntry", crawler(201, "\"taskId\":\"t2\""));
        answer("/crawler/loginStatus", crawler(200, "\"taskId\":\"t2\",\"entryId\":88"));
        answer("/crawler/importProgress",
                crawler(200, "\"progresses\":[{\"entryId\":88,\"status\":2,\"message\":\"导入中\",\"processPercent\":60}]"),
                crawler(200, "\"progresses\":[{\"entryId\":88,\"status\":1,\"message\":\"导入完成\"}]"));
        BAANeutron neutron = new BAANeutron();
        neutron.asProgress(activity, "entryId=88", callback);
        BAANeutron.gotoParse(activity, "entryId=88&bank_name=招商银行", callback);
        Intent parse = shadowOf(activity).getNextStartedActivity();
        final ActivityController<BankSdkStatusActivity> controller = Robolectric.buildActivity(BankSdkStatusActivity.class, parse).setup();
        neutron.loginByEntryId(activity, "entryId=88", callback);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return controller.get().findViewById(R.id.ok_btn).isEnabled();
            }
        });

        assertEquals("账单导入完成", ((TextView) controller.get().findViewById(R.id.suc_status_decs)).getText().toString());
        String login = request("/crawler/loginByEntry").getBody().readUtf8();
        assertTrue(login, login.contains("\"entryId\":88") && login.contains("\"password\":\"\""));
        String progress = results.toString();
        assertTrue(progress, progress.contains("LoginSuccessful") && progress.contains("\"progress\":20.0"));
        assertTrue(results.contains(""));
        controller.get().findViewById(R.id.ok_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
    }
}
