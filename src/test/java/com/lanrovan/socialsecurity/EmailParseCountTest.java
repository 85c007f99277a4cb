package com.lanrovan.socialsecurity;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanrovan.android.billimport.BillImportTestSupport;
import com.lanrovan.android.sdkemaillogin.activity.ErPraseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the app's start, a mailbox parse whose finished answer brings three bills lists the three
 * and counts three, on the screen and in its result.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailParseCountTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void threeBillsParsedShowAndAnswerThree() throws Exception {
        server = BillImportTestSupport.serve(BillImportTestSupport.answers("/crawler/mail/status/1.0",
                "{\"code\":0,\"data\":{\"mail\":\"a@163.com\",\"forceProgress\":{\"finish\":true},\"importMonths\":12,"
                        + "\"billImportInfo\":[\"CMB 11\",\"ICBC 11\",\"CCB 11\"],\"creditCardStoreInfos\":[{\"bank\":\"CMB\",\"cardNo\":\"1234\"}]}}"));
        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErPraseActivity.class)
                .putExtra("key_account", "a@163.com").putExtra("key_tid", "t1");
        ErPraseActivity screen = Robolectric.buildActivity(ErPraseActivity.class, intent).setup().get();
        View success = screen.findViewById(R.id.success_view);
        for (long end = System.currentTimeMillis() + 20000; success.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }

        ListAdapter list = ((android.widget.ListView) screen.findViewById(R.id.listview)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(((TextView) list.getView(i, null, null).findViewById(R.id.titleTv)).getText().toString());
        }
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("CMB 11", "ICBC 11", "CCB 11")));
        assertEquals("最近12个月中，共搜索到3封账单", ((TextView) screen.findViewById(R.id.suc_status_decs_2)).getText().toString());
        screen.findViewById(R.id.success_btn).performClick();
        String result = shadowOf(screen).getResultIntent().getStringExtra("parse_suc_data");
        assertTrue(result, result.contains("\"successNum\":3,"));
    }
}
