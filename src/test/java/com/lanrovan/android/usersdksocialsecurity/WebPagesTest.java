package com.lanrovan.android.usersdksocialsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrovan.android.usersdksocialsecurity.activity.LrBrowserActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrCopyRight;
import com.lanrovan.android.usersdksocialsecurity.activity.LrThirdLoginWebActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrWebViewActivity;
import com.lanrovan.android.usersdksocialsecurity.widget.LrWebViewFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The user center's web pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends UserTestBase {

    private static Intent open(Class<? extends Activity> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theBrowserShowsItsAddressAndRefusesOneThatIsNoWebAddress() {
        LrBrowserActivity browser = Robolectric.buildActivity(LrBrowserActivity.class,
                open(LrBrowserActivity.class).putExtra(LrBrowserActivity.E_K_URL, "https://help.example/faq")).setup().get();
        assertEquals("https://help.example/faq", shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());

        LrBrowserActivity refused = Robolectric.buildActivity(LrBrowserActivity.class,
                open(LrBrowserActivity.class).putExtra(LrBrowserActivity.E_K_URL, "file:///etc/passwd")).setup().get();
        assertTrue(refused.isFinishing());
        assertEquals(refused.getString(R.string.lr_bad_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUserCentersWebPageHoldsItsAddressAndTheCopyrightIsShown() {
        LrWebViewActivity web = Robolectric.buildActivity(LrWebViewActivity.class,
                open(LrWebViewActivity.class).putExtra("from_url", "https://user.example/change_pwd_h5")).setup().get();
        LrWebViewFragment page = (LrWebViewFragment) web.getSupportFragmentManager().findFragmentByTag(LrWebViewActivity.class.getSimpleName());
        assertEquals("https://user.example/change_pwd_h5", page.getArguments().getString("from_url"));

        LrCopyRight copyright = Robolectric.buildActivity(LrCopyRight.class).setup().get();
        assertTrue(shows(copyright.getWindow().getDecorView(), copyright.getString(R.string.lr_copyright_text)));
    }

    @Test
    public void aTencentWeiboAccountLogsInThroughItsWebPage() throws Exception {
        LrThirdLoginWebActivity third = Robolectric.buildActivity(LrThirdLoginWebActivity.class, open(LrThirdLoginWebActivity.class)).setup().get();
        WebView webView = (WebView) third.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("/thirdpart/login!doLogin.action?source=qq"));

        // The page hands the user over through the injected window.classNameBeExposedInJs object.
        JSONObject user = new JSONObject().put("token", new JSONObject().put("t", "t61").put("r", "r61"))
                .put("user", new JSONObject().put("en", "weibo").put("eo", "u61").put("ff", 61).put("fk", new JSONObject()));
        String call = new JSONObject().put("method", "saveInformation").put("args", new JSONArray().put(user.toString())).toString();
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "https://www.ledger.example", call, "", new JsPromptResult(null));

        assertEquals("t61", UserManager.getInstance().getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());
        assertTrue(third.isFinishing());
    }
}
