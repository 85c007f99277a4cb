package com.lanrovan.android.usersdksocialsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.usersdksocialsecurity.activity.LrChooseAccountActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrChooseFindPwdWayActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrEmailVerifySucActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrFindPwdByEmailActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrFindPwdByPhoneActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrRegisterActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrSetPwdActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrVerifyPhoneActivity;
import com.lanrovan.android.usersdksocialsecurity.utils.LrMD5Utls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Phone numbers are typed as in China, where the app is used: the formatter groups them with spaces. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RegisterTest extends UserTestBase {

    private final java.util.Map<Activity, Intent> openedBy = new java.util.HashMap<>();

    /** The screen the activity opened for a result, built from its intent. */
    private <T extends Activity> T opened(final Activity from, final Class<T> screen) throws Exception {
        final Intent[] intent = new Intent[1];
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            while (next != null && !screen.getName().equals(next.intent.getComponent().getClassName())) {
                next = shadowOf(from).getNextStartedActivityForResult();
            }
            intent[0] = next == null ? null : next.intent;
            return intent[0] != null;
        });
        openedBy.put(from, intent[0]);
        return Robolectric.buildActivity(screen, intent[0]).setup().get();
    }

    /** Hands the closing screen's result back to the screen that opened it. */
    private void answer(Activity from, Activity closing) {
        shadowOf(from).receiveResult(openedBy.get(from), shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
    }

    /** Registers 13800000000: verifies the phone, sets the password abc123 and hands the results back. */
    private LrRegisterActivity registerWithAPassword() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new LoginRegisterNeutronService().openRegisterAct(caller, new Params(""), new Answer());
        final LrRegisterActivity register = Robolectric.buildActivity(LrRegisterActivity.class, intent).setup().get();
        await(() -> ((TextView) register.findViewById(R.id.tvUseProtocol)).getText().length() > 0);
        type(register, R.id.lr_edt_phoneNum, "13800000000");
        register.findViewById(R.id.tvGetValidateCode).performClick();
        LrVerifyPhoneActivity verify = opened(register, LrVerifyPhoneActivity.class);
        type(verify, R.id.etVerifyCode, "123456");
        verify.findViewById(R.id.tvVerifyBtn).performClick();
        LrSetPwdActivity setPwd = opened(verify, LrSetPwdActivity.class);
        type(setPwd, R.id.lr_edt_pwd, "abc123");
        setPwd.findViewById(R.id.lr_btn_ok).performClick();
        await(setPwd::isFinishing);
        answer(verify, setPwd);
        answer(register, verify);
        return register;
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void aPhoneIsVerifiedAndGivenAPasswordAndTheNewUserIsLoggedIn() throws Exception {
        answers.put("/register_api/getVerCodeCube", "{\"code\":0}");
        answers.put("/register_api/verifyCode", "{\"code\":0,\"data\":{\"tips\":\"tp1\"}}");
        answers.put("/register_api/result", "{\"code\":0,\"users\":[" + account(11, "13800000000", "t11") + "]}");
        LrRegisterActivity register = registerWithAPassword();

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(11, UserManager.getInstance().getUserInfo().getUid());
        String body = request("/register_api/result").getBody().readUtf8();
        assertTrue(body, body.contains("tips=tp1") && body.contains("mob=13800000000")
                && body.contains("password=" + LrMD5Utls.md5("abc123")));
        assertTrue(register.isFinishing());
    }

    @Test
    public void aTwelfthDigitTypedIntoThePhoneNumberIsDropped() throws Exception {
        LrRegisterActivity register = Robolectric.buildActivity(LrRegisterActivity.class).setup().get();
        EditText phone = (EditText) register.findViewById(R.id.lr_edt_phoneNum);
        phone.setText("13812345678");
        phone.append("9");
        assertEquals("13812345678", phone.getText().toString().replace(" ", ""));
    }

    @Test
    public void aNewPhoneWithSeveralAccountsLogsInTheChosenOne() throws Exception {
        answers.put("/register_api/getVerCodeCube", "{\"code\":0}");
        answers.put("/register_api/verifyCode", "{\"code\":0,\"data\":{\"tips\":\"tp3\"}}");
        answers.put("/register_api/result", "{\"code\":0,\"users\":[" + account(12, "li", "t12") + "," + account(13, "li2", "t13") + "]}");
        answers.put("/login_api/uid", "{\"code\":0,\"users\":[" + account(13, "li2", "t13") + "]}");
        LrRegisterActivity register = registerWithAPassword();

        LrChooseAccountActivity chooser = opened(register, LrChooseAccountActivity.class);
        ListView accounts = (ListView) chooser.findViewById(R.id.lvAccount);
        accounts.getAdapter().getView(1, null, accounts).performClick();
        answer(register, chooser);
        await(register::isFinishing);

        assertEquals(13, UserManager.getInstance().getUserInfo().getUid());
        assertTrue(request("/login_api/uid").getBody().readUtf8().contains("token=t13"));
    }

    @Test
    public void aMalformedPhoneCodeOrPasswordIsRefusedWithItsMessage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LrFindPwdByPhoneActivity byPhone = Robolectric.buildActivity(LrFindPwdByPhoneActivity.class).setup().get();
        type(byPhone, R.id.etPhone, "2380000000");
        byPhone.findViewById(R.id.tvGetValidateCode).performClick();
        assertEquals(caller.getString(R.string.lr_invalid_phonenum), ShadowToast.getTextOfLatestToast());

        Intent verifyIntent = new Intent(caller, LrVerifyPhoneActivity.class).putExtra("extra-key-phoneNum", "13800000000");
        LrVerifyPhoneActivity verify = Robolectric.buildActivity(LrVerifyPhoneActivity.class, verifyIntent).setup().get();
        type(verify, R.id.etVerifyCode, "123");
        verify.findViewById(R.id.tvVerifyBtn).performClick();
        assertEquals(caller.getString(R.string.lr_validateCode_invalid), ShadowToast.getTextOfLatestToast());

        LrSetPwdActivity setPwd = Robolectric.buildActivity(LrSetPwdActivity.class).setup().get();
        type(setPwd, R.id.lr_edt_pwd, "ab");
        setPwd.findViewById(R.id.lr_btn_ok).performClick();
        assertEquals(caller.getString(R.string.lr_pwd_format_invalid_format), ShadowToast.getTextOfLatestToast());

        LrFindPwdByEmailActivity byEmail = Robolectric.buildActivity(LrFindPwdByEmailActivity.class).setup().get();
        type(byEmail, R.id.etEmail, "li.example");
        byEmail.findViewById(R.id.tvConfirmBtn).performClick();
        assertEquals(caller.getString(R.string.lr_invalid_email), ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetByPhone() throws Exception {
        answers.put("/resetPwdByMob_api/sendVerCode", "{\"code\":0}");
        answers.put("/resetPwdByMob_api/verifyCode", "{\"code\":0,\"data\":{\"tips\":\"tp2\"}}");
        answers.put("/resetPwdByMob_api/uptPwd", "{\"code\":0}");
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginRegisterNeutronService().forgetPassword(caller, new Params("{}"), new Answer());
        Intent choose = shadowOf(caller).getNextStartedActivity();
        LrChooseFindPwdWayActivity way = Robolectric.buildActivity(LrChooseFindPwdWayActivity.class, choose).setup().get();
        way.findViewById(R.id.findByPhoneLayout).performClick();
        LrFindPwdByPhoneActivity byPhone = Robolectric.buildActivity(LrFindPwdByPhoneActivity.class,
                shadowOf(way).getNextStartedActivity()).setup().get();
        type(byPhone, R.id.etPhone, "13800000000");
        byPhone.findViewById(R.id.tvGetValidateCode).performClick();

        LrVerifyPhoneActivity verify = opened(byPhone, LrVerifyPhoneActivity.class);
        type(verify, R.id.etVerifyCode, "654321");
        verify.findViewById(R.id.tvVerifyBtn).performClick();
        final LrSetPwdActivity setPwd = opened(verify, LrSetPwdActivity.class);
        type(setPwd, R.id.lr_edt_pwd, "newpw1");
        setPwd.findViewById(R.id.lr_btn_ok).performClick();
        await(setPwd::isFinishing);

        assertEquals(caller.getString(R.string.lr_reset_pwd_success), ShadowToast.getTextOfLatestToast());
        String body = request("/resetPwdByMob_api/uptPwd").getBody().readUtf8();
        assertTrue(body, body.contains("tips=tp2") && body.contains("password=" + LrMD5Utls.md5("newpw1")));
        assertNull(request("/register_api/result"));
    }

    @Test
    public void aForgottenPasswordIsMailed() throws Exception {
        answers.put("/resetPwdByMail_api/sendMail", "{\"code\":0}");
        final LrFindPwdByEmailActivity byEmail = Robolectric.buildActivity(LrFindPwdByEmailActivity.class).setup().get();
        type(byEmail, R.id.etEmail, "li@mail.example");
        byEmail.findViewById(R.id.tvConfirmBtn).performClick();

        LrEmailVerifySucActivity sent = opened(byEmail, LrEmailVerifySucActivity.class);
        assertEquals(sent.getString(R.string.lr_email_sent, "li@mail.example"),
                ((TextView) sent.findViewById(R.id.tvEmailSent)).getText().toString());
        assertTrue(request("/resetPwdByMail_api/sendMail").getBody().readUtf8().contains("mail=li%40mail.example"));
    }
}
