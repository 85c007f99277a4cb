package com.lanrovan.android.socialsecurityloansdk.dispatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.obsaro.reactview.LocationModule;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.loansdk.socialsecurity.R;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardActivity;
import com.sensetime.idcard.IDCardRecognizer;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.sensetime.idcard.ScanResults.card;
import static com.sensetime.idcard.ScanResults.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loan SDK's RN modules, made by its package and called as JS calls them, with real
 * arguments, from a page in front.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeDispatchPackageTest {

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
    private ReactApplicationContext context;
    private Activity activity;
    private final Map<String, NativeModule> modules = new HashMap<>();

    @Before
    public void setUp() {
        TestHost.init();
        context = new ReactApplicationContext(RuntimeEnvironment.application);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        for (NativeModule module : new NativeDispatchPackage().createNativeModules(context)) {
            modules.put(module.getName(), module);
        }
    }

    private static WritableMap map(String... keysAndValues) {
        WritableMap map = Arguments.createMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void packageGivesTenModulesUnderTheirOwnNames() {
        assertEquals(10, modules.size());
        assertTrue(new NativeDispatchPackage().createViewManagers(context).isEmpty());
    }

    @Test
    public void locationResolvesThePlace() throws Exception {
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setCity("Hangzhou");
        LocationClient.setLocation(fix);
        ((LocationModule) modules.get("LocationModule")).getLocation(promise);
        shadowOf(Looper.getMainLooper()).idle();
        LocationClient.setLocation(null);
        assertEquals("Hangzhou", new JSONObject((String) answers.get(0)).getString("city"));
    }

    @Test
    public void dispatchDialsOpensTheBrowserAndAsksForACode() {
        NativeDispatchModule dispatch = (NativeDispatchModule) modules.get("NativeDispatch");
        dispatch.dispatchURLAndParams("microfund://phone?method=call", map("tel", "95555"), args -> answers.add("dialled"));
        Intent dial = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95555", dial.getDataString());

        dispatch.dispatchURLAndParams("microfund://webView?method=openSystem", map("data", "{\"url\":\"https://help.test/loan\"}"), null);
        Intent browser = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://help.test/loan", browser.getDataString());

        String img = Base64.encodeToString(png(), Base64.DEFAULT);
        dispatch.dispatchURLAndParams("microfund://alertView", map("title", "验证码", "img", img, "type", "sms"),
                args -> answers.add(args[0] + " " + args[1]));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("4321");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        dispatch.dispatchURL("weixin://open", args -> answers.add("other scheme"));
        assertEquals("[dialled, 4321 sms]", answers.toString());
        assertNull(shadowOf(RuntimeEnvironment.application).getNextStartedActivity());
    }

    @Test
    public void dispatchWithoutParamsDialsAndTheBackKeyAnswersTheAlert() {
        NativeDispatchModule dispatch = (NativeDispatchModule) modules.get("NativeDispatch");
        dispatch.dispatchURL("microfund://webView", null);
        dispatch.dispatchURL("microfund://phone?method=call", args -> answers.add("dialled"));
        assertEquals("tel:", shadowOf(RuntimeEnvironment.application).getNextStartedActivity().getDataString());

        dispatch.dispatchURLAndParams("microfund://alertView", map("title", "验证码", "type", "sms"),
                args -> answers.add(args[0] + " " + args[1]));
        ShadowAlertDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[dialled, null sms]", answers.toString());
    }

    @Test
    public void toastShowsAtMostOnceInFiveSeconds() {
        ToastModule toast = (ToastModule) modules.get("NativeToast");
        toast.show("已提交");
        toast.show("已提交");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void buryPointLogsTheEventWithTheFundUserAndTheHostsFields() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        Config config = new Config();
        config.setAppName("socialsecurity");
        config.setServerUrl(server.url("/sa").toString());
        Skyline.setConfig(config);
        PointSDK.init(true, "", "", false);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.application).edit().putString("wjfUserId", "w9").commit();

        WritableMap param = map("page", "list", "platform", "0");
        param.putInt("eventCode", 1001);
        ((BuryPointModule) modules.get("NativeBuryPoint")).logEvent(param);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        JSONObject properties = new JSONObject(request.getBody().readUtf8()).getJSONObject("properties");
        assertEquals("list", properties.getString("page"));
        assertEquals("w9", properties.getString("wjfuserid"));
        assertEquals("91 ", properties.getString("platform"));
        server.shutdown();
    }

    @Test
    public void homeStatusIsSavedWhileAPageIsInFront() {
        WritableMap data = Arguments.createMap();
        data.putInt("hasSearchedFund", 1);
        ((NativeHomeStatusModule) modules.get("NativeHomeStatus")).saveHasSearchedFund(data);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("has_Searched_Fund", 0));
    }

    @Test
    public void livenessResolvesTheFourSavedImagesOrRejectsTheCancel() throws Exception {
        LivenessNoteModule liveness = (LivenessNoteModule) modules.get("MIFBodyDetectManager");
        ShadowActivity shadow = shadowOf(activity);
        liveness.showDetectorWithResolve(promise);
        ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
        assertEquals(LivenessActivity.class.getName(), check.intent.getComponent().getClassName());
        Intent data = new Intent();
        for (int i = 0; i < 4; i++) {
            data.putExtra("image" + i, png());
        }
        context.onActivityResult(activity, check.requestCode, Activity.RESULT_OK, data);

        liveness.showDetectorWithResolve(promise);
        context.onActivityResult(activity, shadow.getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);

        JSONArray images = new JSONArray(answers.get(0).toString());
        assertEquals(4, images.length());
        String uri = images.getJSONObject(3).getString("uri");
        assertTrue(new File(uri.substring("file:///".length())).length() > 0);
        assertEquals("RESULT_UCANCLE: 人脸识别被取消", answers.get(1));
    }

    @Test
    public void livenessRejectsARepeatedRequestAndAStartWithoutAPage() {
        LivenessNoteModule liveness = (LivenessNoteModule) modules.get("MIFBodyDetectManager");
        liveness.showDetectorWithResolve(promise);
        liveness.showDetectorWithResolve(promise);
        new LivenessNoteModule(new ReactApplicationContext(RuntimeEnvironment.application)).showDetectorWithResolve(promise);
        assertEquals("[RESULT_UCANCLE: Detection was requested again before a result arrived, "
                + "E_START_FAILED: 人脸识别启动失败]", answers.toString());
    }

    @Test
    public void idCardScanResolvesTheCardAndItsSavedSideOrRejectsTheCancel() throws Exception {
        IDCardScanModule scan = (IDCardScanModule) modules.get("IDCardScanManager");
        WritableMap options = Arguments.createMap();
        options.putInt("type", 0);
        scan.scanIDCard(options, promise);
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IDCardActivity.class.getName(), check.intent.getComponent().getClassName());
        assertEquals(IDCardRecognizer.Mode.FRONT, check.intent.getSerializableExtra("com.sensetime.idcard.recognizeMode"));
        Intent data = new Intent()
                .putExtra("com.sensetime.card.scanResult", card(IDCard.Side.FRONT))
                .putExtra("com.sensetime.card.image", png());
        context.onActivityResult(activity, check.requestCode, 1, data);

        scan.scanIDCard(options, promise);
        context.onActivityResult(activity, shadowOf(activity).getNextStartedActivityForResult().requestCode, 0, null);

        Map<?, ?> front = ((ReadableNativeMap) answers.get(0)).toHashMap();
        assertEquals("330106199001011234", new JSONObject((String) front.get("idCard")).getString("strID"));
        assertTrue(new File((String) front.get("path")).length() > 0);
        assertEquals("RESULT_CANCELED: 扫描被取消", answers.get(1));
    }

    @Test
    public void idCardScanTakesTheExportedSideAndIgnoresOtherResults() {
        IDCardScanModule scan = (IDCardScanModule) modules.get("IDCardScanManager");
        WritableMap options = Arguments.createMap();
        options.putInt("type", (Integer) scan.getConstants().get("IDCardBack"));
        scan.scanIDCard(options, promise);
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IDCardRecognizer.Mode.BACK, check.intent.getSerializableExtra("com.sensetime.idcard.recognizeMode"));

        context.onActivityResult(activity, 1000, 0, null);
        assertTrue(answers.isEmpty());
    }
}
