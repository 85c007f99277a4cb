package com.lanrovan.android.billimport;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.os.Looper;

import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkmanuallogin.remote.SmlRemoteConfig;
import com.lanrovan.sdk.billbase.remote.BLRemoteClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The bill servers of the bill import part answered by a local server (by path prefix, so the
 * order of requests does not matter), the SDKs' host settings pointed at it, and this module's
 * binding mapper in DataBindingUtil until the app's mapper is in the build.
 */
public class BillImportTestSupport {

    public static MockWebServer serve(final Map<String, String> answers) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        String url = server.url("").toString().replaceAll("/$", "");
        SmlRemoteConfig.baseUrl = url;
        set(BLRemoteClient.class, "baseUrl", url);
        set(EmailRefreshSDK.class, "serviceUrl", url + "/service");
        set(EmailRefreshSDK.class, "crawlerUrl", url);
        set(EmailRefreshSDK.class, "webUrl", url);
        return server;
    }

    public static Map<String, String> answers(String... pathsAndBodies) {
        Map<String, String> answers = new LinkedHashMap<>();
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            answers.put(pathsAndBodies[i], pathsAndBodies[i + 1]);
        }
        return answers;
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Fresco's native loader reads the app's library folder, which Robolectric leaves unset. */
    public static void allowFresco() {
        org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                org.robolectric.RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
    }

    public static void useModuleBindings() throws Exception {
        Method add = DataBindingUtil.class.getDeclaredMethod("addMapper", DataBinderMapper.class);
        add.setAccessible(true);
        add.invoke(null, new com.lanrovan.android.DataBinderMapperImpl());
    }

    /** Runs the main looper, where Volley and the screens deliver, until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
