package com.lanrovan.android.usersdksocialsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.usersdksocialsecurity.activity.LrChooseAccountActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrLoginActivity;
import com.lanrovan.android.usersdksocialsecurity.utils.HasLoginInAccountUtils;
import com.lanrovan.android.usersdksocialsecurity.utils.LrMD5Utls;
import com.miletix.fucha.wxapi.WXEntryActivity;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UserTestBase {

    private LrLoginActivity openLogin(Answer answer) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new LoginRegisterNeutronService().openLoginAct(caller, new Params(""), answer);
        return Robolectric.buildActivity(LrLoginActivity.class, intent).setup().get();
    }

    /** The token of the user kept for the next run, as UserManager reads it at start. */
    private static String savedToken() {
        WacUserInfo saved = WacUserInfo.load();
        return saved == null ? null : saved.mToken;
    }

    @Test
    public void accountAndPasswordSignTheUserInAndHeStaysSignedInAcrossRunsUntilLogout() throws Exception {
        answers.put("/login_api/all", "{\"code\":0,\"users\":[" + account(42, "li", "t42") + "]}");
        final Answer answer = new Answer();
        final LrLoginActivity login = openLogin(answer);
        ((EditText) login.findViewById(R.id.etAccount)).setText("li");
        ((EditText) login.findViewById(R.id.etPwd)).setText("secret");
        login.findViewById(R.id.tvLoginBtn).performClick();
        await(() -> UserManager.getInstance().isLogin());

        assertEquals("t42", UserManager.getInstance().getToken());
        assertEquals(42, UserManager.getInstance().getUserInfo().getUid());
        String body = request("/login_api/all").getBody().readUtf8();
        assertTrue(body, body.contains("password=" + LrMD5Utls.md5("secret").toLowerCase()));
        assertEquals("{\"status\":\"success\"}", answer.done);
        assertTrue(login.isFinishing());

        await(() -> "t42".equals(savedToken()));
        assertEquals("t42", savedToken());

        new LoginRegisterNeutronService().logout(null, null, null);
        assertFalse(UserManager.getInstance().isLogin());
        await(() -> "".equals(savedToken()));
        assertEquals("", savedToken());
    }

    @Test
    public void anEmptyPasswordIsRefusedWithItsMessage() throws Exception {
        LrLoginActivity login = openLogin(new Answer());
        ((EditText) login.findViewById(R.id.etAccount)).setText("li");
        login.findViewById(R.id.tvLoginBtn).performClick();
        assertEquals(login.getString(R.string.lr_empty_pwd), ShadowToast.getTextOfLatestToast());
        assertNull(request("/login_api/all"));
    }

    @Test
    public void severalAccountsAreChosenFromAndTheChosenOneIsKeptInTheHistory() throws Exception {
        answers.put("/login_api/all", "{\"code\":0,\"users\":[" + account(7, "li", "t7") + "," + account(8, "li2", "t8") + "]}");
        answers.put("/login_api/uid", "{\"code\":0,\"users\":[" + account(8, "li2", "t8") + "]}");
        final LrLoginActivity login = openLogin(new Answer());
        ((EditText) login.findViewById(R.id.etAccount)).setText("li");
        ((EditText) login.findViewById(R.id.etPwd)).setText("secret");
        login.findViewById(R.id.tvLoginBtn).performClick();
        await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);

        Intent choose = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LrChooseAccountActivity.class.getName(), choose.getComponent().getClassName());
        LrChooseAccountActivity chooser = Robolectric.buildActivity(LrChooseAccountActivity.class, choose).setup().get();
        ListView accounts = (ListView) chooser.findViewById(R.id.lvAccount);
        accounts.getAdapter().getView(1, null, accounts).performClick();
        shadowOf(login).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        await(() -> UserManager.getInstance().isLogin());

        assertEquals(8, UserManager.getInstance().getUserInfo().getUid());
        assertTrue(request("/login_api/uid").getBody().readUtf8().contains("token=t8"));
        assertTrue(HasLoginInAccountUtils.loadData().contains("li"));
    }

    /** The host's callback as the app hands it in: WeChat is the platform it has a key for. */
    private static void weixinHost() {
        LrApplication.setCallback(new ILoginRegisterCallback() {
            public void onUserChange(String from, String to) {
            }

            public void onLogout() {
            }

            public IAuthInfo getAuthInfo(LoginType type) {
                return type != LoginType.WEIXIN ? null : new IAuthInfo() {
                    public AuthType getType() { return AuthType.TYPE_WEIXIN; }
                    public String getAppKey() { return "wx-app"; }
                    public String getAppSecret() { return "wx-secret"; }
                    public String getRedirectUrl() { return ""; }
                };
            }
        });
    }

    /** WeChat, installed, answers the app's entry screen with the code of the agreed login. */
    private static void weixinAgrees() throws Exception {
        Intent answer = new Intent().putExtra("wx_type", 1).putExtra("wx_err_code", 0).putExtra("wx_code", "wx-code");
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    private static void installWeixin() {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
    }

    @Test
    public void aWeixinAccountLogsInWithWeixinsAnswer() throws Exception {
        weixinHost();
        installWeixin();
        answers.put("/login_api/thirdParty", "{\"code\":0,\"users\":[" + account(9, "wx", "t9") + "]}");
        final LrLoginActivity login = openLogin(new Answer());
        await(() -> ((TextView) login.findViewById(R.id.tvProtocol)).getText().length() > 0);
        login.findViewById(R.id.tvThirdWeiXin).performClick();

        weixinAgrees();
        await(() -> UserManager.getInstance().isLogin());

        assertEquals(9, UserManager.getInstance().getUserInfo().getUid());
        String body = request("/login_api/thirdParty").getBody().readUtf8();
        assertTrue(body, body.contains("sourceSystem=114") && body.contains("sourceToken=wx-code"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void anSmsCodeIsSentAndLogsTheUserIn() throws Exception {
        answers.put("/login_api/sms/send", "{\"code\":0}");
        answers.put("/login_api/sms/login", "{\"code\":0,\"data\":" + account(5, "", "t5") + "}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LoginRegisterNeutronService service = new LoginRegisterNeutronService();
        final Answer sent = new Answer();
        service.getLoginSMSVercode(page, new Params("{\"mobNum\":\"13800000000\"}"), sent);
        await(() -> sent.done != null);
        assertEquals("{\"status\":\"success\"}", sent.done);

        final Answer login = new Answer();
        service.loginWithSMSVercode(page, new Params("{\"mobNum\":\"13800000000\",\"smsVercode\":\"1234\"}"), login);
        await(() -> login.done != null);
        assertTrue(String.valueOf(login.done), String.valueOf(login.done).contains("\"status\":\"success\""));
        assertEquals("t5", UserManager.getInstance().getToken());
        assertTrue(request("/login_api/sms/login").getBody().readUtf8().contains("verCode=1234"));
    }

    @Test
    public void theThirdPartyRouteLogsInWithWeixinsAnswerAndReportsTheLoadingFirst() throws Exception {
        weixinHost();
        installWeixin();
        answers.put("/login_api/thirdParty", "{\"code\":0,\"users\":[" + account(10, "wx", "t10") + "]}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        final java.util.List<Object> answered = new java.util.ArrayList<>();
        new LoginRegisterNeutronService().loginWithThirdMethod(page, new Params("{\"thirdMethod\":\"102\"}"), new Answer() {
            @Override
            public void onDone(Object result) {
                answered.add(result);
            }
        });
        weixinAgrees();
        await(() -> answered.size() == 2);

        assertEquals("{\"status\":\"showLoadingUI\"}", answered.get(0));
        assertEquals("{\"status\":\"success\"}", answered.get(1));
        assertEquals("t10", UserManager.getInstance().getToken());
    }
}
