package com.lanrovan.android.socialsecurity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanrovan.android.checknewversion.service.DownloadApkService;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine SDK started through SDKManager, its routes as the route table calls them, and the
 * version check they start.
 */
@RunWith(RobolectricTestRunner.class)
public class MineVersionTest {

    private MockWebServer server;
    private Activity activity;
    private final SocialSecurityMineSDKNeutronService service = new SocialSecurityMineSDKNeutronService();

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        // the version event goes to the RN pages, as the app starts them (InitDelegate)
        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.getApplication());
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecurityMineSDKLauncher.class));
        server = new MockWebServer();
        server.start();
        HostConfig.setHostDJ(server.url("/dj-host").toString());
        SocialSecurityMineSDKManager.getInstance().setJsonParams(new JSONObject().put("h5query", server.url("/h5").toString()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowDialog.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static <T> T await(java.util.concurrent.Callable<T> what) throws Exception {
        T value = null;
        for (int i = 0; i < 500 && value == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            value = what.call();
            if (value == null) {
                Thread.sleep(10);
            }
        }
        return value;
    }

    @Test
    public void versionRouteShowsTheNewVersionAndItsButtonDownloadsAndInstallsThePackage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"appVersion\":\"4.2\",\"updateContent\":\"faster\\\\nsafer\",\"url\":\""
                + server.url("/app.apk") + "\"}}"));
        service.sendVersionUpdate(activity, "autoCheck=false&showDialog=true", null);
        Dialog dialog = await(ShadowDialog::getLatestDialog);

        RecordedRequest request = server.takeRequest();
        assertEquals("/dj-host/dj/mine/v1/upgrade-configs", request.getPath());
        assertEquals("shebao", request.getHeader("biz-type"));
        assertEquals("v4.2", ((TextView) dialog.findViewById(com.lanrovan.android.checknewversion.R.id.tv_version)).getText().toString());
        assertEquals("faster\nsafer", ((TextView) dialog.findViewById(com.lanrovan.android.checknewversion.R.id.tvContent)).getText().toString());

        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.findViewById(com.lanrovan.android.checknewversion.R.id.positiveButton).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());

        server.enqueue(new MockResponse().setBody("apk-bytes"));
        Robolectric.buildService(DownloadApkService.class, download).create().startCommand(0, 1);
        Intent install = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(activity.getCacheDir(), activity.getPackageName() + "4.2.apk");
        assertEquals("apk-bytes", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals("/app.apk", server.takeRequest().getPath());
    }

    @Test
    public void versionDialogRouteShowsAVersionOnlyWhileNoneWasSeenBefore() {
        service.showVersionDialog(activity, "appVersion=4.1&updateContent=new&url=x", null);
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(first);
        service.showVersionDialog(activity, "appVersion=4.2&updateContent=newer&url=x", null);
        assertSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pageRoutesOpenTheMinePages() {
        Fragment index = service.userPage(activity, "", null);
        assertEquals("@wac/sdk-social-security-mine", index.getArguments().getString("rn_module"));
        assertEquals(server.url("/h5").toString(), index.getArguments().getString("h5query"));
        Intent welfare = service.welfareList(activity, "", null);
        assertEquals(server.url("/h5").toString(), welfare.getStringExtra("h5query"));
    }
}
