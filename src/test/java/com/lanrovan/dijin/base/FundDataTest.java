package com.lanrovan.dijin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.FundServer;
import com.lanrovan.dijin.base.rn.NativeDispatchPackage;
import com.lanrovan.dijin.base.rn.module.ToastModule;
import com.lanrovan.dijin.base.util.AccountUtil;
import com.lanrovan.dijin.base.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The fund data the DJ base keeps for the pages: the address tree in its database (the city
 * pigeons), the accounts of a city, and its React Native toast.
 */
@RunWith(RobolectricTestRunner.class)
public class FundDataTest {
    private FundServer fund;
    private final List<String> answers = new ArrayList<>();
    private final PigeonPromise promise = new PigeonPromise() {
        public void resolve(Object value) { answers.add("resolve " + value); }
        public void reject(Object error) { answers.add("reject " + error); }
        public void reject(String code, String message) { answers.add("reject " + code); }
    };

    @Before
    public void setUp() throws Exception {
        fund = new FundServer();
        FundServer.start(BaseSDKLauncher.class);
    }

    @After
    public void tearDown() throws Exception {
        fund.shutdown();
    }

    @Test
    public void savedAddressesAreLoadedLevelByLevelUnderTheFirstOfTheLevelAbove() throws Exception {
        PigeonManager.getInstance().dispatch(null, "ProvidentFundSaveCitiesPigeon", "{\"data\":["
                + "{\"cityId\":1,\"name\":\"浙江\",\"parent\":0,\"level\":1},{\"cityId\":2,\"name\":\"江苏\",\"parent\":0,\"level\":1},"
                + "{\"cityId\":11,\"name\":\"杭州\",\"parent\":1,\"level\":2},{\"cityId\":12,\"name\":\"宁波\",\"parent\":1,\"level\":2},"
                + "{\"cityId\":21,\"name\":\"南京\",\"parent\":2,\"level\":2},{\"cityId\":111,\"name\":\"西湖\",\"parent\":11,\"level\":3}]}", promise);
        PigeonManager.getInstance().dispatch(null, "ProvidentFundLoadCitiesPigeon",
                "{\"data\":[{\"parent\":0,\"level\":1},{\"parent\":0,\"level\":2},{\"parent\":0,\"level\":3}]}", promise);
        FundServer.await(() -> answers.size() == 2);

        assertEquals("resolve 0", answers.get(0));
        String loaded = answers.get(1);
        assertTrue(loaded, loaded.startsWith("resolve [[{\"cityId\":1,\"name\":\"浙江\",\"parent\":0,\"level\":1},{\"cityId\":2,"));
        assertTrue(loaded, loaded.contains("],[{\"cityId\":11,\"name\":\"杭州\",\"parent\":1,\"level\":2},{\"cityId\":12,\"name\":\"宁波\",\"parent\":1,\"level\":2}],"
                + "[{\"cityId\":111,\"name\":\"西湖\",\"parent\":11,\"level\":3}]]"));
    }

    @Test
    public void accountsComeMainFirstThenNewestInYuanAndAFailureGivesNone() throws Exception {
        fund.answers.put("/api/housingfund/accounts/330100", "{\"code\":0,\"data\":["
                + "{\"mainAccount\":0,\"updatedTime\":1,\"balance\":12345,\"depositAmount\":500},"
                + "{\"mainAccount\":0,\"updatedTime\":5,\"balance\":100,\"depositAmount\":0},"
                + "{\"mainAccount\":1,\"updatedTime\":2,\"balance\":0,\"depositAmount\":0,\"company\":\"C\"}]}");
        AccountUtil.fetchAccountList("330100", args -> answers.add(String.valueOf(args[0])));
        AccountUtil.fetchAccountList("110000", args -> answers.add(String.valueOf(args[0])));
        FundServer.await(() -> answers.size() == 2);

        String accounts = answers.contains("[]") ? answers.get(1 - answers.indexOf("[]")) : answers.get(0);
        assertTrue(answers.toString(), answers.contains("[]"));
        assertTrue(accounts, accounts.matches("\\[\\{[^}]*\"company\":\"C\"[^}]*\\},\\{[^}]*\"updatedTime\":5\\},\\{[^}]*\"updatedTime\":1\\}\\]"));
        assertTrue(accounts, accounts.contains("\"balance\":123.45,\"company\":\"\",\"customerId\":\"\",\"customerName\":\"\",\"depositAmount\":5.0"));
        assertEquals(accounts, SPUtil.getValue(RuntimeEnvironment.getApplication(), "SP_KEY_GJJ_ACCOUNT_LIST", ""));
    }

    @Test
    public void anUnsuccessfulAnswerGivesNoAccounts() throws Exception {
        fund.answers.put("/api/housingfund/accounts/330100", "{\"code\":1,\"error\":\"busy\"}");
        AccountUtil.fetchAccountList("330100", args -> answers.add(String.valueOf(args[0])));
        FundServer.await(() -> answers.size() == 1);

        assertEquals("[]", answers.get(0));
    }

    @Test
    public void theToastOfThePagesShowsOnceInFiveSeconds() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(Robolectric.setupActivity(Activity.class));
        NativeModule module = new NativeDispatchPackage().createNativeModules(context).get(0);
        assertEquals("NativeToast", module.getName());

        ((ToastModule) module).show("查询成功");
        ((ToastModule) module).show("again");

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("查询成功", ShadowToast.getTextOfLatestToast());
    }
}
