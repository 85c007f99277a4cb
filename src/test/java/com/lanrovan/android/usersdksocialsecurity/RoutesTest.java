package com.lanrovan.android.usersdksocialsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.usersdksocialsecurity.activity.LrChooseAccountActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrRong360Activity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrWebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;


/**
 * The sdk-user routes, each called as the route table's proxy calls it: a new service, the
 * activity, the params and the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest extends UserTestBase {

    private final LoginRegisterNeutronService service = new LoginRegisterNeutronService();
    private Activity page;

    private Answer call(String route, String params) throws Exception {
        if (page == null) {
            page = Robolectric.buildActivity(Activity.class).setup().get();
        }
        final Answer answer = new Answer();
        LoginRegisterNeutronService.class.getMethod(route, Activity.class, Params.class, com.lanrovan.android.neutron.router.INeutronCallBack.class)
                .invoke(service, page, new Params(params), answer);
        await(() -> answer.done != null || answer.error != null);
        return answer;
    }

    private static JSONObject json(Answer answer) throws Exception {
        return new JSONObject(String.valueOf(answer.done));
    }

    private void logIn() throws Exception {
        answers.put("/login_api/all", "{\"code\":0,\"users\":[" + account(21, "li", "t21") + "]}");
        assertEquals("success", json(call("loginWithUsernameAndPassword", "{\"username\":\"li\",\"password\":\"secret\"}")).getString("status"));
    }

    @Test
    public void theSignedInUserIsAnsweredWithHisModelAndHistory() throws Exception {
        logIn();
        assertEquals(21, json(call("getUserInfo", "")).getLong("uid"));
        JSONObject model = json(call("getCurrentUserModel", ""));
        assertEquals("t21", model.getString("token"));
        assertEquals(1, model.getInt("lastLoginMethod"));
        assertTrue(json(call("getHistoryAccounts", "")).getString("accounts").contains("li"));
        assertEquals("u21", json(call("getLastUserModel", "")).getString("userId"));

        answers.put("/list_info_h5", "{\"code\":0,\"user\":{\"activateSMS\":true,\"mobNum\":\"13911112222\"}}");
        assertEquals("13911112222", json(call("fetchCurrentUserModel", "")).getString("mobNum"));
    }

    @Test
    public void aNicknameIsChangedAndAnEmptyOneRefused() throws Exception {
        answers.put("/list_info_h5/saveOrUpdateNickname", "{\"code\":0,\"data\":{\"nickname\":\"Li\"}}");
        assertEquals("parameter error nickName is empty", call("updateNickName", "{}").error.getMessage());
        assertNull(request("/list_info_h5/saveOrUpdateNickname"));
        assertEquals("success", json(call("updateNickName", "{\"nickName\":\"Li\"}")).getString("status"));
        assertTrue(request("/list_info_h5/saveOrUpdateNickname").getBody().readUtf8().contains("nickname=Li"));
    }

    @Test
    public void aMobileIsBoundOnlyWhenLoggedInAndWithItsCode() throws Exception {
        answers.put("/bind_mob/bind", "{\"code\":0}");
        assertEquals("should login first", call("getSMSVercodeForBindMobileNumber", "{\"mobNum\":\"13900000000\"}").error.getMessage());
        logIn();
        assertEquals("parameter vercode is empty", call("bindMobileNumberWithVercode", "{\"mobNum\":\"13900000000\"}").error.getMessage());
        assertEquals("success", json(call("bindMobileNumberWithVercode", "{\"mobNum\":\"13900000000\",\"vercode\":\"8888\"}")).getString("status"));
        String body = request("/bind_mob/bind").getBody().readUtf8();
        assertTrue(body, body.contains("token=t21") && body.contains("verCode=8888"));
    }

    @Test
    public void theTokenIsRefreshed() throws Exception {
        logIn();
        answers.put("/refresh_token", "{\"code\":0,\"data\":{\"token\":\"t22\",\"refreshToken\":\"r22\",\"tokenExpire\":7200,\"refreshTokenExpire\":86400}}");
        assertEquals("success", json(call("refreshToken", "")).getString("status"));
        assertEquals("t22", UserManager.getInstance().getToken());
        assertTrue(request("/refresh_token").getBody().readUtf8().contains("refreshToken=rt21"));
    }

    @Test
    public void aRefusedRefreshAnswersTheServersMessage() throws Exception {
        logIn();
        answers.put("/refresh_token", "{\"code\":1001,\"error\":\"登录已过期, 请重新登录\"}");
        assertEquals("登录已过期, 请重新登录", call("refreshToken", "").error.getMessage());
    }

    @Test
    public void oneOfSeveralUsersIsChosenAndLoggedIn() throws Exception {
        answers.put("/login_api/uid", "{\"code\":0,\"users\":[" + account(32, "li3", "t32") + "]}");
        page = Robolectric.buildActivity(Activity.class).setup().get();
        final Answer answer = new Answer();
        JSONArray users = new JSONArray().put(new JSONObject(account(31, "li2", "t31"))).put(new JSONObject(account(32, "li3", "t32")));
        service.chooseUser(page, new Params(new JSONObject().put("username", "li").put("users", users).toString()), answer);
        Intent choose = shadowOf(page).getNextStartedActivity();
        LrChooseAccountActivity chooser = Robolectric.buildActivity(LrChooseAccountActivity.class, choose).setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.lvAccount);
        // the second row reuses the first one's view
        View row = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, row, list).performClick();
        await(() -> answer.done != null);

        assertEquals(32, json(answer).getLong("uid"));
        assertEquals(32, UserManager.getInstance().getUserInfo().getUid());
        assertTrue(request("/login_api/uid").getBody().readUtf8().contains("token=t32"));
        assertEquals("the length of users is less than two",
                call("chooseUser", new JSONObject().put("users", new JSONArray().put(new JSONObject(account(31, "li2", "t31")))).toString()).error.getMessage());
    }

    @Test
    public void theAgreementTheAvatarAndTheImageCodeAreFetched() throws Exception {
        answers.put("/avatar/path", "{\"errorCode\":0,\"avatar\":\"https://img.example/b.jpg\"}");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        images.put("/v1/kaptcha/new", png.toByteArray());

        JSONObject agreement = json(call("getAgreement", ""));
        assertEquals("https://agreement.example/privacy", agreement.getString("agreementURL"));
        JSONObject agreements = json(call("getAgreements", ""));
        assertEquals("用户协议与隐私政策", agreements.getJSONObject("data").getJSONArray("agreements").getJSONObject(0).getString("name"));
        assertEquals(3, json(call("getPrivacyAgreementVersion", "")).getInt("version"));
        assertEquals("https://img.example/b.jpg", json(call("fetchUserAvatarUrl", "")).getString("url"));
        assertTrue(json(call("getImageVerifyCode", "{\"tips\":\"tp9\"}")).getString("image").length() > 0);
        assertTrue(request("/v1/kaptcha/new").getPath().endsWith("&token=tp9"));
    }

    @Test
    public void changingThePasswordOpensThePageTheAccountNeeds() throws Exception {
        logIn();
        answers.put("/list_info_h5", "{\"code\":0,\"user\":{\"activatePass\":true,\"activateSMS\":true,\"mobNum\":\"13800000000\"}}");
        page = Robolectric.buildActivity(Activity.class).setup().get();
        service.changePassword(page, new Params(""), new Answer());
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(LrWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(LrConfig.hostUrl + "/change_pwd_h5?need_zinfo=1&lanrovanClientNav=0", web.getStringExtra("from_url"));
    }

    @Test
    public void anIdentityNumberActivatesTheAccountOfAnotherService() throws Exception {
        answers.put("/login_api/sms/account/check", "{\"code\":0,\"data\":{\"status\":\"active\"}}");
        page = Robolectric.buildActivity(Activity.class).setup().get();
        final Answer answer = new Answer();
        service.activeR360(page, new Params("{\"tips\":\"tp5\"}"), answer);
        LrRong360Activity rong = Robolectric.buildActivity(LrRong360Activity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) rong.findViewById(R.id.lr_edt_identity)).setText("11010519491231002X");
        rong.findViewById(R.id.lr_360btn_ok).performClick();
        await(() -> answer.done != null);

        assertEquals("active", json(answer).getString("status"));
        String body = request("/login_api/sms/account/check").getBody().readUtf8();
        assertTrue(body, body.contains("idNo=11010519491231002X") && body.contains("tips=tp5"));
    }

    @Test
    public void routesAndroidDoesNotSupportAnswerAnError() throws Exception {
        assertEquals("Android暂不支持", call("getSupportThirdMethods", "").error.getMessage());
        assertEquals("Android暂不支持", call("updateCurrentUserModel", "").error.getMessage());
    }
}
