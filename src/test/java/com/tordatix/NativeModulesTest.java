package com.tordatix;

import android.webkit.WebView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.rn.bridge.module.ReactLoaderModule;
import com.lanrovan.android.rn.bridge.rx.RxBus;
import com.lanrovan.android.rn.bridge.vo.BundleLoadDescription;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.sdk.socialsecurity.reactview.webview.ReactWebviewManager;
import com.tordatix.module.StkRNHostAppModule;
import com.tordatix.module.StkRNHostModule;
import com.tordatix.module.StkRNNativeUserInfoModule;
import com.tordatix.module.fund.StkRNSDKUserAction;

import org.joor.Reflect;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native modules and view managers answer JS calls made with real arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeModulesTest {

    private final List<Object> answers = new ArrayList<>();
    private final Promise promise = new Promise() {
        @Override
        public void resolve(Object value) {
            answers.add(value);
        }

        @Override
        public void reject(String code, String message) {
            answers.add(code + ": " + message);
        }
    };

    @Test
    public void modulesAnswerFromTheHostAndTheLoadedBundle() {
        TestHost host = TestHost.init();
        host.testEnvironment = true;
        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.application);
        ReactBridgeSDK.getReactInstanceManager().createReactContextInBackground();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.application);

        final List<BundleLoadDescription> loaded = new ArrayList<>();
        RxBus.getInstance().toObserverable(BundleLoadDescription.class).subscribe(new Action1<BundleLoadDescription>() {
            @Override
            public void call(BundleLoadDescription description) {
                loaded.add(description);
            }
        });
        WritableNativeMap res = new WritableNativeMap();
        res.putString("name", "sdk-a");
        res.putString("page", "home");
        res.putString("bundlePath", "assets://sdk-a.bundle");
        res.putBoolean("forceReload", false);
        res.putString("uuid", "u-1");
        res.putBoolean("needLoadBundle", true);
        new ReactLoaderModule(context).onModuleLoaded(res, promise);
        assertEquals("@wac/sdk-a u-1", loaded.get(0).name + " " + loaded.get(0).uuid);

        new StkRNHostModule(context).getStockHost(promise);
        new StkRNHostAppModule(context).isDebug(promise);
        new StkRNNativeUserInfoModule(context).fetchUserInfo(promise);
        assertEquals(Arrays.<Object>asList(true, "https://stock.example", true), answers.subList(0, 3));
        WritableNativeMap user = (WritableNativeMap) answers.get(3);
        assertEquals(7.0, user.toHashMap().get("uid"));
        assertEquals("token", user.getString("token"));
        assertEquals(true, user.getBoolean("isLogin"));

        final List<Object> failed = new ArrayList<>();
        new StkRNNativeUserInfoModule(context).tokenFailed(401, "expired", new Callback() {
            @Override
            public void invoke(Object... args) {
                failed.addAll(Arrays.asList(args));
            }
        });
        assertEquals(Arrays.<Object>asList(401, "expired"), failed);
    }

    @Test
    public void userActionIsLoggedWithItsParamsAsText() throws Exception {
        TestHost.init();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.start();
        Config config = new Config();
        config.setAppName("socialsecurity");
        config.setServerUrl(server.url("/sa").toString());
        Skyline.setConfig(config);
        PointSDK.init(true, "", "", false);

        WritableNativeMap params = new WritableNativeMap();
        params.putString("code", "600000");
        params.putInt("count", 3);
        new StkRNSDKUserAction(new ReactApplicationContext(RuntimeEnvironment.application)).WACLogWithEventName("stock_buy", params);

        JSONObject body = new JSONObject(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        server.shutdown();
        assertEquals("stock_buy", body.getString("event"));
        assertEquals("600000", body.getJSONObject("properties").getString("code"));
        assertEquals("3.0", body.getJSONObject("properties").getString("count"));
    }

    @Test
    public void viewManagersKeepPropsAndLoadTheirPage() {
        TestHost.init();
        ThemedReactContext themed = new ThemedReactContext(new ReactApplicationContext(RuntimeEnvironment.application), RuntimeEnvironment.application);

        ReactNativeCommunicateViewManager communicate = new ReactNativeCommunicateViewManager();
        ReactNativeCommunicateViewManager.CommunicateView view = communicate.createViewInstance(themed);
        WritableMap first = new WritableNativeMap();
        first.putString("a", "1");
        WritableMap second = new WritableNativeMap();
        second.putString("b", "2");
        communicate.putKV(view, first);
        communicate.putKV(view, second);
        HashMap<String, Object> kv = ((WritableNativeMap) view.getMap()).toHashMap();
        assertEquals("1", kv.get("a"));
        assertEquals("2", kv.get("b"));

        ReactWebviewManager webviewManager = new ReactWebviewManager();
        WebView webView = Reflect.on(webviewManager).call("createViewInstance", themed).get();
        webviewManager.setUrl(webView, "https://page.example/home");
        assertEquals("https://page.example/home", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getLastAdditionalHttpHeaders().containsKey("X-Appver"));
        WebView otherWebView = Reflect.on(webviewManager).call("createViewInstance", themed).get();
        webviewManager.setUrl(otherWebView, "https://page.example/other");
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://page.example/home"));
    }
}
