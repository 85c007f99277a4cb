package com.android.wacai.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.android.wacai.webview.option.Domain;
import com.android.wacai.webview.option.webview.middleware.IDomainMiddleWare;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The middleware chain as pages run it: push adds after the app's middleware, pushFirst before all
 * of it (the last one pushed first), a domain's middleware runs only for its pages, and stop ends
 * the chain.
 */
@RunWith(RobolectricTestRunner.class)
public class MiddlewareChainTest {

    static final List<String> events = new ArrayList<>();
    PlanckPage page;

    static class Recorder implements IOnWebViewPageFinish, IDomainMiddleWare {
        final String name;
        final Domain[] domains;
        final boolean stops;

        Recorder(String name, Domain domain, boolean stops) {
            this.name = name;
            this.domains = domain == null ? null : new Domain[]{domain};
            this.stops = stops;
        }

        @Override
        public Domain[] getDomain() {
            return domains == null ? new Domain[]{Domain.getAppDomain()} : domains;
        }

        @Override
        public void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next) {
            events.add(name);
            if (stops) {
                stop.stop();
            } else {
                next.next();
            }
        }
    }

    @After
    public void close() {
        page.close();
    }

    @Test
    public void pageEventsRunThroughTheMiddlewareInPushOrderForTheirDomains() {
        MiddlewareManager.get().push(new Recorder("pushed1", null, false));
        MiddlewareManager.get().pushFirst(new Recorder("first1", null, false));
        MiddlewareManager.get().push(new Recorder("pushed2", null, false));
        MiddlewareManager.get().pushFirst(new Recorder("first2", null, false));
        MiddlewareManager.get().registerMiddleWare(new Recorder("otherDomain", Domain.create("other.test"), false));
        MiddlewareManager.get().registerMiddleWare(new Recorder("ownDomain", Domain.create("https", "pages.test", "/chain*"), true));
        MiddlewareManager.get().push(new Recorder("afterStop", Domain.create("pages.test"), false));
        page = new PlanckPage("https://pages.test/chain");

        events.clear();
        page.shadow.getWebViewClient().onPageStarted(page.webView, "https://pages.test/chain", null);
        page.shadow.getWebViewClient().onPageFinished(page.webView, "https://pages.test/chain");
        page.idle();

        assertEquals("[first2, first1, pushed1, pushed2, ownDomain]", events.toString());
        assertFalse(events.contains("afterStop"));
    }

    @Test
    public void aDomainsNavBarOptionIsAppliedToItsPages() {
        NavBarOption option = new NavBarOption();
        option.title = "Domain Title";
        option.closeButton = new NavBarOption.ActionBtn();
        option.closeButton.visible = true;
        com.android.wacai.webview.di.component.DaggerOptionComponent.create().navBar()
                .putOp(Domain.create("https", "titled.test", "*"), option);

        page = new PlanckPage("https://titled.test/page");

        assertEquals("Domain Title", ((TextView) page.controller.get().findViewById(R.id.wv_titleMain)).getText().toString());
        assertTrue(page.controller.get().findViewById(R.id.close_container).isShown());
    }
}
