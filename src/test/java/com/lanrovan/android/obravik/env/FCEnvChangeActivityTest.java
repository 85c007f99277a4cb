package com.lanrovan.android.obravik.env;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import com.lanrovan.android.ccmmiddleware.remote.CmwRemoteClinet;
import com.lanrovan.android.sfpp.remote.SFPPRemoteConfig;
import com.lanrovan.lib.common.sdk.TestHost;
import com.obravik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The environment screen shows the server in use and switches the middleware, the face checks and
 * the container's profile to another one; a host that is not "scheme://host" is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FCEnvChangeActivityTest {

    @Test
    public void savedHostIsUsedByTheMiddlewareAndTheChecksAndBadHostsAreRefused() {
        TestHost.init();
        FCEnvChangeActivity activity = Robolectric.buildActivity(FCEnvChangeActivity.class).setup().get();
        EditText host = activity.findViewById(R.id.hostEt);
        assertEquals(CmwRemoteClinet.getHost(), host.getText().toString());

        host.setText("https://env.test/");
        activity.findViewById(R.id.save).performClick();
        assertEquals("只需要输入scheme://host，除此之外不可输入", ShadowToast.getTextOfLatestToast());
        host.setText("env.test");
        activity.findViewById(R.id.save).performClick();
        assertEquals("host要以http或者https开头", ShadowToast.getTextOfLatestToast());

        host.setText("https://env.test");
        activity.findViewById(R.id.save).performClick();
        assertEquals("https://env.test", CmwRemoteClinet.getHost());
        assertEquals("https://env.test", SFPPRemoteConfig.getHost());
        assertEquals("https://env.test", activity.getSharedPreferences("fc_profile", Context.MODE_PRIVATE)
                .getString(FCProfile.HOST_KEY, null));
    }
}
