package com.lanrovan.sdk.ebanklogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanrovan.sdk.ebanklogin.app.activity.BankSdkStatusActivity;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserLogonTraceResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACUserLogonRecord;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginTrackActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkNameExplainActivity;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.sdkebanklogin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.Callable;


public class NbkLoginTest extends EbankTestBase {

    private static final String PICTURE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    private static String publicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----\n";
    }

    private static String verification(String picture) {
        return "\"taskId\":\"t1\",\"verification\":{\"verifyType\":\"PICTURE\",\"verificationByImg\":\"" + picture
                + "\",\"canRefresh\":true}";
    }

    private static void type(NbkLoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void aLoginByEntryIdWithTheKeptPasswordThatTheBankRefusesShowsTheBanksMessage() throws Exception {
        answer("/crawler/loginByEntry", crawler(410, "\"taskId\":\"t3\""));
        BAACacheHelper.saveFlag(3L, true);
        Intent intent = new BAANeutron().openLoginByEntryIdPage(activity, "entryId=88", callback);
        final NbkLoginActivity login = Robolectric.buildActivity(NbkLoginActivity.class, intent).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((EditText) login.findViewById(R.id.etAccont)).getText().length() > 0;
            }
        });
        login.findViewById(R.id.tvConfirm).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvError) != null;
            }
        });

        assertEquals("info410", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvError)).getText().toString());
        String sent = request("/crawler/loginByEntry").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"entryId\":88") && sent.contains("\"password\":\"\""));
    }

    @Test
    public void theLoginTrackListsTheRecordsOfEachDay() throws Exception {
        BACUserLogonTraceResult trace = new BACUserLogonTraceResult();
        trace.status = new ResponseStatus();
        trace.status.responseCode = 200;
        trace.records = new ArrayList<>();
        for (long time : new long[]{1700000000L, 1700000600L, 1600000000L}) {
            BACUserLogonRecord record = new BACUserLogonRecord();
            record.logonTime = time;
            record.bankName = "招商银行";
            trace.records.add(record);
        }
        answerMsgPack("/bac/dashboard/history", trace);
        JumpLink.jump(activity, "lanrovan://LoginTrack", null);
        NbkLoginTrackActivity track = Robolectric.buildActivity(NbkLoginTrackActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        final ExpandableListView list = (ExpandableListView) track.findViewById(R.id.elvRecordView);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getVisibility() == View.VISIBLE;
            }
        });

        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
    }

    @Test
    public void loginByBankIdRefusesAnEmptyPasswordThenAnswersTheCaptchasAndOpensTheImport() throws Exception {
        answer("/crawler/getPubKey", crawler(200, "\"publicKey\":\"" + publicKey().replace("\n", "\\n") + "\",\"publicKeyId\":\"k1\""));
        answer("/crawler/login", crawler(201, verification(PICTURE)));
        answer("/crawler/commitCaptcha", crawler(201, verification(PICTURE.replace('A', 'B'))), crawler(201, "\"taskId\":\"t1\""));
        answer("/crawler/loginStatus", crawler(200, "\"taskId\":\"t1\",\"entryId\":88"));
        Intent intent = new BAANeutron().openLoginByBankIdPage(activity, "bankId=3", callback);
        final NbkLoginActivity login = Robolectric.buildActivity(NbkLoginActivity.class, intent).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) login.findViewById(R.id.ctvTitle)).getText().length() > 0
                        && "授权协议".equals(((TextView) login.findViewById(R.id.tvAgreement)).getText().toString());
            }
        });
        assertEquals("登录招商银行网银", ((TextView) login.findViewById(R.id.ctvTitle)).getText().toString());
        assertEquals("授权协议", ((TextView) login.findViewById(R.id.tvAgreement)).getText().toString());

        login.findViewById(R.id.tvUserNameHelp).performClick();
        Intent help = shadowOf(login).getNextStartedActivity();
        NbkNameExplainActivity explain = Robolectric.buildActivity(NbkNameExplainActivity.class, help).setup().get();
        assertTrue(((TextView) explain.findViewById(R.id.tvBankPhone)).getText().toString().contains("95555"));

        type(login, R.id.etAccont, "zhang");
        login.findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals("请输入密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvError)).getText().toString());
        assertNull(request("/crawler/login"));

        type(login, R.id.etPassword, "pass1234");
        login.findViewById(R.id.tvConfirm).performClick();
        final Dialog[] verify = new Dialog[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                verify[0] = ShadowDialog.getLatestDialog();
                return verify[0] != null && verify[0].isShowing() && verify[0].findViewById(R.id.etVerify) != null;
            }
        });
        String login1 = request("/crawler/login").getBody().readUtf8();
        assertTrue(login1, login1.contains("\"entryName\":\"zhang\"") && login1.contains("\"publicKeyId\":\"k1\""));
        assertFalse(login1.contains("pass1234"));
        assertEquals(View.VISIBLE, verify[0].findViewById(R.id.llImgVerify).getVisibility());
        assertEquals("请输入招商银行网银的图形验证码", ((TextView) verify[0].findViewById(R.id.tvCaptcha)).getText().toString());

        ((EditText) verify[0].findViewById(R.id.etVerify)).setText("ab12");
        verify[0].findViewById(R.id.confirmBtn).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return request("/crawler/commitCaptcha") != null
                        && ((EditText) verify[0].findViewById(R.id.etVerify)).getText().length() == 0;
            }
        });
        assertTrue(request("/crawler/commitCaptcha").getBody().readUtf8().contains("\"pictureCaptcha\":\"ab12\""));
        ((EditText) verify[0].findViewById(R.id.etVerify)).setText("cd34");
        verify[0].findViewById(R.id.confirmBtn).performClick();
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(login).getNextStartedActivity();
                return next[0] != null;
            }
        });

        assertEquals(BankSdkStatusActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("88", next[0].getStringExtra("key_account"));
        assertTrue(paths().contains("/crawler/loginStatus"));
    }
}
