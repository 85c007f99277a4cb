package com.lanrovan.android.envmanagersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WacEnvironmentTest {
    @Test
    public void answersTheUrlOfTheCurrentEnvironment() {
        TestHost host = TestHost.init();
        WacEnvironment.setUrl("sdk-auth-host", Env.PRODUCTION, "https://prod.example");
        WacEnvironment.setUrl("sdk-auth-host", Env.TEST, "https://test.example");
        WacEnvironment.registerHost("sdk-download-host", Env.PRODUCTION, "https://download.example");

        assertEquals("https://prod.example", WacEnvironment.getValue("sdk-auth-host"));
        host.testEnvironment = true;
        assertEquals("https://test.example", WacEnvironment.getValue("sdk-auth-host"));
        // no TEST value: the PRODUCTION one
        assertEquals("https://download.example", WacEnvironment.getValue("sdk-download-host"));
        assertNull(WacEnvironment.getValue("unknown"));
    }
}
