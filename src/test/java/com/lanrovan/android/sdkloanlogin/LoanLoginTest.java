package com.lanrovan.android.sdkloanlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.sdkloanlogin.middleware.SllLoanInputAgainMiddleWare;
import com.lanrovan.android.usersdksocialsecurity.UserTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoanLoginTest extends UserTestBase {

    private static final String LOANS = "{\"code\":0,\"data\":[{\"name\":\"Bank loan\",\"image\":\"bank\",\"url\":\"https://loan.example/login/bank\"}]}";

    @Before
    public void pointTheLoanApiHere() {
        String host = server.url("/").toString();
        LoanLoginSDK.setApiHost(host.substring(0, host.length() - 1));
    }

    /** A page of the web container on the activity; its loads are kept in loaded. */
    private static WacWebViewContext page(final Activity activity, final AtomicReference<Object[]> loaded) {
        final WebViewHost host = (WebViewHost) Proxy.newProxyInstance(WebViewHost.class.getClassLoader(),
                new Class[]{WebViewHost.class}, (proxy, method, args) -> method.getName().equals("getAndroidContext") ? activity : null);
        IWacWebView webView = (IWacWebView) Proxy.newProxyInstance(IWacWebView.class.getClassLoader(),
                new Class[]{IWacWebView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getHost")) {
                        return host;
                    }
                    if (method.getName().equals("loadUrl")) {
                        loaded.set(args);
                    }
                    return null;
                });
        return new WacWebViewContext(webView);
    }

    /** Shows the loans page in host, the loan list served, once its list has an adapter. */
    private Fragment showLoans(FragmentActivity host) throws Exception {
        answers.put("/cd/institution/loan/list", LOANS);
        Fragment fragment = new LoanLoginNeutronService().getLoanFragment(host, "", new Answer());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.sll_list);
        await(() -> list.getAdapter() != null);
        return fragment;
    }

    @Test
    public void theLoansAreListedAndListedAgainWhenTheirLoginPageAsks() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = showLoans(host);
        ListView list = (ListView) fragment.getView().findViewById(R.id.sll_list);
        assertEquals("Bank loan", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sll_name)).getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("https://loan.example/login/bank", login.intent.getStringExtra("from_url"));
        Activity loginPage = Robolectric.buildActivity(Activity.class, login.intent).setup().get();
        JsCallerHandlerManager.get("sll_go_to_detail").handle(page(loginPage, new AtomicReference<>()),
                new JSONObject().put("need_refresh", true), null);
        assertTrue(loginPage.isFinishing());
        shadowOf(host).receiveResult(login.intent, shadowOf(loginPage).getResultCode(), shadowOf(loginPage).getResultIntent());
        await(() -> requests.size() == 2);
        assertEquals(2, requests.size());
    }

    @Test
    public void aRefreshThatFindsNoLoansShowsTheEmptyStateInsteadOfTheOldLoans() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = showLoans(host);
        ListView list = (ListView) fragment.getView().findViewById(R.id.sll_list);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
        answers.put("/cd/institution/loan/list", "{\"code\":0,\"data\":[]}");
        shadowOf(host).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("need_refresh", true));
        final TextView state = (TextView) fragment.getView().findViewById(R.id.sll_state);
        await(() -> host.getString(R.string.sll_empty).equals(state.getText().toString()));
        assertEquals(View.VISIBLE, state.getVisibility());
        assertNull(list.getAdapter());
    }

    @Test
    public void theLoginRouteOpensTheLoansPageAndNeedsItsAddress() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent page = new LoanLoginNeutronService().startLoanLogin(activity, "url=https%3A%2F%2Floan.example%2Flogin%2Fbank", new Answer());
        assertEquals("https://loan.example/login/bank", page.getStringExtra("from_url"));

        Answer answer = new Answer();
        assertNull(new LoanLoginNeutronService().startLoanLogin(activity, "", answer));
        assertEquals("parameter url is empty", answer.error.getMessage());
    }

    @Test
    public void aPageMarkedForInputAgainIsReloadedWithoutTheMarkAndWithTheInputType() {
        AtomicReference<Object[]> loaded = new AtomicReference<>();
        final boolean[] stopped = {false};
        Stop stop = () -> stopped[0] = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean handled = new SllLoanInputAgainMiddleWare().onUrlLoad(page(activity, loaded),
                "https://loan.example/form?a=1&ccm_loan_input_again=1&b=2", stop);

        assertTrue(handled && stopped[0]);
        assertEquals("https://loan.example/form?a=1&b=2", loaded.get()[0]);
        assertEquals("2", ((Map<?, ?>) loaded.get()[1]).get("inputType"));
    }
}
