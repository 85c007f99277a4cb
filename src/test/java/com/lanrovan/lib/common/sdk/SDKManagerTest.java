package com.lanrovan.lib.common.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    static final List<String> events = new ArrayList<>();

    public static class FirstLauncher implements SDKLauncher {
        @Override
        public HostLifecycleCallback getHostLifecycleCallback() {
            return new Recorder("first");
        }
    }

    public static class SecondLauncher implements SDKLauncher {
        @Override
        public HostLifecycleCallback getHostLifecycleCallback() {
            return new Recorder("second");
        }
    }

    public static class BrokenLauncher implements SDKLauncher {
        @Override
        public HostLifecycleCallback getHostLifecycleCallback() {
            throw new IllegalStateException("broken");
        }
    }

    static class Recorder implements HostLifecycleCallback {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        @Override
        public void onStart(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
            events.add(name + ".start " + (application != null) + " " + extractor.getUserName());
        }

        @Override
        public void onPostStart(Application application) {
            events.add(name + ".postStart");
        }

        @Override
        public void onUserLogon() {
            events.add(name + ".logon");
        }

        @Override
        public void onUserLogout() {
            events.add(name + ".logout");
        }
    }

    @Before
    public void setUp() {
        events.clear();
        TestHost.init();
    }

    @Test
    public void startsEachLauncherInOrderThenPostStartsAndPassesTheHostLifeOn() {
        List launchers = new ArrayList<>(Arrays.asList(FirstLauncher.class, BrokenLauncher.class, SecondLauncher.class));
        SDKManager.getInstance().startLaunchers(launchers);
        SDKManager.getInstance().onLoginSuccess();
        SDKManager.getInstance().onLogout();

        assertEquals(Arrays.asList("first.start true user", "second.start true user", "first.postStart", "second.postStart",
                "first.logon", "second.logon", "first.logout", "second.logout"), events);
    }
}
