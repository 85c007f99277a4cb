package com.soltabex.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.miletix.fucha.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareSdkNeutronServiceTest {

    private final List<Object> answers = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
            answers.add(result);
        }

        @Override
        public void onError(NeutronError error) {
            answers.add(error);
        }
    };
    private final ShareSdkNeutronService service = new ShareSdkNeutronService();
    private Activity activity;

    /** The five platforms InitDelegate registers, each with its own key. */
    @Before
    public void setUp() {
        Map<AuthType, IAuthInfo> map = new HashMap<>();
        for (final AuthType type : AuthType.values()) {
            map.put(type, new IAuthInfo() {
                public AuthType getType() { return type; }
                public String getAppKey() { return "key-" + type.getChannel(); }
                public String getAppSecret() { return ""; }
                public String getRedirectUrl() { return ""; }
            });
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareController.init(activity, null, map);
    }

    private void installWeixin() {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weixin);
    }

    /** WeChat opens with the request, then answers to the app's WXEntryActivity. */
    private Intent weixinAnswers(int type, int errCode, String key, String value) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        Intent answer = new Intent().putExtra("wx_type", type).putExtra("wx_err_code", errCode).putExtra(key, value);
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        return request;
    }

    @Test
    public void shareToWeixinAnswersItsChannel() throws Exception {
        installWeixin();
        service.share(activity, "title=T&url=https%3A%2F%2Fss.example%2Fa&channels[0]=1", callBack);
        Intent request = weixinAnswers(2, 0, "wx_transaction", "x");

        assertEquals("com.tencent.mm", request.getPackage());
        assertEquals("https://ss.example/a", request.getStringExtra("wx_webpage_url"));
        JSONObject result = new JSONObject((String) answers.get(0));
        assertEquals("success", result.getString("status"));
        assertEquals(1, result.getInt("channel"));
    }

    @Test
    public void shareToQqWithoutQqFails() {
        service.share(activity, "title=T&url=https%3A%2F%2Fss.example%2Fa&channels[0]=4", callBack);

        assertEquals("QQ未安装", ((NeutronError) answers.get(0)).getMessage());
    }

    @Test
    public void loginWithWeixinAnswersTheCode() throws Exception {
        installWeixin();
        service.auth(activity, "type=1", callBack);
        weixinAnswers(1, 0, "wx_code", "c0de");

        JSONObject result = new JSONObject((String) answers.get(0));
        assertEquals("TYPE_WEIXIN", result.getString("type"));
        assertEquals("c0de", result.getString("token"));
    }

    @Test
    public void repayCancelledInWeixin() throws Exception {
        installWeixin();
        service.repay(activity, "partnerId=p&prepayId=w1&nonceStr=n&timeStamp=1&package=Sign%3DWXPay&sign=s", callBack);
        Intent request = weixinAnswers(5, -2, "wx_transaction", "x");

        assertEquals("w1", request.getStringExtra("wx_pay_prepay_id"));
        assertEquals("cancel", new JSONObject((String) answers.get(0)).getString("status"));
    }

    @Test
    public void miniProgramAnswersItsMessage() {
        installWeixin();
        service.openMiniProgram(activity, "programUsername=gh_1&programPath=pages%2Findex", callBack);
        Intent request = weixinAnswers(19, 0, "wx_ext_msg", "back");

        assertEquals("gh_1", request.getStringExtra("wx_mini_user_name"));
        assertEquals("back", answers.get(0));
    }
}
