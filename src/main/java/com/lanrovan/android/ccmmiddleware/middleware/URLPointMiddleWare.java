/*
 * Reports web-view navigation for analytics and watches chosen partner pages for steps of an
 * application flow. On each page start it sends the encoded URL and the device id to two trackers
 * under one event name. It then fires at most one extra point event, picked by the first URL
 * fragment that matches. On each page finish it reads the web view's current URL, and for matching
 * pages it injects a script that installs a body click listener. That listener turns chosen button
 * clicks into a navigation to a custom-scheme URL that carries an event id, and repayment result
 * pages also get their close links rewritten.
 */
package com.lanrovan.android.ccmmiddleware.middleware;

import android.net.Uri;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.LifeCycleMiddleWareEx;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A single instance serves both hooks: it adds work before the superclass's page-start handling,
 * and it takes the page-finish callback through the interface.
 */
public class URLPointMiddleWare extends LifeCycleMiddleWareEx implements IOnWebViewPageFinish {
    /**
     * Runs on every page start. No branch below returns early, so the tracking always happens
     * first and the superclass call at the end is reached on every path.
     */
    @Override
    public void onPageStart(WacWebViewContext context, String url, Stop stop, Next next) {
        // A fresh map on each call keeps dimensions from one page out of the next event.
        HashMap<String, String> dimens = new HashMap<>();
        dimens.put("path", Uri.encode(url));
        // The device id is attached to every path event, so each visit can be tied to a device.
        dimens.put("imei", SDKManager.getInstance().getDeviceId());
        // The JSONObject is built from the same map, so both trackers get identical keys under the
        // identical event name.
        Skyline.track("WV_PATH", new JSONObject(dimens));
        // This is a second report of the same event, with the map itself passed to the point SDK.
        PointSDK.onEvent("WV_PATH", dimens);

        // Matching is by substring anywhere in the URL, so query strings, ports and fragments are
        // part of the pattern where they are given. The chain stops at the first hit, so a URL
        // containing two patterns fires only the earlier event. All but the last two branches pass
        // SDKManager.getInstance().getHostInfoExtractor().getUserName() as the second argument; the last two call the one-argument
        // PointSDK.onEvent.
        if (url.contains("wap.cgbchina.com.cn/saveComplete.do")) {
            // Because contains ignores what surrounds the fragment, a URL with this path followed
            // by ?id=1 or #top still matches.
            PointSDK.onEvent("CGB", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("xyk.cebbank.com/cebmms/apply/ps/card-apply-siml-new.htm")) {
            PointSDK.onEvent("CEB", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("www.citibank.com.cn/CNGCB/JPC/portal/loadPage.do?path=/APFA/genfm/GenfmThankYou1.html")) {
            PointSDK.onEvent("CITI", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("mobile.abchina.com/MBRCard/netBank/zh_CN/Entrance/ApplyCreditCard6Act.ebf")) {
            PointSDK.onEvent("ABC", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("creditcard.ecitic.com/citiccard/cardshop-h5/wap/stepfive.do")
                || url.contains("creditcard.ecitic.com/citiccard/newwap/pages/AppCreditCard/submitsuccess.html")) {
            // Either of the two completion pages reports the same event name, so the point data
            // cannot tell the two flows apart.
            PointSDK.onEvent("ECITIC", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("mbank.spdbccc.com.cn/creditcard/toSubmit.htm")) {
            PointSDK.onEvent("SPD", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("apply.gzcb.com.cn/mobile/success.html")) {
            PointSDK.onEvent("GZCB", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("creditcardapp.bankcomm.com/applynew/front/apply/new/cardInfoSave.html")) {
            // This completion page is distinct from the preCheckResultHandle page that gets a
            // click script on page finish, so one application can produce both kinds of events.
            PointSDK.onEvent("BC", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("ccshop.cib.com.cn:8010/application/cardapp/cappl/UserResultInfo/view")) {
            // The port is part of the pattern, so the same path served without :8010 does not
            // match.
            PointSDK.onEvent("CIB", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("ccclub.cmbchina.com/mca/MPreContractRlt.aspx")) {
            PointSDK.onEvent("CMB", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("c.msxf.com/wacaicard/login/indent")) {
            // Reported at a path containing login/indent, not at a success page, so it counts
            // reaching that page rather than finishing an application.
            PointSDK.onEvent("L_MSJR", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("jx.akmob.cn/m/Success.aspx")) {
            PointSDK.onEvent("L_JIEXIN", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("creditcard.cmbc.com.cn/wsonline/onlineapplication/userInfoSuccess.jhtml")) {
            PointSDK.onEvent("CMBC", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("cpageardloan.xiaoying.com/kadaicredit/index?source=10000390#!/applyFor/4a")) {
            // The pattern includes a query value and a client-side fragment. Only that exact
            // source value followed by that route matches, and a URL with a different source
            // number or without the fragment fires nothing.
            PointSDK.onEvent("L_XYKD", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("m.rongzi.com/Assessment/AssessStep2#/step5")) {
            // The fragment route #/step5 is part of the pattern, so the earlier steps of the same
            // page send nothing.
            PointSDK.onEvent("L_DFRZW", SDKManager.getInstance().getHostInfoExtractor().getUserName());
        } else if (url.contains("weixin.cashbus.com")) {
            // Only the host is tested, and as a plain substring. Any URL containing this host text
            // anywhere, even inside another page's query string, fires the event.
            PointSDK.onEvent("L_XJBS");
        } else if (url.contains("creditapply.hxb.com.cn/sanfang/subSuccess.html")) {
            PointSDK.onEvent("HXB");
        }
        // Reached whether one branch matched or none did, so the superclass sees every page start
        // after the tracking calls.
        super.onPageStart(context, url, stop, next);
    }

    /**
     * Runs when a page finishes. The error argument is never read, so scripts are injected even
     * when the page finished with an error, and next.next() is called once on each path.
     */
    @Override
    public void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next) {
        String url;
        // The URL comes from the web view, not from a parameter. A null URL skips all matching,
        // because contains cannot be called on null, and goes straight on to the next middleware.
        if ((url = context.getWebView().getCurrentUrl()) == null) {
            next.next();
        } else {
            // At most one click script is injected, chosen by the first matching page in this
            // chain. Every script stores its handler in the same global window.____bank_____. The
            // guard means the function is defined once per page window, and a later evaluation on
            // the same document reuses that first definition.
            if (url.contains("c.pingan.com/apply/mobile/apply/index.html")) {
                // Re-running the script does not redefine the handler. addEventListener then
                // registers the same function reference, which the DOM ignores when it is already
                // on body with the same capture flag, so repeated page-finish calls do not stack
                // listeners. A click whose target has id submit sets the id, and the page
                // navigates to ...applycreditcardsuccess?eventId=pab.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='submit'){" +
                        "eventId='pab'" +
                        "}if(eventId){window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId" +
                        "}" +
                        "}" +
                        "}document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("e.czbank.com/weixinHTML/outInterface/creditCardUnionPayCommonApplyOutside.html")) {
                // Only e.target, the innermost element clicked, is tested. A click that lands on a
                // child element inside the button has a different target and sends nothing.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='wxEApplySubmitButton'){" +
                        "eventId='czb'}" +
                        "if(eventId){window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("interface.api.haodai.com/h5tuiguang/aff")) {
                // Same navigation pattern. The event id is sent only when the clicked element
                // itself has the id oneStep.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='oneStep'){" +
                        "eventId='L_HD'" +
                        "}if(eventId){" +
                        "window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("m.rong360.com/login")) {
                // Both the id and an exact innerHTML match are required. A button with extra
                // whitespace or nested tags around its label is not counted.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='btn'&&target.innerHTML=='登录'){" +
                        "eventId='L_R360'" +
                        "}if(eventId){" +
                        "window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("m.mobp2p.com/index.php/Borrow") && !url.contains("m.mobp2p.com/index.php/BorrowSingle/index.html")) {
                // The Borrow fragment is also a prefix of .../BorrowSingle/index.html, so without
                // the negative test this branch would catch that page and the BorrowSingle branch
                // further down could never run.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='startborrow'){" +
                        "eventId='L_SJD'" +
                        "}" +
                        "if(eventId){" +
                        "window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("sc.xyqb.com/auth-page")) {
                // className.indexOf is a substring test, so any class name containing btn-primary,
                // for example btn-primary-lg, also counts as a hit.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.className.indexOf('btn-primary')>=0){" +
                        "eventId='L_XYQB';}" +
                        "if(eventId){" +
                        "window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("ios.wecash.net/wep/credit_start_line.html")) {
                // The id check is the same as on the earlier submit page, but this page sends a
                // different event id, L_SY.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='submit'){" +
                        "eventId='L_SY'" +
                        "}" +
                        "if(eventId){" +
                        "window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("10100000.com/m/minisite/wx/zed/1604/rwhb/main.html")) {
                // Matching any class that contains the three letters btn counts clicks on nearly
                // every element styled with a btn-prefixed class on this page.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.className.indexOf('btn')>=0){" +
                        "eventId='L_ZHAIEDAI'" +
                        "}" +
                        "if(eventId){" +
                        "window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("www.10100000.com/m/daikuan/oto/1.0/index.html")) {
                // This page's URL pattern contains the one used in the earlier 10100000.com
                // branches, but those point to different paths, so their order does not affect
                // which one matches.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='btnNext'){" +
                        "eventId='L_PINGAN'" +
                        "}" +
                        "if(eventId){" +
                        "window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("ka.niwodai.com/loans-mobile/completeInfoPage.do")) {
                // Same class-substring test, here on jk_btn.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.className.indexOf('jk_btn')>=0){" +
                        "eventId='L_NWD'" +
                        "}" +
                        "if(eventId){" +
                        "window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("www.10100000.com/m/iloan/apply1.html")) {
                // This variant does not navigate the page. It appends a hidden iframe whose source
                // is the custom-scheme URL, so the current page stays loaded, and each qualifying
                // click appends another iframe.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='down-mobile'){" +
                        "eventId='L_ILOAN'" +
                        "}" +
                        "if(eventId){" +
                        "var iframe = document.createElement('iframe');" +
                        "iframe.src = 'wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId; " +
                        "iframe.style = \"display:none\"; " +
                        "document.body.appendChild(iframe)" +
                        "}}}document.removeEventListener('click',window.____bank_____,true);" +
                        "document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("m.ppdai.com/landingsearch.html")) {
                // Same id-based navigation pattern, sending L_PAIPAI for the element with id sbtn.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='sbtn'){" +
                        "eventId='L_PAIPAI'" +
                        "}" +
                        "if(eventId){" +
                        "window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("creditcardapp.bankcomm.com/applynew/front/apply/new/preCheckResultHandle.html")) {
                // Several form buttons map to step ids in an ordered else-if chain, and the first
                // test that matches wins. A click on an element whose class contains
                // tianxie_zhuzhai_button sends BC_step_2. Step 5 checks the parent's class, so it
                // fires for a direct child of the submit container.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){var target=e.target;" +
                        "var eventId='';" +
                        "if(target.className.indexOf('tianxiejibenxinxi_button')>=0){" +
                        "eventId='BC_step_1'" +
                        "}else if(target.className.indexOf('tianxie_zhuzhai_button')>=0){" +
                        "eventId='BC_step_2'" +
                        "}else if(target.className.indexOf('tianxieJObMsg_button')>=0){" +
                        "eventId='BC_step_3'" +
                        "}else if(target.className.indexOf('tianxie_qita_xinxi_button')>=0){" +
                        "eventId='BC_step_4'" +
                        "}else if(target.parentNode.className.indexOf('xinxiwancheng-submit')>=0){" +
                        "eventId='BC_step_5'" +
                        "}else if(target.id=='pccc_sendDyCode'){" +
                        "eventId='BC_GET_MOBILE_CODE'" +
                        "}" +
                        "if(eventId){" +
                        "window.location='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("m.mobp2p.com/index.php/BorrowSingle/index.html")) {
                // This branch is reachable only because the earlier Borrow branch excludes this
                // path. It sends L_DQ through a hidden iframe, instead of L_SJD through
                // navigation.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='startborrow'){" +
                        "eventId='L_DQ'" +
                        "}" +
                        "if(eventId){" +
                        "var iframe = document.createElement('iframe');" +
                        "iframe.src = 'wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId;" +
                        "iframe.style = \"display:none\";" +
                        "document.body.appendChild(iframe)" +
                        "}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("m.mobp2p.com/index.php/UserSupply/more.html")) {
                // The two tests are separate ifs, not else-if. If one click satisfies both, the
                // second assignment wins and L_SJD_FQ is sent.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.id=='startborrow'){" +
                        "eventId='L_FQ'" +
                        "}" +
                        "if(\"提交\"==target.innerHTML){" +
                        "eventId='L_SJD_FQ'" +
                        "}" +
                        "if(eventId){" +
                        "var iframe=document.createElement('iframe');" +
                        "iframe.src='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId;" +
                        "iframe.style=\"display:none\";" +
                        "document.body.appendChild(iframe)" +
                        "}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("m.jiedianqian.com/index.html")) {
                // Matching is by exact innerHTML, so the element's whole markup must equal the
                // label.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(\"立即推荐\"==target.innerHTML){" +
                        "eventId='L_JDQ'" +
                        "}" +
                        "if(eventId){" +
                        "var iframe=document.createElement('iframe');" +
                        "iframe.src='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId;" +
                        "iframe.style=\"display:none\";" +
                        "document.body.appendChild(iframe)" +
                        "}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("m.wolaidai.com/staff/main.html")) {
                // Class-substring test on btn-apply, reported through a hidden iframe.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(target.className.indexOf('btn-apply')>=0){" +
                        "eventId='L_WLD'" +
                        "}" +
                        "if(eventId){" +
                        "var iframe=document.createElement('iframe');" +
                        "iframe.src='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId;" +
                        "iframe.style=\"display:none\";" +
                        "document.body.appendChild(iframe)" +
                        "}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("cube.doraemoney.com/newCube/accredit.html")) {
                // Exact innerHTML comparison, reported through a hidden iframe.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(\"立即开通\"==target.innerHTML){" +
                        "eventId='L_DDD'" +
                        "}" +
                        "if(eventId){" +
                        "var iframe=document.createElement('iframe');" +
                        "iframe.src='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId;" +
                        "iframe.style=\"display:none\";" +
                        "document.body.appendChild(iframe)" +
                        "}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("www.yongqianbao.com/w/index")) {
                // Id comparison with the constant written first. The result is the same as
                // target.id=='identity_submit'.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(\"identity_submit\"==target.id){" +
                        "eventId='L_YQB'" +
                        "}" +
                        "if(eventId){" +
                        "var iframe=document.createElement('iframe');" +
                        "iframe.src='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId;" +
                        "iframe.style=\"display:none\";" +
                        "document.body.appendChild(iframe)" +
                        "}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            } else if (url.contains("loan-m.jimu.com/loanv3/apply/proving")) {
                // Exact innerHTML comparison. The spaces around == are inside the script and do
                // not change the test.
                context.getWebView().evalJavascript("javascript:if(!window.____bank_____){" +
                        "window.____bank_____=function(e){" +
                        "var target=e.target;" +
                        "var eventId='';" +
                        "if(\"去验证\" == target.innerHTML){" +
                        "eventId='L_DM'" +
                        "}" +
                        "if(eventId){" +
                        "var iframe=document.createElement('iframe');" +
                        "iframe.src='wacaicreditcardmanager://applycreditcardsuccess?eventId='+eventId;" +
                        "iframe.style=\"display:none\";" +
                        "document.body.appendChild(iframe)" +
                        "}}}" +
                        "document.removeEventListener('click',window.____bank_____,true);document.body.addEventListener('click',window.____bank_____);", null);
            }

            // on repayment result pages, send the close links back to the app root
            if (url.contains("/basic-biz/repayment/succ.htm") || url.contains("repaymentnode/result")) {
                // This check stands apart from the chain above, so a page can get both a click
                // script and this rewrite. The script points the element with id closeXXHome, and
                // the first element with class knowned, at the pop-to-root URL, and leaves them
                // alone when they are absent.
                context.getWebView().evalJavascript("javascript:" +
                        "var closeXX=document.getElementById('closeXXHome');if(closeXX){closeXX.href='wacaicreditcardmanager://poptoroot'}" +
                        "var knowed=document.getElementsByClassName('knowned');" +
                        "if(knowed && knowed.length>0){knowed[0].href='wacaicreditcardmanager://poptoroot'}", null);
            }

            // Continues the chain on the non-null path, after both the click-script check and the
            // repayment check.
            next.next();
        }
    }
}
