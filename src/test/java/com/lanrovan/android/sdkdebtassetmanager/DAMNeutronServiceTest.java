package com.lanrovan.android.sdkdebtassetmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMBankCardActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMBankContactActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMBankContactDetailActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMCardDetailActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMCardDetailNewActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMLoanListActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMMainDebtActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMRepayCardListActivity;
import com.lanrovan.android.sdkdebtassetmanager.config.DAMRemoteConfig;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.sdkdebtassetmanager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The debt manager's routes, called as the route table's proxies call DAMNeutronService, with the
 * credit card API (DAMRemoteConfig's host) answered by a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class DAMNeutronServiceTest {

    private final Map<String, String> answers = new HashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    private Activity activity;

    static class Host implements HostInfoExtractor {
        static boolean loggedIn;

        public long getUserId() { return 42; }
        public String getUserName() { return "user"; }
        public String getToken() { return "token"; }
        public String getRefreshToken() { return null; }
        public boolean isTestEnvironment() { return true; }
        public boolean isLoggedIn() { return loggedIn; }
        public String getExtraInfo() { return ""; }
        public String getExtraData() { return null; }
    }

    static class Answer implements INeutronCallBack {
        Object done;
        Error error;

        public void onDone(Object result) { done = result; }

        public void onError(Error e) { error = e; }
    }

    @Before
    public void serveTheCardApi() throws Exception {
        Host.loggedIn = true;
        SDKManager.getInstance().init((Application) RuntimeEnvironment.getApplication(), new Host(), null);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String body = answers.get(request.getPath().split("\\?")[0]);
                return body == null ? new MockResponse().setResponseCode(500).setBody("{\"code\":1,\"error\":\"服务繁忙\"}")
                        : new MockResponse().setBody("{\"code\":0,\"data\":" + body + "}");
            }
        });
        server.start();
        DAMRemoteConfig.baseUrl = server.url("").toString().replaceAll("/$", "");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        setRoutes(null);
    }

    /** The route table NeutronManage reads; null reads the app's own again. */
    private static void setRoutes(Map<String, INeutronV2Proxy> routes) throws Exception {
        Field field = NeutronManage.class.getDeclaredField("routes");
        field.setAccessible(true);
        field.set(NeutronManage.getInstance(), routes);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the page the route opened and waits for its rows. */
    private static ListView rowsOf(Activity from, Class<?> page) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        Activity started = (Activity) Robolectric.buildActivity(page.asSubclass(Activity.class), intent).setup().get();
        final ListView list = (ListView) started.findViewById(R.id.dam_list);
        await(() -> list.getAdapter() != null);
        return list;
    }

    private static String row(ListView list, int position) {
        return String.valueOf(list.getAdapter().getItem(position));
    }

    @Test
    public void theCardPackageListsTheCardsAndAFailureShowsTheServersMessage() throws Exception {
        answers.put("/cd/card/myCards/0", "[{\"bankName\":\"招商银行\",\"cardNo\":\"1234\"}]");
        new DAMNeutronService().getCardPackage(activity, new Params(""), new Answer());
        ListView cards = rowsOf(activity, DAMBankCardActivity.class);
        assertEquals("招商银行 1234", row(cards, 0));

        new DAMNeutronService().gotoRepayCardList(activity, new Params(""), new Answer());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(DAMRepayCardListActivity.class, intent).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("服务繁忙", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void theCardDetailIsFetchedOnceAndThenReadFromItsCache() throws Exception {
        answers.put("/cd/mb/7", "{\"bankName\":\"中信银行\",\"cardNo\":\"8888\",\"amount\":\"1200.00\"}");
        new DAMNeutronService().getCardDetail(activity, new Params("accountId=7&bankId=3&isManual=true"), new Answer());
        assertEquals("中信银行 8888 1200.00", row(rowsOf(activity, DAMCardDetailActivity.class), 0));

        new DAMNeutronService().getCardDetail(activity, new Params("accountId=7&isManual=true"), new Answer());
        assertEquals("中信银行 8888 1200.00", row(rowsOf(activity, DAMCardDetailActivity.class), 0));
        assertEquals(1, requests.size());
    }

    @Test
    public void theHomeFragmentListsTheCardsItKeepsAndALoanOpensTheLoanDetail() throws Exception {
        answers.put("/cd/card/home", "{\"cardList\":[{\"accountId\":1,\"bankName\":\"工商银行\",\"cardNo\":\"1111\",\"importType\":0,\"repaymentStatus\":1},"
                + "{\"accountId\":2,\"bankName\":\"农业银行\",\"cardNo\":\"2222\",\"importType\":0,\"repaymentStatus\":5},"
                + "{\"accountId\":3,\"bankName\":\"小额贷\",\"cardNo\":\"3333\",\"importType\":4,\"repaymentStatus\":0}]}");
        answers.put("/cd/card/account/detail/3", "{\"loanAccount\":{\"id\":3,\"source\":\"小额贷\",\"importType\":4},\"loanBillList\":[]}");
        FragmentActivity host = (FragmentActivity) activity;
        Fragment fragment = new DAMNeutronService().getHomeFragment(host, new Params(""), new Answer());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.dam_list);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        ListView loan = rowsOf(host, DAMCardDetailNewActivity.class);
        assertEquals("小额贷", row(loan, 0));
        assertEquals("{\"importType\":4}", requests.get(requests.size() - 1).getBody().readUtf8());

        new DAMNeutronService().startHomeActivity(host, new Params(""), new Answer());
        assertEquals(DAMMainDebtActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoanRoutesListTheInstitutionsAndCountTheCards() throws Exception {
        answers.put("/cd/institution/loan/list", "[{\"name\":\"消费贷\"}]");
        answers.put("/cd/card/count", "3");
        new DAMNeutronService().gotoCreateLoan(activity, new Params(""), new Answer());
        assertEquals("消费贷", row(rowsOf(activity, DAMLoanListActivity.class), 0));

        final Answer count = new Answer();
        new DAMNeutronService().getCreditCardAccount(activity, new Params(""), count);
        await(() -> count.done != null);
        assertEquals(3, count.done);
    }

    @Test
    public void theBankContactListsTheBanksAndABankOpensItsOwnContact() throws Exception {
        answers.put("/cd/bank/list", "[{\"bankId\":\"1\",\"bankName\":\"工商银行\",\"phone\":\"95588\"},"
                + "{\"bankId\":\"2\",\"bankName\":\"建设银行\",\"phone\":\"95533\"}]");
        new DAMNeutronService().gotoBankContact(activity, new Params(""), new Answer());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity contacts = Robolectric.buildActivity(DAMBankContactActivity.class, intent).setup().get();
        final ListView banks = (ListView) contacts.findViewById(R.id.dam_list);
        await(() -> banks.getAdapter() != null);
        assertEquals(2, banks.getAdapter().getCount());

        banks.performItemClick(null, 1, 1);
        ListView contact = rowsOf(contacts, DAMBankContactDetailActivity.class);
        assertEquals(1, contact.getAdapter().getCount());
        assertEquals("建设银行 95533", row(contact, 0));
        assertFalse(contacts.isFinishing());
        assertTrue(requests.size() == 2);
    }

    @Test
    public void loggedOutThePagesOpenOnlyAfterASuccessfulLogin() throws Exception {
        Host.loggedIn = false;
        final String[] login = {"{\"status\":\"cancel\"}"};
        Map<String, INeutronV2Proxy> routes = new HashMap<>();
        routes.put("sdk-user_login_1477040750144_1", bundle -> {
            bundle.getCallback().onDone(login[0]);
            return null;
        });
        setRoutes(routes);

        new DAMNeutronService().startHomeActivity(activity, new Params(""), new Answer());
        assertNull(shadowOf(activity).getNextStartedActivity());

        login[0] = "{\"status\":\"success\"}";
        new DAMNeutronService().gotoRepayList(activity, new Params(""), new Answer());
        assertEquals(DAMRepayCardListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
