/*
 * Routes a string key to one method on one of many feature services, so callers can reach those
 * services without importing them. The constructor fills proxyMap with one adapter per key, and a
 * key that was never put simply has no adapter. Every adapter unpacks an IBundle into an Activity,
 * a raw parameter String and an INeutronCallBack, builds a fresh service object and calls one
 * method with those three values. It hands back that method's value, or null when the call is a
 * bare statement. Because the map is raw, a lookup yields Object, and the user must cast it to
 * INeutronV2Proxy before calling execute.
 */
package com.lanrovan.android.neutron;

import android.app.Activity;

import com.lanrovan.android.BillImportNeutronService;
import com.lanrovan.android.FinanceAssetNeutronService;
import com.lanrovan.android.FinanceShelfNeutronService;
import com.lanrovan.android.FinanceWaxNeutronService;
import com.lanrovan.android.FundWaxNeutronService;
import com.lanrovan.android.QueryNeutronService;
import com.lanrovan.android.SocialSecurityAppNeutronService;
import com.lanrovan.android.agreement.AgreementNeutronService;
import com.lanrovan.android.bbs.lib.BBSLibNeutronService;
import com.lanrovan.android.bbs.nano.tips.BBSTipsNeutronService;
import com.lanrovan.android.bbs.sdk.BBSNeutronService;
import com.lanrovan.android.customcentersdk.CustomCenterService;
import com.lanrovan.android.dijin.welfare.DJWelfareSdkNeutronService;
import com.lanrovan.android.dynamicpoint.DPNeutronService;
import com.lanrovan.android.evaluate.SocialSecurityEvaluateNeutronService;
import com.lanrovan.android.usersdksocialsecurity.LoginRegisterNeutronService;
import com.lanrovan.android.messagecentersdk.MessageCenterNeutronService;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkcreditocr.ScoNeutronService;
import com.lanrovan.android.sdkemaillogin.EmailRefreshNeutronService;
import com.lanrovan.android.sdkhuabeiimport.ShbNeutronService;
import com.lanrovan.android.sdkloanlogin.LoanLoginNeutronService;
import com.lanrovan.android.sdkmanuallogin.SdkManualLoginNeutronService;
import com.lanrovan.android.socialsecurity.bridge.SocialSecurityBridgeNeutronService;
import com.lanrovan.android.socialsecurity.detail.MelvaNiaSDKNeutronService;
import com.lanrovan.android.socialsecurity.easyloansdk.SocialSecurityEasyLoanSdkNeutronService;
import com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordSdkNeutronService;
import com.lanrovan.android.socialsecurity.home.SocialSecurityHomeSDKNeutronService;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKNeutronService;
import com.lanrovan.android.socialsecurity.loanlist.SocialSecurityLoanListSDKNeutronService;
import com.lanrovan.android.socialsecurity.login.TorvoTorSdkNeutronService;
import com.lanrovan.android.socialsecurity.mine.SocialSecurityMineSDKNeutronService;
import com.lanrovan.android.socialsecurity.msjrloansdk.SocialSecurityMsjrLoanSdkNeutronService;
import com.lanrovan.android.socialsecurity.quickloansdk.SocialSecurityQuickLoanSdkNeutronService;
import com.lanrovan.android.socialsecurity.whtloansdk.SocialSecurityWhtLoanSdkNeutronService;
import com.lanrovan.android.socialsecurity.ztxloansdk.SocialSecurityZtxLoanSdkNeutronService;
import com.lanrovan.android.warehouse.NeutronService;
import com.lanrovan.sdk.ebanklogin.BAANeutron;
import com.soltabex.share.ShareSdkNeutronService;

import java.util.HashMap;

/**
 * Owns the key-to-adapter table for one instance; every NeutronManages built runs all
 * registrations again and gets its own separate, fully filled map, so nothing here is shared
 * through static state.
 */
public class NeutronManages {
    // Route key -> proxy that calls the matching service method.
    public HashMap proxyMap= new HashMap();
    
    /**
     * Adapter for the a-social-security_neutron_default_page key; it passes back whatever
     * fetchNeutronDefaultFragment returns, so the caller receives that object directly from
     * execute instead of through the callback.
     */
    public static class NeutronServiceSocialSecurityAppNeutronService_fetchNeutronDefaultFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            // The bundle is dereferenced without a check, so a null IBundle fails here with a
            // NullPointerException before any service code runs; a null activity, string or
            // callback is passed on unchanged.
            Activity refAct_int=params.getActivity();
            // The parameter payload stays a plain String in this adapter; only the sdk-user
            // adapters further down wrap it in Params before the call.
            String refParams0_String=params.getParams();
            // The callback is handed to the service untouched, so whatever the service reports
            // asynchronously reaches the original caller through this same object.
            INeutronCallBack callback1_int=params.getCallback();
            // A new service object per call means no instance field of the service survives from
            // one execute to the next; anything that must persist has to live outside that
            // instance.
            SocialSecurityAppNeutronService executeObject=new SocialSecurityAppNeutronService();
            // Returning the call's value directly makes execute's result exactly what
            // fetchNeutronDefaultFragment yields, including null if the service yields null.
            return executeObject.fetchNeutronDefaultFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter registered under the social-security-bridge_communityPage key even though it drives
     * SocialSecurityAppNeutronService, so look it up by the key string, not by the service
     * package; selectCommunityTab's outcome is not passed back.
     */
    public static class NeutronServiceSocialSecurityAppNeutronService_selectCommunityTabProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityAppNeutronService executeObject=new SocialSecurityAppNeutronService();
            executeObject.selectCommunityTab(refAct_int, refParams0_String, callback1_int);
            // Fixed null return: execute gives the caller nothing here, so any result must come
            // through the callback passed to selectCommunityTab.
            return null;
        }
        
    }
    
    /**
     * Adapter for a-social-security_select_home_tab; it calls selectedHomeTab for its effect and
     * always returns null from execute.
     */
    public static class NeutronServiceSocialSecurityAppNeutronService_selectedHomeTabProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityAppNeutronService executeObject=new SocialSecurityAppNeutronService();
            executeObject.selectedHomeTab(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for a-social-security_getOfaFragment; note the key spells Ofa while the method
     * spells OFA, and the method's return value is passed straight through to the caller.
     */
    public static class NeutronServiceSocialSecurityAppNeutronService_fetchOFAFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityAppNeutronService executeObject=new SocialSecurityAppNeutronService();
            return executeObject.fetchOFAFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-billimport_openManualImport, which returns openManualImport's value; a
     * similarly named sdk-manual-login_openManualImport key goes to a different service, so the
     * key prefix decides which one runs.
     */
    public static class NeutronServiceBillImportNeutronService_openManualImportProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BillImportNeutronService executeObject=new BillImportNeutronService();
            return executeObject.openManualImport(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-billimport_getCardCount; despite a getter-style name, execute returns null,
     * so the count can only reach the caller by way of the callback or some other side effect.
     */
    public static class NeutronServiceBillImportNeutronService_getCardCountProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BillImportNeutronService executeObject=new BillImportNeutronService();
            executeObject.getCardCount(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-billimport_startOneAccount; it invokes startOneAccount for its effect and
     * hands null back regardless of what the service does.
     */
    public static class NeutronServiceBillImportNeutronService_startOneAccountProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BillImportNeutronService executeObject=new BillImportNeutronService();
            executeObject.startOneAccount(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the sdk-billimport_openBillImport key, whose method name adds Activity; the
     * service method's value becomes execute's value unchanged.
     */
    public static class NeutronServiceBillImportNeutronService_openBillImportActivityProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BillImportNeutronService executeObject=new BillImportNeutronService();
            return executeObject.openBillImportActivity(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-billimport_removePreccess; the method name is used exactly as the service
     * declares it, and execute reports null whatever happens inside.
     */
    public static class NeutronServiceBillImportNeutronService_removePreccessProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BillImportNeutronService executeObject=new BillImportNeutronService();
            executeObject.removePreccess(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-billimport_startHuabeiImportPage, bound to startBillHuabeiImportPage on
     * BillImportNeutronService; the separate sdk-huabei-login_startHuabeiImportPage key reaches
     * ShbNeutronService instead and, unlike this one, returns a value.
     */
    public static class NeutronServiceBillImportNeutronService_startBillHuabeiImportPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BillImportNeutronService executeObject=new BillImportNeutronService();
            executeObject.startBillHuabeiImportPage(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-billimport_getAllStatus; execute always returns null here, so a caller must
     * not rely on its return value for the status.
     */
    public static class NeutronServiceBillImportNeutronService_getAllStatusProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BillImportNeutronService executeObject=new BillImportNeutronService();
            executeObject.getAllStatus(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-billimport_isBindCard; although the name reads like a yes/no query, execute
     * yields null, so any answer has to come through the callback.
     */
    public static class NeutronServiceBillImportNeutronService_isBindCardProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BillImportNeutronService executeObject=new BillImportNeutronService();
            executeObject.isBindCard(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Sole adapter for BBSLibNeutronService, reached by the sdk-bbs2_share key; it calls
     * bbsCustomShare and discards nothing because the call is a bare statement followed by null.
     */
    public static class NeutronServiceBBSLibNeutronService_bbsCustomShareProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSLibNeutronService executeObject=new BBSLibNeutronService();
            executeObject.bbsCustomShare(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the sdk-bbs2_recentQuestion key ending in _1; a key that differs only in its
     * number and _2 suffix selects openLastQuestionForJizhang instead, so the whole key must
     * match.
     */
    public static class NeutronServiceBBSTipsNeutronService_openLastQuestionProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSTipsNeutronService executeObject=new BBSTipsNeutronService();
            executeObject.openLastQuestion(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the sdk-bbs2_recentQuestion key ending in _2; same service as the _1 route but
     * calls openLastQuestionForJizhang, again returning null to the caller.
     */
    public static class NeutronServiceBBSTipsNeutronService_openLastQuestionForJizhangProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSTipsNeutronService executeObject=new BBSTipsNeutronService();
            executeObject.openLastQuestionForJizhang(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-bbs2_answer_detail (underscore, unlike its hyphenated neighbours);
     * answerDetail's return value flows straight back out of execute.
     */
    public static class NeutronServiceBBSTipsNeutronService_answerDetailProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSTipsNeutronService executeObject=new BBSTipsNeutronService();
            return executeObject.answerDetail(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-bbs2_question-detail; questionDetail's value becomes the result of execute,
     * so a null from the service surfaces as null here too.
     */
    public static class NeutronServiceBBSTipsNeutronService_questionDetailProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSTipsNeutronService executeObject=new BBSTipsNeutronService();
            return executeObject.questionDetail(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-bbs2_answer-comment, which targets answerCommentNew on BBSTipsNeutronService
     * and always returns null.
     */
    public static class NeutronServiceBBSTipsNeutronService_answerCommentNewProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSTipsNeutronService executeObject=new BBSTipsNeutronService();
            executeObject.answerCommentNew(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-bbs2_askQuestion mapped to createQuestion; the key and method names differ,
     * and execute hands back null after the call.
     */
    public static class NeutronServiceBBSTipsNeutronService_createQuestionProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSTipsNeutronService executeObject=new BBSTipsNeutronService();
            executeObject.createQuestion(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-bbs2_answerQuestion mapped to createAnswer; like the ask route it is
     * fire-and-forget from execute's point of view.
     */
    public static class NeutronServiceBBSTipsNeutronService_createAnswerProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSTipsNeutronService executeObject=new BBSTipsNeutronService();
            executeObject.createAnswer(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the sdk-bbs2_selfInfo key ending in _2, calling getUserHomePage; the _1 selfInfo
     * key goes to openIndependentUserHomeTabPage, and both return null.
     */
    public static class NeutronServiceBBSNeutronService_getUserHomePageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            executeObject.getUserHomePage(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-bbs2_visit-history; openVisitHistory runs for its effect and execute returns
     * null.
     */
    public static class NeutronServiceBBSNeutronService_openVisitHistoryProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            executeObject.openVisitHistory(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the first of three sdk-bbs2_get-home-page keys (suffix _1); it returns
     * getHomeTabPage's value, while _2 and _3 pick the grey and Jz variants.
     */
    public static class NeutronServiceBBSNeutronService_getHomeTabPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            return executeObject.getHomeTabPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the sdk-bbs2_homepage key with suffix _2, calling
     * openGreyIndependentHomeTabPage; the _1 homepage key reaches openIndependentHomeTabPage, and
     * neither passes a value back.
     */
    public static class NeutronServiceBBSNeutronService_openGreyIndependentHomeTabPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            executeObject.openGreyIndependentHomeTabPage(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-bbs2_post-reply bound to reply; execute returns null, in contrast to the
     * plain sdk-bbs2_post route, which returns the service's value.
     */
    public static class NeutronServiceBBSNeutronService_replyProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            executeObject.reply(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-bbs2_post; post's return value is what the caller gets from execute.
     */
    public static class NeutronServiceBBSNeutronService_postProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            return executeObject.post(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the sdk-bbs2_get-home-page key with suffix _2; it returns getGreyHomePage's
     * value directly.
     */
    public static class NeutronServiceBBSNeutronService_getGreyHomePageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            return executeObject.getGreyHomePage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the sdk-bbs2_get-home-page key with suffix _3; it returns getJzHomeTabPage's
     * value, completing the three-way split of that key family.
     */
    public static class NeutronServiceBBSNeutronService_getJzHomeTabPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            return executeObject.getJzHomeTabPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the sdk-bbs2_selfInfo key ending in _1, calling openIndependentUserHomeTabPage
     * and returning null.
     */
    public static class NeutronServiceBBSNeutronService_openIndependentUserHomeTabPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            executeObject.openIndependentUserHomeTabPage(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-bbs2_tips, calling openIndependentTipsTabPage; nothing is returned to the
     * caller.
     */
    public static class NeutronServiceBBSNeutronService_openIndependentTipsTabPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            executeObject.openIndependentTipsTabPage(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the sdk-bbs2_homepage key ending in _1; openIndependentHomeTabPage is called and
     * execute reports null.
     */
    public static class NeutronServiceBBSNeutronService_openIndependentHomeTabPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BBSNeutronService executeObject=new BBSNeutronService();
            executeObject.openIndependentHomeTabPage(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-manual-login_openManualImport mapped to openManualCardImport on
     * SdkManualLoginNeutronService; its value is returned, and it is distinct from the billimport
     * route of similar name.
     */
    public static class NeutronServiceSdkManualLoginNeutronService_openManualCardImportProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SdkManualLoginNeutronService executeObject=new SdkManualLoginNeutronService();
            return executeObject.openManualCardImport(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-manual-login_getChooseBankPage; the method is getChooseJustBankFragment and
     * its value is passed straight back out.
     */
    public static class NeutronServiceSdkManualLoginNeutronService_getChooseJustBankFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SdkManualLoginNeutronService executeObject=new SdkManualLoginNeutronService();
            return executeObject.getChooseJustBankFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Only adapter for SocialSecurityLoanListSDKNeutronService, under
     * social-security-loan-list_loan-list; openLoanList's value is returned.
     */
    public static class NeutronServiceSocialSecurityLoanListSDKNeutronService_openLoanListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityLoanListSDKNeutronService executeObject=new SocialSecurityLoanListSDKNeutronService();
            return executeObject.openLoanList(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-wht-loan-sdk_edit_bank_card_config; openWhtBankConfigPage's
     * value is returned to the caller.
     */
    public static class NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtBankConfigPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityWhtLoanSdkNeutronService executeObject=new SocialSecurityWhtLoanSdkNeutronService();
            return executeObject.openWhtBankConfigPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-wht-loan-sdk_contact-list; despite the get prefix,
     * getWhtContactList's result is not passed on and execute returns null.
     */
    public static class NeutronServiceSocialSecurityWhtLoanSdkNeutronService_getWhtContactListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityWhtLoanSdkNeutronService executeObject=new SocialSecurityWhtLoanSdkNeutronService();
            executeObject.getWhtContactList(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-wht-loan-sdk_input-loan-amount-page mapped to openWhtLoanInfo;
     * the method's value becomes execute's value.
     */
    public static class NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtLoanInfoProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityWhtLoanSdkNeutronService executeObject=new SocialSecurityWhtLoanSdkNeutronService();
            return executeObject.openWhtLoanInfo(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-wht-loan-sdk_zhima; openWhtZhiMaPage's value is returned as is.
     */
    public static class NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtZhiMaPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityWhtLoanSdkNeutronService executeObject=new SocialSecurityWhtLoanSdkNeutronService();
            return executeObject.openWhtZhiMaPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-wht-loan-sdk_refresh_material_list; refreshWhtMaterialList is
     * called for its effect and null comes back.
     */
    public static class NeutronServiceSocialSecurityWhtLoanSdkNeutronService_refreshWhtMaterialListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityWhtLoanSdkNeutronService executeObject=new SocialSecurityWhtLoanSdkNeutronService();
            executeObject.refreshWhtMaterialList(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the payment-history key of the wht group, mapped to openWhtRepaymentHistory; the
     * method's value is returned.
     */
    public static class NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtRepaymentHistoryProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityWhtLoanSdkNeutronService executeObject=new SocialSecurityWhtLoanSdkNeutronService();
            return executeObject.openWhtRepaymentHistory(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the wht refresh_home_status_for_product key; refreshWhtHomeStatusForProduct runs
     * and execute returns null, the same shape as the Ztx, Msjr and easy-loan refresh routes.
     */
    public static class NeutronServiceSocialSecurityWhtLoanSdkNeutronService_refreshWhtHomeStatusForProductProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityWhtLoanSdkNeutronService executeObject=new SocialSecurityWhtLoanSdkNeutronService();
            executeObject.refreshWhtHomeStatusForProduct(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-wht-loan-sdk_fill-in-loan-material-page mapped to
     * openWhtMaterialList; unlike the refresh route for the same list, this one returns the
     * method's value.
     */
    public static class NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtMaterialListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityWhtLoanSdkNeutronService executeObject=new SocialSecurityWhtLoanSdkNeutronService();
            return executeObject.openWhtMaterialList(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the wht sign-loan key; openWhtSignLoanPage's value is returned.
     */
    public static class NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtSignLoanPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityWhtLoanSdkNeutronService executeObject=new SocialSecurityWhtLoanSdkNeutronService();
            return executeObject.openWhtSignLoanPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the wht mobile_result key mapped to openWhtMobileAuthPage; its return value is
     * passed through.
     */
    public static class NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtMobileAuthPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityWhtLoanSdkNeutronService executeObject=new SocialSecurityWhtLoanSdkNeutronService();
            return executeObject.openWhtMobileAuthPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the loan_info_page key, whose prefix is spelled social-security-quick-load-sdk;
     * that exact spelling is what lookups must use, and openQuickLoanLoanInfoPage's value is
     * returned.
     */
    public static class NeutronServiceSocialSecurityQuickLoanSdkNeutronService_openQuickLoanLoanInfoPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityQuickLoanSdkNeutronService executeObject=new SocialSecurityQuickLoanSdkNeutronService();
            return executeObject.openQuickLoanLoanInfoPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the quick-load return_loan_detail key; returnLoanDetail is called and execute
     * returns null.
     */
    public static class NeutronServiceSocialSecurityQuickLoanSdkNeutronService_returnLoanDetailProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityQuickLoanSdkNeutronService executeObject=new SocialSecurityQuickLoanSdkNeutronService();
            executeObject.returnLoanDetail(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the quick-load base_info_page key; openQuickLoanBaseInfoPage's value is
     * returned.
     */
    public static class NeutronServiceSocialSecurityQuickLoanSdkNeutronService_openQuickLoanBaseInfoPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityQuickLoanSdkNeutronService executeObject=new SocialSecurityQuickLoanSdkNeutronService();
            return executeObject.openQuickLoanBaseInfoPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Only adapter for MelvaNiaSDKNeutronService, under social-security-detail_insurance-detail;
     * insuranceDetailOfDetailSDK runs and null is returned.
     */
    public static class NeutronServiceMelvaNiaSDKNeutronService_insuranceDetailOfDetailSDKProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            MelvaNiaSDKNeutronService executeObject=new MelvaNiaSDKNeutronService();
            executeObject.insuranceDetailOfDetailSDK(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for dj-welfare_my-coupon; djMyCouponPage's value is returned to the caller.
     */
    public static class NeutronServiceDJWelfareSdkNeutronService_djMyCouponPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            DJWelfareSdkNeutronService executeObject=new DJWelfareSdkNeutronService();
            return executeObject.djMyCouponPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for dj-welfare_my-welfare; djMyWelfarePage's value is returned unchanged.
     */
    public static class NeutronServiceDJWelfareSdkNeutronService_djMyWelfarePageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            DJWelfareSdkNeutronService executeObject=new DJWelfareSdkNeutronService();
            return executeObject.djMyWelfarePage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the Ztx payment-history key; openZtxRepaymentHistory's value is returned,
     * mirroring the wht route of the same key shape.
     */
    public static class NeutronServiceSocialSecurityZtxLoanSdkNeutronService_openZtxRepaymentHistoryProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityZtxLoanSdkNeutronService executeObject=new SocialSecurityZtxLoanSdkNeutronService();
            return executeObject.openZtxRepaymentHistory(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the Ztx refresh_material_list key; refreshZtxMaterialList is called and execute
     * yields null.
     */
    public static class NeutronServiceSocialSecurityZtxLoanSdkNeutronService_refreshZtxMaterialListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityZtxLoanSdkNeutronService executeObject=new SocialSecurityZtxLoanSdkNeutronService();
            executeObject.refreshZtxMaterialList(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the Ztx refresh_home_status_for_product key; the call's result, if any, is not
     * passed back.
     */
    public static class NeutronServiceSocialSecurityZtxLoanSdkNeutronService_refreshZtxHomeStatusForProductProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityZtxLoanSdkNeutronService executeObject=new SocialSecurityZtxLoanSdkNeutronService();
            executeObject.refreshZtxHomeStatusForProduct(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-ztx-loan-sdk_material-list; openZtxMaterialList's value is
     * returned.
     */
    public static class NeutronServiceSocialSecurityZtxLoanSdkNeutronService_openZtxMaterialListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityZtxLoanSdkNeutronService executeObject=new SocialSecurityZtxLoanSdkNeutronService();
            return executeObject.openZtxMaterialList(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the Ztx authentication key; openZtxAuthentication's value is returned.
     */
    public static class NeutronServiceSocialSecurityZtxLoanSdkNeutronService_openZtxAuthenticationProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityZtxLoanSdkNeutronService executeObject=new SocialSecurityZtxLoanSdkNeutronService();
            return executeObject.openZtxAuthentication(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-msjr-loan-sdk_credit-result; openMsjrCreditResultPage's value is
     * returned.
     */
    public static class NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_openMsjrCreditResultPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMsjrLoanSdkNeutronService executeObject=new SocialSecurityMsjrLoanSdkNeutronService();
            return executeObject.openMsjrCreditResultPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the Msjr material-list key; openMsjrMaterialList's value is returned, while the
     * Msjr refresh route for the same list returns null.
     */
    public static class NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_openMsjrMaterialListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMsjrLoanSdkNeutronService executeObject=new SocialSecurityMsjrLoanSdkNeutronService();
            return executeObject.openMsjrMaterialList(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the Msjr authentication key; openMsjrAuthentication's value becomes execute's
     * value.
     */
    public static class NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_openMsjrAuthenticationProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMsjrLoanSdkNeutronService executeObject=new SocialSecurityMsjrLoanSdkNeutronService();
            return executeObject.openMsjrAuthentication(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the Msjr sign-loan key; openMsjrSignLoanPage's value is returned.
     */
    public static class NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_openMsjrSignLoanPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMsjrLoanSdkNeutronService executeObject=new SocialSecurityMsjrLoanSdkNeutronService();
            return executeObject.openMsjrSignLoanPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the Msjr refresh_material_list key; refreshMsjrMaterialList is called for its
     * effect and execute returns null.
     */
    public static class NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_refreshMsjrMaterialListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMsjrLoanSdkNeutronService executeObject=new SocialSecurityMsjrLoanSdkNeutronService();
            executeObject.refreshMsjrMaterialList(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the Msjr refresh_home_status_for_product key; null is returned after
     * refreshMsjrHomeStatusForProduct.
     */
    public static class NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_refreshMsjrHomeStatusForProductProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMsjrLoanSdkNeutronService executeObject=new SocialSecurityMsjrLoanSdkNeutronService();
            executeObject.refreshMsjrHomeStatusForProduct(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Only adapter for TorvoTorSdkNeutronService, under social-security-login_login; openLogin's
     * value is returned, and it is a different route from sdk-user_login.
     */
    public static class NeutronServiceTorvoTorSdkNeutronService_openLoginProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            TorvoTorSdkNeutronService executeObject=new TorvoTorSdkNeutronService();
            return executeObject.openLogin(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-mine_about_us; aboutUs's value is returned.
     */
    public static class NeutronServiceSocialSecurityMineSDKNeutronService_aboutUsProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMineSDKNeutronService executeObject=new SocialSecurityMineSDKNeutronService();
            return executeObject.aboutUs(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-mine_showVersionRedPoint mapped to showRedPoint; execute returns
     * null.
     */
    public static class NeutronServiceSocialSecurityMineSDKNeutronService_showRedPointProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMineSDKNeutronService executeObject=new SocialSecurityMineSDKNeutronService();
            executeObject.showRedPoint(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-mine_more; morePage's value is returned.
     */
    public static class NeutronServiceSocialSecurityMineSDKNeutronService_morePageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMineSDKNeutronService executeObject=new SocialSecurityMineSDKNeutronService();
            return executeObject.morePage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-mine_version mapped to sendVersionUpdate; execute returns null.
     */
    public static class NeutronServiceSocialSecurityMineSDKNeutronService_sendVersionUpdateProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMineSDKNeutronService executeObject=new SocialSecurityMineSDKNeutronService();
            executeObject.sendVersionUpdate(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-mine_select_mine_tab; selectMineTab runs and null is returned.
     */
    public static class NeutronServiceSocialSecurityMineSDKNeutronService_selectMineTabProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMineSDKNeutronService executeObject=new SocialSecurityMineSDKNeutronService();
            executeObject.selectMineTab(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-mine_cards mapped to socialSecurityCards; the call is a bare
     * statement, so execute returns null.
     */
    public static class NeutronServiceSocialSecurityMineSDKNeutronService_socialSecurityCardsProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMineSDKNeutronService executeObject=new SocialSecurityMineSDKNeutronService();
            executeObject.socialSecurityCards(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-mine_showVersionDialog; showVersionDialog runs and null is
     * returned.
     */
    public static class NeutronServiceSocialSecurityMineSDKNeutronService_showVersionDialogProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMineSDKNeutronService executeObject=new SocialSecurityMineSDKNeutronService();
            executeObject.showVersionDialog(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-mine_welfare mapped to welfareList; its value is returned.
     */
    public static class NeutronServiceSocialSecurityMineSDKNeutronService_welfareListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMineSDKNeutronService executeObject=new SocialSecurityMineSDKNeutronService();
            return executeObject.welfareList(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-mine_index mapped to userPage; the method's value is returned.
     */
    public static class NeutronServiceSocialSecurityMineSDKNeutronService_userPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityMineSDKNeutronService executeObject=new SocialSecurityMineSDKNeutronService();
            return executeObject.userPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the easy-loan repayment_plan_for_loan key (suffix _2) mapped to openLoanDetail;
     * the method's value is returned.
     */
    public static class NeutronServiceSocialSecurityEasyLoanSdkNeutronService_openLoanDetailProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityEasyLoanSdkNeutronService executeObject=new SocialSecurityEasyLoanSdkNeutronService();
            return executeObject.openLoanDetail(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the easy-loan refresh_home_status_for_product key; refreshHomeStatusForProduct
     * is called and null is returned.
     */
    public static class NeutronServiceSocialSecurityEasyLoanSdkNeutronService_refreshHomeStatusForProductProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityEasyLoanSdkNeutronService executeObject=new SocialSecurityEasyLoanSdkNeutronService();
            executeObject.refreshHomeStatusForProduct(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-easy-loan-sdk_loan-info; openLoanInfo's value is returned.
     */
    public static class NeutronServiceSocialSecurityEasyLoanSdkNeutronService_openLoanInfoProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityEasyLoanSdkNeutronService executeObject=new SocialSecurityEasyLoanSdkNeutronService();
            return executeObject.openLoanInfo(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the easy-loan material-list key; openMaterialList's value is returned.
     */
    public static class NeutronServiceSocialSecurityEasyLoanSdkNeutronService_openMaterialListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityEasyLoanSdkNeutronService executeObject=new SocialSecurityEasyLoanSdkNeutronService();
            return executeObject.openMaterialList(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-home-index_page_service; openHomeServicePage's value is
     * returned.
     */
    public static class NeutronServiceSocialSecurityHomeSDKNeutronService_openHomeServicePageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityHomeSDKNeutronService executeObject=new SocialSecurityHomeSDKNeutronService();
            return executeObject.openHomeServicePage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-home-index_add-ss-card mapped to addAccounts; execute returns
     * null.
     */
    public static class NeutronServiceSocialSecurityHomeSDKNeutronService_addAccountsProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityHomeSDKNeutronService executeObject=new SocialSecurityHomeSDKNeutronService();
            executeObject.addAccounts(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the social-security-home-index_ss-detail key with suffix _2; it calls
     * detailPage2, while the _1 key calls detailPage, and both return null.
     */
    public static class NeutronServiceSocialSecurityHomeSDKNeutronService_detailPage2ProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityHomeSDKNeutronService executeObject=new SocialSecurityHomeSDKNeutronService();
            executeObject.detailPage2(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the ss-detail key with suffix _1; detailPage runs and execute returns null.
     */
    public static class NeutronServiceSocialSecurityHomeSDKNeutronService_detailPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityHomeSDKNeutronService executeObject=new SocialSecurityHomeSDKNeutronService();
            executeObject.detailPage(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for provident-fund-query_FundHouseInfoContainer; fundHouseInfoContainer's value is
     * returned.
     */
    public static class NeutronServiceQueryNeutronService_fundHouseInfoContainerProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QueryNeutronService executeObject=new QueryNeutronService();
            return executeObject.fundHouseInfoContainer(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for provident-fund-query_TabHome mapped to fragmentQueryHome; the method's value is
     * returned.
     */
    public static class NeutronServiceQueryNeutronService_fragmentQueryHomeProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QueryNeutronService executeObject=new QueryNeutronService();
            return executeObject.fragmentQueryHome(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for provident-fund-query_accout-list; the key and the method both use the accout
     * spelling, and the method's value is returned.
     */
    public static class NeutronServiceQueryNeutronService_accoutListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QueryNeutronService executeObject=new QueryNeutronService();
            return executeObject.accoutList(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for provident-fund-query_FundDetailPage; fundDetail's value is returned.
     */
    public static class NeutronServiceQueryNeutronService_fundDetailProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QueryNeutronService executeObject=new QueryNeutronService();
            return executeObject.fundDetail(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for provident-fund-query_FundSearchPage mapped to searchPage; its value is returned.
     */
    public static class NeutronServiceQueryNeutronService_searchPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QueryNeutronService executeObject=new QueryNeutronService();
            return executeObject.searchPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for provident-fund-query_FundHousePage; fundHousePage's value is returned.
     */
    public static class NeutronServiceQueryNeutronService_fundHousePageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QueryNeutronService executeObject=new QueryNeutronService();
            return executeObject.fundHousePage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-wax_get-finance; getFinanceWaxFragment's value is returned.
     */
    public static class NeutronServiceFinanceWaxNeutronService_getFinanceWaxFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceWaxNeutronService executeObject=new FinanceWaxNeutronService();
            return executeObject.getFinanceWaxFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-wax_open-finance mapped to gotoFinanceWax; execute returns null.
     */
    public static class NeutronServiceFinanceWaxNeutronService_gotoFinanceWaxProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceWaxNeutronService executeObject=new FinanceWaxNeutronService();
            executeObject.gotoFinanceWax(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-finance-shelf_identify-account; identifyAccount runs and null is returned.
     */
    public static class NeutronServiceFinanceShelfNeutronService_identifyAccountProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceShelfNeutronService executeObject=new FinanceShelfNeutronService();
            executeObject.identifyAccount(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-finance-shelf_open-shelf mapped to gotoShelf; execute returns null.
     */
    public static class NeutronServiceFinanceShelfNeutronService_gotoShelfProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceShelfNeutronService executeObject=new FinanceShelfNeutronService();
            executeObject.gotoShelf(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the sdk-finance-shelf_app_shelf key ending in _2, calling getOldFragment; the _1
     * app_shelf key calls getShelf2Fragment, so the suffix decides which fragment comes back.
     */
    public static class NeutronServiceFinanceShelfNeutronService_getOldFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceShelfNeutronService executeObject=new FinanceShelfNeutronService();
            return executeObject.getOldFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-shelf_request-banner-data (suffix _2); requestBannerData runs and
     * null is returned.
     */
    public static class NeutronServiceFinanceShelfNeutronService_requestBannerDataProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceShelfNeutronService executeObject=new FinanceShelfNeutronService();
            executeObject.requestBannerData(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-finance-shelf_get-shelf; getShelfFragment's value is returned.
     */
    public static class NeutronServiceFinanceShelfNeutronService_getShelfFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceShelfNeutronService executeObject=new FinanceShelfNeutronService();
            return executeObject.getShelfFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-shelf_request-entrance-data; requestEntranceData is called and null
     * is returned.
     */
    public static class NeutronServiceFinanceShelfNeutronService_requestEntranceDataProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceShelfNeutronService executeObject=new FinanceShelfNeutronService();
            executeObject.requestEntranceData(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-finance-shelf_secondary_shelf mapped to gotoSecondaryShelf; execute returns
     * null.
     */
    public static class NeutronServiceFinanceShelfNeutronService_gotoSecondaryShelfProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceShelfNeutronService executeObject=new FinanceShelfNeutronService();
            executeObject.gotoSecondaryShelf(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-finance-shelf_h5-auth; h5Auth runs and null is returned.
     */
    public static class NeutronServiceFinanceShelfNeutronService_h5AuthProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceShelfNeutronService executeObject=new FinanceShelfNeutronService();
            executeObject.h5Auth(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the app_shelf key ending in _1, calling getShelf2Fragment; its value is
     * returned.
     */
    public static class NeutronServiceFinanceShelfNeutronService_getShelf2FragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceShelfNeutronService executeObject=new FinanceShelfNeutronService();
            return executeObject.getShelf2Fragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-shelf_request-product-list-data (suffix _2) mapped to
     * requestProductsData; execute returns null.
     */
    public static class NeutronServiceFinanceShelfNeutronService_requestProductsDataProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceShelfNeutronService executeObject=new FinanceShelfNeutronService();
            executeObject.requestProductsData(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-bridge_open_finance_assets; openFinanceAssets's value is
     * returned.
     */
    public static class NeutronServiceSocialSecurityBridgeNeutronService_openFinanceAssetsProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityBridgeNeutronService executeObject=new SocialSecurityBridgeNeutronService();
            return executeObject.openFinanceAssets(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-bridge_financingPage mapped to financeH5Fragment; its value is
     * returned.
     */
    public static class NeutronServiceSocialSecurityBridgeNeutronService_financeH5FragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityBridgeNeutronService executeObject=new SocialSecurityBridgeNeutronService();
            return executeObject.financeH5Fragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-bridge_open_finance_sdk; openFinanceSDK's value is returned.
     */
    public static class NeutronServiceSocialSecurityBridgeNeutronService_openFinanceSDKProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityBridgeNeutronService executeObject=new SocialSecurityBridgeNeutronService();
            return executeObject.openFinanceSDK(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-bridge_finance (suffix _2) mapped to fetchFinanceFragment; its
     * value is returned.
     */
    public static class NeutronServiceSocialSecurityBridgeNeutronService_fetchFinanceFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityBridgeNeutronService executeObject=new SocialSecurityBridgeNeutronService();
            return executeObject.fetchFinanceFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-bridge_dispatch_home_event; dispatchHomeEvent runs and null is
     * returned.
     */
    public static class NeutronServiceSocialSecurityBridgeNeutronService_dispatchHomeEventProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityBridgeNeutronService executeObject=new SocialSecurityBridgeNeutronService();
            executeObject.dispatchHomeEvent(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-bridge_loanPage mapped to loanH5Fragment; its value is returned.
     */
    public static class NeutronServiceSocialSecurityBridgeNeutronService_loanH5FragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityBridgeNeutronService executeObject=new SocialSecurityBridgeNeutronService();
            return executeObject.loanH5Fragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-bridge_customer-service mapped to jumpToFeedback; execute
     * returns null.
     */
    public static class NeutronServiceSocialSecurityBridgeNeutronService_jumpToFeedbackProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityBridgeNeutronService executeObject=new SocialSecurityBridgeNeutronService();
            executeObject.jumpToFeedback(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-home-page_didSelectHomeTab on QualeDexSDKNeutronService; execute
     * returns null.
     */
    public static class NeutronServiceQualeDexSDKNeutronService_didSelectHomeTabProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QualeDexSDKNeutronService executeObject=new QualeDexSDKNeutronService();
            executeObject.didSelectHomeTab(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-home-page_refreshSSCard mapped to updateUserCard; the key and
     * method names differ, and null is returned.
     */
    public static class NeutronServiceQualeDexSDKNeutronService_updateUserCardProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QualeDexSDKNeutronService executeObject=new QualeDexSDKNeutronService();
            executeObject.updateUserCard(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-home-page_communityPage; fetchCommunityPage's value is returned,
     * separate from the social-security-bridge_communityPage route at the top.
     */
    public static class NeutronServiceQualeDexSDKNeutronService_fetchCommunityPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QualeDexSDKNeutronService executeObject=new QualeDexSDKNeutronService();
            return executeObject.fetchCommunityPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-home-page_homePageTab mapped to fetchHomePageFragment; its value
     * is returned.
     */
    public static class NeutronServiceQualeDexSDKNeutronService_fetchHomePageFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QualeDexSDKNeutronService executeObject=new QualeDexSDKNeutronService();
            return executeObject.fetchHomePageFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for social-security-home-page_didSelectCommunityTab; the call runs and null is
     * returned.
     */
    public static class NeutronServiceQualeDexSDKNeutronService_didSelectCommunityTabProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QualeDexSDKNeutronService executeObject=new QualeDexSDKNeutronService();
            executeObject.didSelectCommunityTab(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-home-page_communityActivity mapped to openCommunityPageActivity;
     * its value is returned.
     */
    public static class NeutronServiceQualeDexSDKNeutronService_openCommunityPageActivityProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            QualeDexSDKNeutronService executeObject=new QualeDexSDKNeutronService();
            return executeObject.openCommunityPageActivity(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for dj-agreement-sdk_show_agreement_dialog; showAgreementDialog runs and execute
     * returns null.
     */
    public static class NeutronServiceAgreementNeutronService_showAgreementDialogProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            AgreementNeutronService executeObject=new AgreementNeutronService();
            executeObject.showAgreementDialog(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for dj-agreement-sdk_jump_to_private_agreement; execute returns null after
     * jumpToPrivateAgreement.
     */
    public static class NeutronServiceAgreementNeutronService_jumpToPrivateAgreementProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            AgreementNeutronService executeObject=new AgreementNeutronService();
            executeObject.jumpToPrivateAgreement(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for dj-agreement-sdk_should_show_agreement; the decision is not returned by execute,
     * which yields null, so it can only reach the caller through the callback.
     */
    public static class NeutronServiceAgreementNeutronService_shouldShowAgreementDialogProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            AgreementNeutronService executeObject=new AgreementNeutronService();
            executeObject.shouldShowAgreementDialog(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-warehouse_show-indicator on the warehouse NeutronService; showIndicator runs
     * and null is returned.
     */
    public static class NeutronServiceNeutronService_showIndicatorProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            NeutronService executeObject=new NeutronService();
            executeObject.showIndicator(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-warehouse_register-double-tapped-callback; the callback goes to a service
     * object that is dropped after this call, so keeping it registered is up to the service
     * itself, and execute returns null.
     */
    public static class NeutronServiceNeutronService_registerDoubleTappedCallbackProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            NeutronService executeObject=new NeutronService();
            executeObject.registerDoubleTappedCallback(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-warehouse_get-tab-bar-info; execute returns null, so the tab bar info does
     * not come back as the return value.
     */
    public static class NeutronServiceNeutronService_getTabBarInfoProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            NeutronService executeObject=new NeutronService();
            executeObject.getTabBarInfo(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-warehouse_hide; hide runs and null is returned.
     */
    public static class NeutronServiceNeutronService_hideProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            NeutronService executeObject=new NeutronService();
            executeObject.hide(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-warehouse_show; show runs and null is returned.
     */
    public static class NeutronServiceNeutronService_showProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            NeutronService executeObject=new NeutronService();
            executeObject.show(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-warehouse_hide-indicator; hideIndicator runs and null is returned.
     */
    public static class NeutronServiceNeutronService_hideIndicatorProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            NeutronService executeObject=new NeutronService();
            executeObject.hideIndicator(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-warehouse_register-selected-callback; like the double-tap route, it hands
     * the callback to a fresh service instance and returns null.
     */
    public static class NeutronServiceNeutronService_registerSelectedCallbackProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            NeutronService executeObject=new NeutronService();
            executeObject.registerSelectedCallback(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-warehouse_select-tab; selectTab runs and null is returned.
     */
    public static class NeutronServiceNeutronService_selectTabProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            NeutronService executeObject=new NeutronService();
            executeObject.selectTab(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-warehouse_is-indicator-showing (suffix _2); the answer is not returned by
     * execute, which always gives null.
     */
    public static class NeutronServiceNeutronService_isIndicatorShowingProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            NeutronService executeObject=new NeutronService();
            executeObject.isIndicatorShowing(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Only adapter for SocialSecurityEvaluateNeutronService, under ss-feedback-sdk_feed-back
     * mapped to jumpToEvaluate; execute returns null.
     */
    public static class NeutronServiceSocialSecurityEvaluateNeutronService_jumpToEvaluateProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            SocialSecurityEvaluateNeutronService executeObject=new SocialSecurityEvaluateNeutronService();
            executeObject.jumpToEvaluate(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-message_promotion mapped to MPTexecute; execute returns null.
     */
    public static class NeutronServiceMessageCenterNeutronService_MPTexecuteProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            MessageCenterNeutronService executeObject=new MessageCenterNeutronService();
            executeObject.MPTexecute(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-message_showmessages mapped to openMessageCenterAct; its value is returned.
     */
    public static class NeutronServiceMessageCenterNeutronService_openMessageCenterActProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            MessageCenterNeutronService executeObject=new MessageCenterNeutronService();
            return executeObject.openMessageCenterAct(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-message_add-message; addMessage runs and null is returned.
     */
    public static class NeutronServiceMessageCenterNeutronService_addMessageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            MessageCenterNeutronService executeObject=new MessageCenterNeutronService();
            executeObject.addMessage(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-message_newmsgcount mapped to MCTexecute; the count is not returned from
     * execute, which yields null.
     */
    public static class NeutronServiceMessageCenterNeutronService_MCTexecuteProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            MessageCenterNeutronService executeObject=new MessageCenterNeutronService();
            executeObject.MCTexecute(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-fund-wax_open-fund; openFundWax's value is returned.
     */
    public static class NeutronServiceFundWaxNeutronService_openFundWaxProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FundWaxNeutronService executeObject=new FundWaxNeutronService();
            return executeObject.openFundWax(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-fund-wax_get-fund; getFundWax's value is returned.
     */
    public static class NeutronServiceFundWaxNeutronService_getFundWaxProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FundWaxNeutronService executeObject=new FundWaxNeutronService();
            return executeObject.getFundWax(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-fund-wax_auth mapped to authWax; execute returns null.
     */
    public static class NeutronServiceFundWaxNeutronService_authWaxProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FundWaxNeutronService executeObject=new FundWaxNeutronService();
            executeObject.authWax(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-huabei-login_startHuabeiImportPage on ShbNeutronService; its value is
     * returned, unlike the billimport route that shares the method name.
     */
    public static class NeutronServiceShbNeutronService_startHuabeiImportPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            ShbNeutronService executeObject=new ShbNeutronService();
            return executeObject.startHuabeiImportPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-huabei-login_gotoHuabeiPage; gotoHuabeiPage runs and null is returned.
     */
    public static class NeutronServiceShbNeutronService_gotoHuabeiPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            ShbNeutronService executeObject=new ShbNeutronService();
            executeObject.gotoHuabeiPage(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-finance-asset_trade-record-without-fund mapped to getFinanceTradeRecord; its
     * value is returned.
     */
    public static class NeutronServiceFinanceAssetNeutronService_getFinanceTradeRecordProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceAssetNeutronService executeObject=new FinanceAssetNeutronService();
            return executeObject.getFinanceTradeRecord(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-asset_open-licaijin mapped to gotoLicaijin; its value is returned.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoLicaijinProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceAssetNeutronService executeObject=new FinanceAssetNeutronService();
            return executeObject.gotoLicaijin(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the sdk-finance-asset_new-trade-record key with suffix _2, which calls
     * gotoOldTradeRecord despite the new in the key; the _1 key calls gotoSeparationTradeRecord.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoOldTradeRecordProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceAssetNeutronService executeObject=new FinanceAssetNeutronService();
            return executeObject.gotoOldTradeRecord(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for the new-trade-record key with suffix _1, calling gotoSeparationTradeRecord; its
     * value is returned.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoSeparationTradeRecordProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceAssetNeutronService executeObject=new FinanceAssetNeutronService();
            return executeObject.gotoSeparationTradeRecord(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-asset_open-settings mapped to gotoSettings; its value is returned.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoSettingsProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceAssetNeutronService executeObject=new FinanceAssetNeutronService();
            return executeObject.gotoSettings(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-asset_open-asset mapped to gotoAsset; its value is returned.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoAssetProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceAssetNeutronService executeObject=new FinanceAssetNeutronService();
            return executeObject.gotoAsset(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-asset_open-asset-detail mapped to gotoAssetDetail; its value is
     * returned.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoAssetDetailProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceAssetNeutronService executeObject=new FinanceAssetNeutronService();
            return executeObject.gotoAssetDetail(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-asset_open-trade-record mapped to gotoTradeRecord; its value is
     * returned.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoTradeRecordProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceAssetNeutronService executeObject=new FinanceAssetNeutronService();
            return executeObject.gotoTradeRecord(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-asset_member mapped to gotoAssetMember; its value is returned.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoAssetMemberProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceAssetNeutronService executeObject=new FinanceAssetNeutronService();
            return executeObject.gotoAssetMember(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-finance-asset_get-asset mapped to getAssetFragment; its value is returned.
     */
    public static class NeutronServiceFinanceAssetNeutronService_getAssetFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            FinanceAssetNeutronService executeObject=new FinanceAssetNeutronService();
            return executeObject.getAssetFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * First of the LoginRegisterNeutronService adapters, reached by sdk-user_mobile; the group
     * differs from the rest of the file because its service methods take a Params object instead
     * of the raw String.
     */
    public static class NeutronServiceLoginRegisterNeutronService_bindMobileProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            // The raw string is wrapped in a new Params on every call, so whatever Params does
            // with a null or malformed string happens here, before bindMobile runs.
            executeObject.bindMobile(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_getHistoryAccounts; the string is wrapped in Params, and execute
     * returns null rather than the accounts.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getHistoryAccountsProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getHistoryAccounts(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_chooseAvatar; the payload is passed as a new Params and null is
     * returned.
     */
    public static class NeutronServiceLoginRegisterNeutronService_chooseAvatarProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.chooseAvatar(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_loginWithThirdMethod; Params-wrapped payload, null result.
     */
    public static class NeutronServiceLoginRegisterNeutronService_loginWithThirdMethodProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.loginWithThirdMethod(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_getAgreements (suffix _2), plural, separate from the singular
     * sdk-user_getAgreement route; execute returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getAgreementsProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getAgreements(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_getPrivacyAgreementVersion; the version does not come back from
     * execute, which returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getPrivacyAgreementVersionProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getPrivacyAgreementVersion(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_fetchUserAvatarURL, whose method spells Url in lower case; the
     * sdk-user_getUserAvatarURL key reaches a different method, getUserAvatarURL.
     */
    public static class NeutronServiceLoginRegisterNeutronService_fetchUserAvatarUrlProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.fetchUserAvatarUrl(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_getImageVerifyCode (suffix _2); the payload is wrapped in Params and
     * execute returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getImageVerifyCodeProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getImageVerifyCode(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_getSupportThirdMethods; execute returns null after the Params-wrapped
     * call.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getSupportThirdMethodsProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getSupportThirdMethods(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_loginWithUsernameAndPassword; the credentials travel inside the Params
     * built from the raw string, and null is returned.
     */
    public static class NeutronServiceLoginRegisterNeutronService_loginWithUsernameAndPasswordProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.loginWithUsernameAndPassword(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_getSMSVercodeForBindMobileNumber; Params-wrapped call, null result.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getSMSVercodeForBindMobileNumberProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getSMSVercodeForBindMobileNumber(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_register mapped to openRegisterAct; one of only two sdk-user routes
     * whose method value is returned from execute.
     */
    public static class NeutronServiceLoginRegisterNeutronService_openRegisterActProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            return executeObject.openRegisterAct(refAct_int, new Params(refParams0_String), callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-user_getLoginSMSVercode; the payload is wrapped in Params and null is
     * returned.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getLoginSMSVercodeProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getLoginSMSVercode(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_getuserinfo, all lower case in the key, mapped to getUserInfo; execute
     * returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getUserInfoProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getUserInfo(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_getUserAvatarURL; distinct from the fetchUserAvatarURL route, and
     * execute returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getUserAvatarURLProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getUserAvatarURL(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_login mapped to openLoginAct; with the register route, the only
     * sdk-user adapter that returns the method's value.
     */
    public static class NeutronServiceLoginRegisterNeutronService_openLoginActProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            return executeObject.openLoginAct(refAct_int, new Params(refParams0_String), callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-user_getLastUserModel; Params-wrapped call, execute returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getLastUserModelProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getLastUserModel(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_chooseUser; Params-wrapped call, null result.
     */
    public static class NeutronServiceLoginRegisterNeutronService_chooseUserProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.chooseUser(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_fetchCurrentUserModel; the model is not returned by execute, which
     * gives null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_fetchCurrentUserModelProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.fetchCurrentUserModel(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_updateNickName; Params-wrapped call, null result.
     */
    public static class NeutronServiceLoginRegisterNeutronService_updateNickNameProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.updateNickName(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_forgetPassword; Params-wrapped call, null result.
     */
    public static class NeutronServiceLoginRegisterNeutronService_forgetPasswordProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.forgetPassword(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_updateCurrentUserModel (suffix _2); Params-wrapped call, null result.
     */
    public static class NeutronServiceLoginRegisterNeutronService_updateCurrentUserModelProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.updateCurrentUserModel(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the lower-case sdk-user_changepassword key mapped to changePassword; execute
     * returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_changePasswordProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.changePassword(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the lower-case sdk-user_refreshtoken key mapped to refreshToken; execute returns
     * null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_refreshTokenProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.refreshToken(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_loginWithSMSVercode; Params-wrapped call, null result.
     */
    public static class NeutronServiceLoginRegisterNeutronService_loginWithSMSVercodeProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.loginWithSMSVercode(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_activeR360 mapped to activeR360; Params-wrapped call, null result.
     */
    public static class NeutronServiceLoginRegisterNeutronService_activeR360ProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.activeR360(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_logout; a fresh service object is used as in every route, and execute
     * returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_logoutProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.logout(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_getCurrentUserModel, separate from the fetchCurrentUserModel route;
     * execute returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getCurrentUserModelProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getCurrentUserModel(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-user_bindMobileNumberWithVercode; Params-wrapped call, null result.
     */
    public static class NeutronServiceLoginRegisterNeutronService_bindMobileNumberWithVercodeProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.bindMobileNumberWithVercode(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Last sdk-user adapter, for the singular sdk-user_getAgreement key; execute returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getAgreementProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoginRegisterNeutronService executeObject=new LoginRegisterNeutronService();
            executeObject.getAgreement(refAct_int, new Params(refParams0_String), callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-share_login mapped to auth on ShareSdkNeutronService; the key says login
     * while the method says auth, and null is returned.
     */
    public static class NeutronServiceShareSdkNeutronService_authProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            ShareSdkNeutronService executeObject=new ShareSdkNeutronService();
            executeObject.auth(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-share_repay; repay runs and null is returned.
     */
    public static class NeutronServiceShareSdkNeutronService_repayProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            ShareSdkNeutronService executeObject=new ShareSdkNeutronService();
            executeObject.repay(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-share_jump-wechat-miniprogram mapped to openMiniProgram; execute returns
     * null.
     */
    public static class NeutronServiceShareSdkNeutronService_openMiniProgramProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            ShareSdkNeutronService executeObject=new ShareSdkNeutronService();
            executeObject.openMiniProgram(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-share_unify-share mapped to share; execute returns null.
     */
    public static class NeutronServiceShareSdkNeutronService_shareProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            ShareSdkNeutronService executeObject=new ShareSdkNeutronService();
            executeObject.share(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-maidian_logCustomPoint on DPNeutronService; execute returns null.
     */
    public static class NeutronServiceDPNeutronService_logCustomPointProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            DPNeutronService executeObject=new DPNeutronService();
            executeObject.logCustomPoint(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-maidian_getCustomPointByEventId; the lookup result is not returned by
     * execute, which yields null.
     */
    public static class NeutronServiceDPNeutronService_getCustomPointByEventIdProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            DPNeutronService executeObject=new DPNeutronService();
            executeObject.getCustomPointByEventId(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-maidian_logCommonPoint; execute returns null.
     */
    public static class NeutronServiceDPNeutronService_logCommonPointProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            DPNeutronService executeObject=new DPNeutronService();
            executeObject.logCommonPoint(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Only adapter for CustomCenterService, under custom-center_custom-center-page; although the
     * method is getCenterPage, execute returns null rather than the page.
     */
    public static class NeutronServiceCustomCenterService_getCenterPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            CustomCenterService executeObject=new CustomCenterService();
            executeObject.getCenterPage(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-loan-login_getLoanFragment; getLoanFragment's value is returned.
     */
    public static class NeutronServiceLoanLoginNeutronService_getLoanFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoanLoginNeutronService executeObject=new LoanLoginNeutronService();
            return executeObject.getLoanFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-loan-login_getLifeListFragment; its value is returned.
     */
    public static class NeutronServiceLoanLoginNeutronService_getLifeListFragmentProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoanLoginNeutronService executeObject=new LoanLoginNeutronService();
            return executeObject.getLifeListFragment(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-loan-login_startLoanLogin; unlike most start routes in this file,
     * startLoanLogin's value is returned.
     */
    public static class NeutronServiceLoanLoginNeutronService_startLoanLoginProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            LoanLoginNeutronService executeObject=new LoanLoginNeutronService();
            return executeObject.startLoanLogin(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Only adapter for ScoNeutronService, under sdk-credit-ocr_startScoTakePicture; execute
     * returns null.
     */
    public static class NeutronServiceScoNeutronService_startScoTakePictureProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            ScoNeutronService executeObject=new ScoNeutronService();
            executeObject.startScoTakePicture(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-email-login_getEmailLoginStatus; the status is not returned by execute,
     * which gives null.
     */
    public static class NeutronServiceEmailRefreshNeutronService_getEmailLoginStatusProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            EmailRefreshNeutronService executeObject=new EmailRefreshNeutronService();
            executeObject.getEmailLoginStatus(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-email-login_getEntrancePage mapped to startEmailList; execute returns null
     * even though the key names a page.
     */
    public static class NeutronServiceEmailRefreshNeutronService_startEmailListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            EmailRefreshNeutronService executeObject=new EmailRefreshNeutronService();
            executeObject.startEmailList(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-email-login_getEmailLoginPage mapped to startRefreshEmail; execute returns
     * null.
     */
    public static class NeutronServiceEmailRefreshNeutronService_startRefreshEmailProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            EmailRefreshNeutronService executeObject=new EmailRefreshNeutronService();
            executeObject.startRefreshEmail(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-email-login_cancelLogin mapped to cancelEmailLogin; execute returns null.
     */
    public static class NeutronServiceEmailRefreshNeutronService_cancelEmailLoginProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            EmailRefreshNeutronService executeObject=new EmailRefreshNeutronService();
            executeObject.cancelEmailLogin(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-email-login_removeAllLogin; removeAllLogin runs and null is returned.
     */
    public static class NeutronServiceEmailRefreshNeutronService_removeAllLoginProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            EmailRefreshNeutronService executeObject=new EmailRefreshNeutronService();
            executeObject.removeAllLogin(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-email-login_startParse; startParse runs and null is returned.
     */
    public static class NeutronServiceEmailRefreshNeutronService_startParseProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            EmailRefreshNeutronService executeObject=new EmailRefreshNeutronService();
            executeObject.startParse(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-email-login_setShowEmailBanner; execute returns null.
     */
    public static class NeutronServiceEmailRefreshNeutronService_setShowEmailBannerProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            EmailRefreshNeutronService executeObject=new EmailRefreshNeutronService();
            executeObject.setShowEmailBanner(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-email-login_startEmailLoginAuto; execute returns null.
     */
    public static class NeutronServiceEmailRefreshNeutronService_startEmailLoginAutoProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            EmailRefreshNeutronService executeObject=new EmailRefreshNeutronService();
            executeObject.startEmailLoginAuto(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_loginByBankIdPage mapped to openLoginByBankIdPage on BAANeutron; its
     * value is returned.
     */
    public static class NeutronServiceBAANeutron_openLoginByBankIdPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            return executeObject.openLoginByBankIdPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_loginByEntryIdPage mapped to openLoginByEntryIdPage; its value is
     * returned.
     */
    public static class NeutronServiceBAANeutron_openLoginByEntryIdPageProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            return executeObject.openLoginByEntryIdPage(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-ebank-login_doResumeLoginImport (note the ebank-login prefix, not ebank)
     * mapped to doResumeLoginImportEntry; execute returns null.
     */
    public static class NeutronServiceBAANeutron_doResumeLoginImportEntryProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.doResumeLoginImportEntry(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_loginByEntryId; unlike the Page and PageAuto routes, it returns null.
     */
    public static class NeutronServiceBAANeutron_loginByEntryIdProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.loginByEntryId(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_getMsgEntryList mapped to getEntryList; execute returns null.
     */
    public static class NeutronServiceBAANeutron_getEntryListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.getEntryList(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_submitRefreshCaptcha; execute returns null.
     */
    public static class NeutronServiceBAANeutron_submitRefreshCaptchaProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.submitRefreshCaptcha(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_loginByEntryIdPageAuto; loginByEntryIdPageAuto's value is returned.
     */
    public static class NeutronServiceBAANeutron_loginByEntryIdPageAutoProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            return executeObject.loginByEntryIdPageAuto(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_asProgress; asProgress runs and null is returned.
     */
    public static class NeutronServiceBAANeutron_asProgressProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.asProgress(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_cancelWaitAction; execute returns null.
     */
    public static class NeutronServiceBAANeutron_cancelWaitActionProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.cancelWaitAction(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_getBankList; the list is not returned by execute, which yields null.
     */
    public static class NeutronServiceBAANeutron_getBankListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.getBankList(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_getBrokerList; execute returns null.
     */
    public static class NeutronServiceBAANeutron_getBrokerListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.getBrokerList(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_refreshCaptcha, separate from submitRefreshCaptcha; execute returns
     * null.
     */
    public static class NeutronServiceBAANeutron_refreshCaptchaProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.refreshCaptcha(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_getBaseData; execute returns null.
     */
    public static class NeutronServiceBAANeutron_getBaseDataProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.getBaseData(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank-login_getLocalBankList; execute returns null.
     */
    public static class NeutronServiceBAANeutron_getLocalBankListProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.getLocalBankList(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_getEntry; execute returns null.
     */
    public static class NeutronServiceBAANeutron_getEntryProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.getEntry(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank-login_showEBankVerifyDialogEntry; execute returns null.
     */
    public static class NeutronServiceBAANeutron_showEBankVerifyDialogEntryProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.showEBankVerifyDialogEntry(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for the sdk-ebank_asProgressList key, which maps to getAllBankWareHouse rather than
     * to anything named asProgress; execute returns null.
     */
    public static class NeutronServiceBAANeutron_getAllBankWareHouseProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.getAllBankWareHouse(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank-login_gotoParse; it is the one route in the file that calls its target
     * through the class name instead of an instance.
     */
    public static class NeutronServiceBAANeutron_gotoParseProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            // Calling through BAANeutron itself means gotoParse is a static method, so it sees
            // only static state and no per-call instance state.
            BAANeutron.gotoParse(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_isEntryBindDoing; the answer is not returned by execute, which yields
     * null.
     */
    public static class NeutronServiceBAANeutron_isEntryBindDoingProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.isEntryBindDoing(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_getEbankListPageForCsw; execute returns null.
     */
    public static class NeutronServiceBAANeutron_getEbankListPageForCswProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.getEbankListPageForCsw(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for sdk-ebank_unSubscribeAsProgressEntryId; execute returns null.
     */
    public static class NeutronServiceBAANeutron_unSubscribeAsProgressEntryIdProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            BAANeutron executeObject=new BAANeutron();
            executeObject.unSubscribeAsProgressEntryId(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-gesture-password_setStatus mapped to setGesturePasswordStatus;
     * execute returns null.
     */
    public static class NeutronServiceGesturePasswordSdkNeutronService_setGesturePasswordStatusProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            GesturePasswordSdkNeutronService executeObject=new GesturePasswordSdkNeutronService();
            executeObject.setGesturePasswordStatus(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-gesture-password_getStatus; the status is not returned by
     * execute, which yields null.
     */
    public static class NeutronServiceGesturePasswordSdkNeutronService_getGesturePasswordStatusProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            GesturePasswordSdkNeutronService executeObject=new GesturePasswordSdkNeutronService();
            executeObject.getGesturePasswordStatus(refAct_int, refParams0_String, callback1_int);
            return null;
        }
        
    }
    
    /**
     * Adapter for social-security-gesture-password_gesturePasswordPage; gesturePasswordActivity's
     * value is returned, the only gesture route that does so.
     */
    public static class NeutronServiceGesturePasswordSdkNeutronService_gesturePasswordActivityProxyV2 implements INeutronV2Proxy{
        @Override
        public Object execute(IBundle params){
            Activity refAct_int=params.getActivity();
            String refParams0_String=params.getParams();
            INeutronCallBack callback1_int=params.getCallback();
            GesturePasswordSdkNeutronService executeObject=new GesturePasswordSdkNeutronService();
            return executeObject.gesturePasswordActivity(refAct_int, refParams0_String, callback1_int);
        }
        
    }
    
    
    /**
     * Fills proxyMap with one new adapter per route key. Worked trace: with the sdk-user_logout
     * key, get returns the logout adapter, execute(bundle) builds a LoginRegisterNeutronService,
     * calls logout(activity, new Params(string), callback) and returns null. A key that is missing
     * or differs by one character gives null from get, so callers must match these strings
     * exactly. Putting the same key twice would keep only the later adapter.
     */
    public NeutronManages(){
        // Keys are opaque route ids: the text before the first underscore groups related routes,
        // and the trailing _1/_2/_3 is what separates otherwise matching keys, so neither part may
        // be dropped or normalised.
        proxyMap.put("a-social-security_neutron_default_page_1513755452926_1", new NeutronServiceSocialSecurityAppNeutronService_fetchNeutronDefaultFragmentProxyV2());
        // This key's prefix names social-security-bridge although the adapter calls
        // SocialSecurityAppNeutronService; the key string alone decides the route.
        proxyMap.put("social-security-bridge_communityPage_1534841429906_1", new NeutronServiceSocialSecurityAppNeutronService_selectCommunityTabProxyV2());
        proxyMap.put("a-social-security_select_home_tab_1507720869128_1", new NeutronServiceSocialSecurityAppNeutronService_selectedHomeTabProxyV2());
        proxyMap.put("a-social-security_getOfaFragment_1532599315759_1", new NeutronServiceSocialSecurityAppNeutronService_fetchOFAFragmentProxyV2());
        // Both this route and sdk-manual-login_openManualImport end in openManualImport, yet they
        // reach different services; changing either prefix would send callers to the wrong one.
        proxyMap.put("sdk-billimport_openManualImport_1512985038208_1", new NeutronServiceBillImportNeutronService_openManualImportProxyV2());
        proxyMap.put("sdk-billimport_getCardCount_1505701083067_1", new NeutronServiceBillImportNeutronService_getCardCountProxyV2());
        proxyMap.put("sdk-billimport_startOneAccount_1515399510244_1", new NeutronServiceBillImportNeutronService_startOneAccountProxyV2());
        proxyMap.put("sdk-billimport_openBillImport_1505701056359_1", new NeutronServiceBillImportNeutronService_openBillImportActivityProxyV2());
        proxyMap.put("sdk-billimport_removePreccess_1515401250456_1", new NeutronServiceBillImportNeutronService_removePreccessProxyV2());
        // Same tail as the sdk-huabei-login route further down, but this one runs
        // BillImportNeutronService and returns null from execute.
        proxyMap.put("sdk-billimport_startHuabeiImportPage_1551150001769_1", new NeutronServiceBillImportNeutronService_startBillHuabeiImportPageProxyV2());
        proxyMap.put("sdk-billimport_getAllStatus_1515401268160_1", new NeutronServiceBillImportNeutronService_getAllStatusProxyV2());
        proxyMap.put("sdk-billimport_isBindCard_1505701096771_1", new NeutronServiceBillImportNeutronService_isBindCardProxyV2());
        // The sdk-bbs2 block spreads across three services: BBSLib for share, BBSTips for question
        // and answer routes, and BBSNeutronService for pages and posting.
        proxyMap.put("sdk-bbs2_share_1486204824757_1", new NeutronServiceBBSLibNeutronService_bbsCustomShareProxyV2());
        // Keys here and on the next line differ only in the number and the _1/_2 suffix, yet they
        // select different methods.
        proxyMap.put("sdk-bbs2_recentQuestion_1505104762752_1", new NeutronServiceBBSTipsNeutronService_openLastQuestionProxyV2());
        proxyMap.put("sdk-bbs2_recentQuestion_1539165210200_2", new NeutronServiceBBSTipsNeutronService_openLastQuestionForJizhangProxyV2());
        proxyMap.put("sdk-bbs2_answer_detail_1490161202213_1", new NeutronServiceBBSTipsNeutronService_answerDetailProxyV2());
        proxyMap.put("sdk-bbs2_question-detail_1489557072817_1", new NeutronServiceBBSTipsNeutronService_questionDetailProxyV2());
        proxyMap.put("sdk-bbs2_answer-comment_1508753244198_1", new NeutronServiceBBSTipsNeutronService_answerCommentNewProxyV2());
        proxyMap.put("sdk-bbs2_askQuestion_1490257599780_1", new NeutronServiceBBSTipsNeutronService_createQuestionProxyV2());
        proxyMap.put("sdk-bbs2_answerQuestion_1490257694878_1", new NeutronServiceBBSTipsNeutronService_createAnswerProxyV2());
        proxyMap.put("sdk-bbs2_selfInfo_1538193655138_2", new NeutronServiceBBSNeutronService_getUserHomePageProxyV2());
        proxyMap.put("sdk-bbs2_visit-history_1512562593628_1", new NeutronServiceBBSNeutronService_openVisitHistoryProxyV2());
        // Three get-home-page keys, suffixes _1, _2 and _3 across this line and two below, select
        // the plain, grey and Jz home pages respectively.
        proxyMap.put("sdk-bbs2_get-home-page_1527664217228_1", new NeutronServiceBBSNeutronService_getHomeTabPageProxyV2());
        proxyMap.put("sdk-bbs2_homepage_1525244274940_2", new NeutronServiceBBSNeutronService_openGreyIndependentHomeTabPageProxyV2());
        proxyMap.put("sdk-bbs2_post-reply_1487596744367_1", new NeutronServiceBBSNeutronService_replyProxyV2());
        proxyMap.put("sdk-bbs2_post_1487593353662_1", new NeutronServiceBBSNeutronService_postProxyV2());
        proxyMap.put("sdk-bbs2_get-home-page_1527664799597_2", new NeutronServiceBBSNeutronService_getGreyHomePageProxyV2());
        proxyMap.put("sdk-bbs2_get-home-page_1538193455673_3", new NeutronServiceBBSNeutronService_getJzHomeTabPageProxyV2());
        proxyMap.put("sdk-bbs2_selfInfo_1505104939702_1", new NeutronServiceBBSNeutronService_openIndependentUserHomeTabPageProxyV2());
        proxyMap.put("sdk-bbs2_tips_1505095417444_1", new NeutronServiceBBSNeutronService_openIndependentTipsTabPageProxyV2());
        proxyMap.put("sdk-bbs2_homepage_1505094125289_1", new NeutronServiceBBSNeutronService_openIndependentHomeTabPageProxyV2());
        proxyMap.put("sdk-manual-login_openManualImport_1523850426508_1", new NeutronServiceSdkManualLoginNeutronService_openManualCardImportProxyV2());
        proxyMap.put("sdk-manual-login_getChooseBankPage_1523872626564_1", new NeutronServiceSdkManualLoginNeutronService_getChooseJustBankFragmentProxyV2());
        // From here the social-security loan groups (loan-list, wht, quick-load, Ztx, Msjr,
        // easy-loan) are each registered as one contiguous run of keys per service.
        proxyMap.put("social-security-loan-list_loan-list_1508248604460_1", new NeutronServiceSocialSecurityLoanListSDKNeutronService_openLoanListProxyV2());
        proxyMap.put("social-security-wht-loan-sdk_edit_bank_card_config_1512792391305_1", new NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtBankConfigPageProxyV2());
        proxyMap.put("social-security-wht-loan-sdk_contact-list_1512548324754_1", new NeutronServiceSocialSecurityWhtLoanSdkNeutronService_getWhtContactListProxyV2());
        proxyMap.put("social-security-wht-loan-sdk_input-loan-amount-page_1512462041023_1", new NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtLoanInfoProxyV2());
        proxyMap.put("social-security-wht-loan-sdk_zhima_1512542908505_1", new NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtZhiMaPageProxyV2());
        proxyMap.put("social-security-wht-loan-sdk_refresh_material_list_1512721045930_1", new NeutronServiceSocialSecurityWhtLoanSdkNeutronService_refreshWhtMaterialListProxyV2());
        proxyMap.put("social-security-wht-loan-sdk_payment-history_1512527401470_1", new NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtRepaymentHistoryProxyV2());
        proxyMap.put("social-security-wht-loan-sdk_refresh_home_status_for_product_1512527522364_1", new NeutronServiceSocialSecurityWhtLoanSdkNeutronService_refreshWhtHomeStatusForProductProxyV2());
        proxyMap.put("social-security-wht-loan-sdk_fill-in-loan-material-page_1512462251673_1", new NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtMaterialListProxyV2());
        proxyMap.put("social-security-wht-loan-sdk_sign-loan_1512527241212_1", new NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtSignLoanPageProxyV2());
        proxyMap.put("social-security-wht-loan-sdk_mobile_result_1512647788964_1", new NeutronServiceSocialSecurityWhtLoanSdkNeutronService_openWhtMobileAuthPageProxyV2());
        proxyMap.put("social-security-quick-load-sdk_loan_info_page_1537343325809_1", new NeutronServiceSocialSecurityQuickLoanSdkNeutronService_openQuickLoanLoanInfoPageProxyV2());
        proxyMap.put("social-security-quick-load-sdk_return_loan_detail_1537152194707_1", new NeutronServiceSocialSecurityQuickLoanSdkNeutronService_returnLoanDetailProxyV2());
        proxyMap.put("social-security-quick-load-sdk_base_info_page_1537343350270_1", new NeutronServiceSocialSecurityQuickLoanSdkNeutronService_openQuickLoanBaseInfoPageProxyV2());
        proxyMap.put("social-security-detail_insurance-detail_1529980023737_1", new NeutronServiceMelvaNiaSDKNeutronService_insuranceDetailOfDetailSDKProxyV2());
        proxyMap.put("dj-welfare_my-coupon_1540892191638_1", new NeutronServiceDJWelfareSdkNeutronService_djMyCouponPageProxyV2());
        proxyMap.put("dj-welfare_my-welfare_1540892148059_1", new NeutronServiceDJWelfareSdkNeutronService_djMyWelfarePageProxyV2());
        proxyMap.put("social-security-ztx-loan-sdk_payment-history_1513190530087_1", new NeutronServiceSocialSecurityZtxLoanSdkNeutronService_openZtxRepaymentHistoryProxyV2());
        proxyMap.put("social-security-ztx-loan-sdk_refresh_material_list_1513191584794_1", new NeutronServiceSocialSecurityZtxLoanSdkNeutronService_refreshZtxMaterialListProxyV2());
        proxyMap.put("social-security-ztx-loan-sdk_refresh_home_status_for_product_1513190499833_1", new NeutronServiceSocialSecurityZtxLoanSdkNeutronService_refreshZtxHomeStatusForProductProxyV2());
        proxyMap.put("social-security-ztx-loan-sdk_material-list_1513190190522_1", new NeutronServiceSocialSecurityZtxLoanSdkNeutronService_openZtxMaterialListProxyV2());
        proxyMap.put("social-security-ztx-loan-sdk_authentication_1513153240036_1", new NeutronServiceSocialSecurityZtxLoanSdkNeutronService_openZtxAuthenticationProxyV2());
        proxyMap.put("social-security-msjr-loan-sdk_credit-result_1515660766101_1", new NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_openMsjrCreditResultPageProxyV2());
        proxyMap.put("social-security-msjr-loan-sdk_material-list_1514276259810_1", new NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_openMsjrMaterialListProxyV2());
        proxyMap.put("social-security-msjr-loan-sdk_authentication_1514276222001_1", new NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_openMsjrAuthenticationProxyV2());
        proxyMap.put("social-security-msjr-loan-sdk_sign-loan_1514276288853_1", new NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_openMsjrSignLoanPageProxyV2());
        proxyMap.put("social-security-msjr-loan-sdk_refresh_material_list_1514276323093_1", new NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_refreshMsjrMaterialListProxyV2());
        proxyMap.put("social-security-msjr-loan-sdk_refresh_home_status_for_product_1514276363593_1", new NeutronServiceSocialSecurityMsjrLoanSdkNeutronService_refreshMsjrHomeStatusForProductProxyV2());
        // social-security-login_login and sdk-user_login are separate keys for separate services;
        // one does not alias the other.
        proxyMap.put("social-security-login_login_1526263107720_1", new NeutronServiceTorvoTorSdkNeutronService_openLoginProxyV2());
        proxyMap.put("social-security-mine_about_us_1511279848507_1", new NeutronServiceSocialSecurityMineSDKNeutronService_aboutUsProxyV2());
        proxyMap.put("social-security-mine_showVersionRedPoint_1542249443034_1", new NeutronServiceSocialSecurityMineSDKNeutronService_showRedPointProxyV2());
        proxyMap.put("social-security-mine_more_1506335126271_1", new NeutronServiceSocialSecurityMineSDKNeutronService_morePageProxyV2());
        proxyMap.put("social-security-mine_version_1506522818549_1", new NeutronServiceSocialSecurityMineSDKNeutronService_sendVersionUpdateProxyV2());
        proxyMap.put("social-security-mine_select_mine_tab_1506434987855_1", new NeutronServiceSocialSecurityMineSDKNeutronService_selectMineTabProxyV2());
        proxyMap.put("social-security-mine_cards_1506332495850_1", new NeutronServiceSocialSecurityMineSDKNeutronService_socialSecurityCardsProxyV2());
        proxyMap.put("social-security-mine_showVersionDialog_1542162915601_1", new NeutronServiceSocialSecurityMineSDKNeutronService_showVersionDialogProxyV2());
        proxyMap.put("social-security-mine_welfare_1506335106423_1", new NeutronServiceSocialSecurityMineSDKNeutronService_welfareListProxyV2());
        // social-security-mine_index reaches userPage, so the key suffix and the method name do
        // not line up here.
        proxyMap.put("social-security-mine_index_1505722568988_1", new NeutronServiceSocialSecurityMineSDKNeutronService_userPageProxyV2());
        proxyMap.put("social-security-easy-loan-sdk_repayment_plan_for_loan_1509505765222_2", new NeutronServiceSocialSecurityEasyLoanSdkNeutronService_openLoanDetailProxyV2());
        proxyMap.put("social-security-easy-loan-sdk_refresh_home_status_for_product_1509621752767_1", new NeutronServiceSocialSecurityEasyLoanSdkNeutronService_refreshHomeStatusForProductProxyV2());
        proxyMap.put("social-security-easy-loan-sdk_loan-info_1509362438116_1", new NeutronServiceSocialSecurityEasyLoanSdkNeutronService_openLoanInfoProxyV2());
        proxyMap.put("social-security-easy-loan-sdk_material-list_1509362470286_1", new NeutronServiceSocialSecurityEasyLoanSdkNeutronService_openMaterialListProxyV2());
        proxyMap.put("social-security-home-index_page_service_1511839565405_1", new NeutronServiceSocialSecurityHomeSDKNeutronService_openHomeServicePageProxyV2());
        proxyMap.put("social-security-home-index_add-ss-card_1505814417699_1", new NeutronServiceSocialSecurityHomeSDKNeutronService_addAccountsProxyV2());
        proxyMap.put("social-security-home-index_ss-detail_1529982473302_2", new NeutronServiceSocialSecurityHomeSDKNeutronService_detailPage2ProxyV2());
        proxyMap.put("social-security-home-index_ss-detail_1505814363574_1", new NeutronServiceSocialSecurityHomeSDKNeutronService_detailPageProxyV2());
        proxyMap.put("provident-fund-query_FundHouseInfoContainer_1539673479671_1", new NeutronServiceQueryNeutronService_fundHouseInfoContainerProxyV2());
        proxyMap.put("provident-fund-query_TabHome_1523239639346_1", new NeutronServiceQueryNeutronService_fragmentQueryHomeProxyV2());
        proxyMap.put("provident-fund-query_accout-list_1523848378043_1", new NeutronServiceQueryNeutronService_accoutListProxyV2());
        proxyMap.put("provident-fund-query_FundDetailPage_1523848481142_1", new NeutronServiceQueryNeutronService_fundDetailProxyV2());
        proxyMap.put("provident-fund-query_FundSearchPage_1523848509536_1", new NeutronServiceQueryNeutronService_searchPageProxyV2());
        proxyMap.put("provident-fund-query_FundHousePage_1539673548671_1", new NeutronServiceQueryNeutronService_fundHousePageProxyV2());
        proxyMap.put("sdk-finance-wax_get-finance_1511854024629_1", new NeutronServiceFinanceWaxNeutronService_getFinanceWaxFragmentProxyV2());
        proxyMap.put("sdk-finance-wax_open-finance_1511854037277_1", new NeutronServiceFinanceWaxNeutronService_gotoFinanceWaxProxyV2());
        proxyMap.put("sdk-finance-shelf_identify-account_1511253220353_1", new NeutronServiceFinanceShelfNeutronService_identifyAccountProxyV2());
        proxyMap.put("sdk-finance-shelf_open-shelf_1511165270084_1", new NeutronServiceFinanceShelfNeutronService_gotoShelfProxyV2());
        // The two app_shelf keys (this line and six below) differ only in number and suffix; _2
        // gives the old fragment and _1 gives getShelf2Fragment.
        proxyMap.put("sdk-finance-shelf_app_shelf_1553071392478_2", new NeutronServiceFinanceShelfNeutronService_getOldFragmentProxyV2());
        proxyMap.put("sdk-finance-shelf_request-banner-data_1511438503940_2", new NeutronServiceFinanceShelfNeutronService_requestBannerDataProxyV2());
        proxyMap.put("sdk-finance-shelf_get-shelf_1511165324516_1", new NeutronServiceFinanceShelfNeutronService_getShelfFragmentProxyV2());
        proxyMap.put("sdk-finance-shelf_request-entrance-data_1511440563319_1", new NeutronServiceFinanceShelfNeutronService_requestEntranceDataProxyV2());
        proxyMap.put("sdk-finance-shelf_secondary_shelf_1551347185217_1", new NeutronServiceFinanceShelfNeutronService_gotoSecondaryShelfProxyV2());
        proxyMap.put("sdk-finance-shelf_h5-auth_1565675022701_1", new NeutronServiceFinanceShelfNeutronService_h5AuthProxyV2());
        proxyMap.put("sdk-finance-shelf_app_shelf_1553051719560_1", new NeutronServiceFinanceShelfNeutronService_getShelf2FragmentProxyV2());
        proxyMap.put("sdk-finance-shelf_request-product-list-data_1511442097490_2", new NeutronServiceFinanceShelfNeutronService_requestProductsDataProxyV2());
        proxyMap.put("social-security-bridge_open_finance_assets_1522134295791_1", new NeutronServiceSocialSecurityBridgeNeutronService_openFinanceAssetsProxyV2());
        proxyMap.put("social-security-bridge_financingPage_1511426461473_1", new NeutronServiceSocialSecurityBridgeNeutronService_financeH5FragmentProxyV2());
        proxyMap.put("social-security-bridge_open_finance_sdk_1512009301073_1", new NeutronServiceSocialSecurityBridgeNeutronService_openFinanceSDKProxyV2());
        // Ends in _2 with no _1 finance key registered alongside it, so only this exact string
        // reaches fetchFinanceFragment.
        proxyMap.put("social-security-bridge_finance_1507624654297_2", new NeutronServiceSocialSecurityBridgeNeutronService_fetchFinanceFragmentProxyV2());
        proxyMap.put("social-security-bridge_dispatch_home_event_1515565092469_1", new NeutronServiceSocialSecurityBridgeNeutronService_dispatchHomeEventProxyV2());
        proxyMap.put("social-security-bridge_loanPage_1511426389206_1", new NeutronServiceSocialSecurityBridgeNeutronService_loanH5FragmentProxyV2());
        proxyMap.put("social-security-bridge_customer-service_1534152542979_1", new NeutronServiceSocialSecurityBridgeNeutronService_jumpToFeedbackProxyV2());
        proxyMap.put("social-security-home-page_didSelectHomeTab_1515482098327_1", new NeutronServiceQualeDexSDKNeutronService_didSelectHomeTabProxyV2());
        proxyMap.put("social-security-home-page_refreshSSCard_1515414476071_1", new NeutronServiceQualeDexSDKNeutronService_updateUserCardProxyV2());
        proxyMap.put("social-security-home-page_communityPage_1522651760877_1", new NeutronServiceQualeDexSDKNeutronService_fetchCommunityPageProxyV2());
        proxyMap.put("social-security-home-page_homePageTab_1515380070246_1", new NeutronServiceQualeDexSDKNeutronService_fetchHomePageFragmentProxyV2());
        proxyMap.put("social-security-home-page_didSelectCommunityTab_1522651892358_1", new NeutronServiceQualeDexSDKNeutronService_didSelectCommunityTabProxyV2());
        proxyMap.put("social-security-home-page_communityActivity_1543548841548_1", new NeutronServiceQualeDexSDKNeutronService_openCommunityPageActivityProxyV2());
        proxyMap.put("dj-agreement-sdk_show_agreement_dialog_1565262653933_1", new NeutronServiceAgreementNeutronService_showAgreementDialogProxyV2());
        proxyMap.put("dj-agreement-sdk_jump_to_private_agreement_1565232522598_1", new NeutronServiceAgreementNeutronService_jumpToPrivateAgreementProxyV2());
        proxyMap.put("dj-agreement-sdk_should_show_agreement_1565258430954_1", new NeutronServiceAgreementNeutronService_shouldShowAgreementDialogProxyV2());
        // The sdk-warehouse block all targets the warehouse NeutronService, and every adapter in
        // it returns null from execute.
        proxyMap.put("sdk-warehouse_show-indicator_1504699842405_1", new NeutronServiceNeutronService_showIndicatorProxyV2());
        proxyMap.put("sdk-warehouse_register-double-tapped-callback_1504700077382_1", new NeutronServiceNeutronService_registerDoubleTappedCallbackProxyV2());
        proxyMap.put("sdk-warehouse_get-tab-bar-info_1507723569308_1", new NeutronServiceNeutronService_getTabBarInfoProxyV2());
        proxyMap.put("sdk-warehouse_hide_1504699687015_1", new NeutronServiceNeutronService_hideProxyV2());
        proxyMap.put("sdk-warehouse_show_1504699704474_1", new NeutronServiceNeutronService_showProxyV2());
        proxyMap.put("sdk-warehouse_hide-indicator_1504699755001_1", new NeutronServiceNeutronService_hideIndicatorProxyV2());
        proxyMap.put("sdk-warehouse_register-selected-callback_1504699979177_1", new NeutronServiceNeutronService_registerSelectedCallbackProxyV2());
        proxyMap.put("sdk-warehouse_select-tab_1504699915645_1", new NeutronServiceNeutronService_selectTabProxyV2());
        proxyMap.put("sdk-warehouse_is-indicator-showing_1504700449871_2", new NeutronServiceNeutronService_isIndicatorShowingProxyV2());
        proxyMap.put("ss-feedback-sdk_feed-back_1534390152434_1", new NeutronServiceSocialSecurityEvaluateNeutronService_jumpToEvaluateProxyV2());
        proxyMap.put("sdk-message_promotion_1478490902941_1", new NeutronServiceMessageCenterNeutronService_MPTexecuteProxyV2());
        proxyMap.put("sdk-message_showmessages_1478176388363_1", new NeutronServiceMessageCenterNeutronService_openMessageCenterActProxyV2());
        proxyMap.put("sdk-message_add-message_1490876295830_1", new NeutronServiceMessageCenterNeutronService_addMessageProxyV2());
        proxyMap.put("sdk-message_newmsgcount_1478262201989_1", new NeutronServiceMessageCenterNeutronService_MCTexecuteProxyV2());
        proxyMap.put("sdk-fund-wax_open-fund_1517564447909_1", new NeutronServiceFundWaxNeutronService_openFundWaxProxyV2());
        proxyMap.put("sdk-fund-wax_get-fund_1517564498220_1", new NeutronServiceFundWaxNeutronService_getFundWaxProxyV2());
        proxyMap.put("sdk-fund-wax_auth_1566557291507_1", new NeutronServiceFundWaxNeutronService_authWaxProxyV2());
        proxyMap.put("sdk-huabei-login_startHuabeiImportPage_1550735487155_1", new NeutronServiceShbNeutronService_startHuabeiImportPageProxyV2());
        proxyMap.put("sdk-huabei-login_gotoHuabeiPage_1550815942466_1", new NeutronServiceShbNeutronService_gotoHuabeiPageProxyV2());
        proxyMap.put("sdk-finance-asset_trade-record-without-fund_1564651050365_1", new NeutronServiceFinanceAssetNeutronService_getFinanceTradeRecordProxyV2());
        proxyMap.put("sdk-finance-asset_open-licaijin_1512009054484_1", new NeutronServiceFinanceAssetNeutronService_gotoLicaijinProxyV2());
        // Both new-trade-record keys map to different methods: _2 here reaches gotoOldTradeRecord
        // and _1 on the next line reaches gotoSeparationTradeRecord.
        proxyMap.put("sdk-finance-asset_new-trade-record_1542609130905_2", new NeutronServiceFinanceAssetNeutronService_gotoOldTradeRecordProxyV2());
        proxyMap.put("sdk-finance-asset_new-trade-record_1542597012693_1", new NeutronServiceFinanceAssetNeutronService_gotoSeparationTradeRecordProxyV2());
        proxyMap.put("sdk-finance-asset_open-settings_1511683885530_1", new NeutronServiceFinanceAssetNeutronService_gotoSettingsProxyV2());
        proxyMap.put("sdk-finance-asset_open-asset_1511679274805_1", new NeutronServiceFinanceAssetNeutronService_gotoAssetProxyV2());
        proxyMap.put("sdk-finance-asset_open-asset-detail_1511953604092_1", new NeutronServiceFinanceAssetNeutronService_gotoAssetDetailProxyV2());
        proxyMap.put("sdk-finance-asset_open-trade-record_1511679330232_1", new NeutronServiceFinanceAssetNeutronService_gotoTradeRecordProxyV2());
        proxyMap.put("sdk-finance-asset_member_1524133258910_1", new NeutronServiceFinanceAssetNeutronService_gotoAssetMemberProxyV2());
        proxyMap.put("sdk-finance-asset_get-asset_1511679292703_1", new NeutronServiceFinanceAssetNeutronService_getAssetFragmentProxyV2());
        // Every sdk-user key from here through the getAgreement line maps to
        // LoginRegisterNeutronService, and those are the only adapters that convert the raw string
        // into Params.
        proxyMap.put("sdk-user_mobile_1492157308554_1", new NeutronServiceLoginRegisterNeutronService_bindMobileProxyV2());
        proxyMap.put("sdk-user_getHistoryAccounts_1500274906187_1", new NeutronServiceLoginRegisterNeutronService_getHistoryAccountsProxyV2());
        proxyMap.put("sdk-user_chooseAvatar_1498808452985_1", new NeutronServiceLoginRegisterNeutronService_chooseAvatarProxyV2());
        proxyMap.put("sdk-user_loginWithThirdMethod_1498808128186_1", new NeutronServiceLoginRegisterNeutronService_loginWithThirdMethodProxyV2());
        proxyMap.put("sdk-user_getAgreements_1517197235463_2", new NeutronServiceLoginRegisterNeutronService_getAgreementsProxyV2());
        proxyMap.put("sdk-user_getPrivacyAgreementVersion_1564715248803_1", new NeutronServiceLoginRegisterNeutronService_getPrivacyAgreementVersionProxyV2());
        proxyMap.put("sdk-user_fetchUserAvatarURL_1506409274586_1", new NeutronServiceLoginRegisterNeutronService_fetchUserAvatarUrlProxyV2());
        proxyMap.put("sdk-user_getImageVerifyCode_1525413811580_2", new NeutronServiceLoginRegisterNeutronService_getImageVerifyCodeProxyV2());
        proxyMap.put("sdk-user_getSupportThirdMethods_1498808178459_1", new NeutronServiceLoginRegisterNeutronService_getSupportThirdMethodsProxyV2());
        proxyMap.put("sdk-user_loginWithUsernameAndPassword_1498808018510_1", new NeutronServiceLoginRegisterNeutronService_loginWithUsernameAndPasswordProxyV2());
        proxyMap.put("sdk-user_getSMSVercodeForBindMobileNumber_1502866136919_1", new NeutronServiceLoginRegisterNeutronService_getSMSVercodeForBindMobileNumberProxyV2());
        proxyMap.put("sdk-user_register_1477044343714_1", new NeutronServiceLoginRegisterNeutronService_openRegisterActProxyV2());
        proxyMap.put("sdk-user_getLoginSMSVercode_1498808196971_1", new NeutronServiceLoginRegisterNeutronService_getLoginSMSVercodeProxyV2());
        proxyMap.put("sdk-user_getuserinfo_1486974195119_1", new NeutronServiceLoginRegisterNeutronService_getUserInfoProxyV2());
        proxyMap.put("sdk-user_getUserAvatarURL_1506395100633_1", new NeutronServiceLoginRegisterNeutronService_getUserAvatarURLProxyV2());
        proxyMap.put("sdk-user_login_1477040750144_1", new NeutronServiceLoginRegisterNeutronService_openLoginActProxyV2());
        proxyMap.put("sdk-user_getLastUserModel_1498807785358_1", new NeutronServiceLoginRegisterNeutronService_getLastUserModelProxyV2());
        proxyMap.put("sdk-user_chooseUser_1500281099103_1", new NeutronServiceLoginRegisterNeutronService_chooseUserProxyV2());
        proxyMap.put("sdk-user_fetchCurrentUserModel_1506406456015_1", new NeutronServiceLoginRegisterNeutronService_fetchCurrentUserModelProxyV2());
        proxyMap.put("sdk-user_updateNickName_1498808605059_1", new NeutronServiceLoginRegisterNeutronService_updateNickNameProxyV2());
        proxyMap.put("sdk-user_forgetPassword_1500281049434_1", new NeutronServiceLoginRegisterNeutronService_forgetPasswordProxyV2());
        proxyMap.put("sdk-user_updateCurrentUserModel_1500284386632_2", new NeutronServiceLoginRegisterNeutronService_updateCurrentUserModelProxyV2());
        proxyMap.put("sdk-user_changepassword_1492065996223_1", new NeutronServiceLoginRegisterNeutronService_changePasswordProxyV2());
        proxyMap.put("sdk-user_refreshtoken_1482565434248_1", new NeutronServiceLoginRegisterNeutronService_refreshTokenProxyV2());
        proxyMap.put("sdk-user_loginWithSMSVercode_1498808218166_1", new NeutronServiceLoginRegisterNeutronService_loginWithSMSVercodeProxyV2());
        proxyMap.put("sdk-user_activeR360_1498808387367_1", new NeutronServiceLoginRegisterNeutronService_activeR360ProxyV2());
        proxyMap.put("sdk-user_logout_1487159210160_1", new NeutronServiceLoginRegisterNeutronService_logoutProxyV2());
        proxyMap.put("sdk-user_getCurrentUserModel_1498807289185_1", new NeutronServiceLoginRegisterNeutronService_getCurrentUserModelProxyV2());
        proxyMap.put("sdk-user_bindMobileNumberWithVercode_1502866293762_1", new NeutronServiceLoginRegisterNeutronService_bindMobileNumberWithVercodeProxyV2());
        proxyMap.put("sdk-user_getAgreement_1498808158398_1", new NeutronServiceLoginRegisterNeutronService_getAgreementProxyV2());
        // The share group key login maps to auth; search by key, not by method name, when tracing
        // a route.
        proxyMap.put("sdk-share_login_1478071513310_1", new NeutronServiceShareSdkNeutronService_authProxyV2());
        proxyMap.put("sdk-share_repay_1497429115508_1", new NeutronServiceShareSdkNeutronService_repayProxyV2());
        proxyMap.put("sdk-share_jump-wechat-miniprogram_1527652344085_1", new NeutronServiceShareSdkNeutronService_openMiniProgramProxyV2());
        proxyMap.put("sdk-share_unify-share_1484905617827_1", new NeutronServiceShareSdkNeutronService_shareProxyV2());
        proxyMap.put("sdk-maidian_logCustomPoint_1489547873475_1", new NeutronServiceDPNeutronService_logCustomPointProxyV2());
        proxyMap.put("sdk-maidian_getCustomPointByEventId_1490252988712_1", new NeutronServiceDPNeutronService_getCustomPointByEventIdProxyV2());
        proxyMap.put("sdk-maidian_logCommonPoint_1489565398442_1", new NeutronServiceDPNeutronService_logCommonPointProxyV2());
        proxyMap.put("custom-center_custom-center-page_1526553443780_1", new NeutronServiceCustomCenterService_getCenterPageProxyV2());
        proxyMap.put("sdk-loan-login_getLoanFragment_1565092056311_1", new NeutronServiceLoanLoginNeutronService_getLoanFragmentProxyV2());
        proxyMap.put("sdk-loan-login_getLifeListFragment_1565092087690_1", new NeutronServiceLoanLoginNeutronService_getLifeListFragmentProxyV2());
        proxyMap.put("sdk-loan-login_startLoanLogin_1565093982385_1", new NeutronServiceLoanLoginNeutronService_startLoanLoginProxyV2());
        proxyMap.put("sdk-credit-ocr_startScoTakePicture_1540974287319_1", new NeutronServiceScoNeutronService_startScoTakePictureProxyV2());
        proxyMap.put("sdk-email-login_getEmailLoginStatus_1515492290122_1", new NeutronServiceEmailRefreshNeutronService_getEmailLoginStatusProxyV2());
        // Entrance and login page keys map to startEmailList and startRefreshEmail, so these names
        // are not interchangeable when registering new routes.
        proxyMap.put("sdk-email-login_getEntrancePage_1503388259147_1", new NeutronServiceEmailRefreshNeutronService_startEmailListProxyV2());
        proxyMap.put("sdk-email-login_getEmailLoginPage_1503388239334_1", new NeutronServiceEmailRefreshNeutronService_startRefreshEmailProxyV2());
        proxyMap.put("sdk-email-login_cancelLogin_1515492258634_1", new NeutronServiceEmailRefreshNeutronService_cancelEmailLoginProxyV2());
        proxyMap.put("sdk-email-login_removeAllLogin_1515492383166_1", new NeutronServiceEmailRefreshNeutronService_removeAllLoginProxyV2());
        proxyMap.put("sdk-email-login_startParse_1503388326142_1", new NeutronServiceEmailRefreshNeutronService_startParseProxyV2());
        proxyMap.put("sdk-email-login_setShowEmailBanner_1503388312782_1", new NeutronServiceEmailRefreshNeutronService_setShowEmailBannerProxyV2());
        proxyMap.put("sdk-email-login_startEmailLoginAuto_1515492124345_1", new NeutronServiceEmailRefreshNeutronService_startEmailLoginAutoProxyV2());
        // The ebank routes use two prefixes, sdk-ebank and sdk-ebank-login, both mapped to
        // BAANeutron; a key with the wrong one of the two is simply not found.
        proxyMap.put("sdk-ebank_loginByBankIdPage_1487406364824_1", new NeutronServiceBAANeutron_openLoginByBankIdPageProxyV2());
        proxyMap.put("sdk-ebank_loginByEntryIdPage_1487406814146_1", new NeutronServiceBAANeutron_openLoginByEntryIdPageProxyV2());
        proxyMap.put("sdk-ebank-login_doResumeLoginImport_1515500050863_1", new NeutronServiceBAANeutron_doResumeLoginImportEntryProxyV2());
        proxyMap.put("sdk-ebank_loginByEntryId_1488453494410_1", new NeutronServiceBAANeutron_loginByEntryIdProxyV2());
        proxyMap.put("sdk-ebank_getMsgEntryList_1489462397906_1", new NeutronServiceBAANeutron_getEntryListProxyV2());
        proxyMap.put("sdk-ebank_submitRefreshCaptcha_1488768901555_1", new NeutronServiceBAANeutron_submitRefreshCaptchaProxyV2());
        proxyMap.put("sdk-ebank_loginByEntryIdPageAuto_1494423909691_1", new NeutronServiceBAANeutron_loginByEntryIdPageAutoProxyV2());
        proxyMap.put("sdk-ebank_asProgress_1487595966192_1", new NeutronServiceBAANeutron_asProgressProxyV2());
        proxyMap.put("sdk-ebank_cancelWaitAction_1488769187769_1", new NeutronServiceBAANeutron_cancelWaitActionProxyV2());
        proxyMap.put("sdk-ebank_getBankList_1487596571782_1", new NeutronServiceBAANeutron_getBankListProxyV2());
        proxyMap.put("sdk-ebank_getBrokerList_1487596950818_1", new NeutronServiceBAANeutron_getBrokerListProxyV2());
        proxyMap.put("sdk-ebank_refreshCaptcha_1488768344206_1", new NeutronServiceBAANeutron_refreshCaptchaProxyV2());
        proxyMap.put("sdk-ebank_getBaseData_1487243786705_1", new NeutronServiceBAANeutron_getBaseDataProxyV2());
        proxyMap.put("sdk-ebank-login_getLocalBankList_1507724801059_1", new NeutronServiceBAANeutron_getLocalBankListProxyV2());
        proxyMap.put("sdk-ebank_getEntry_1487597481814_1", new NeutronServiceBAANeutron_getEntryProxyV2());
        proxyMap.put("sdk-ebank-login_showEBankVerifyDialogEntry_1515664495029_1", new NeutronServiceBAANeutron_showEBankVerifyDialogEntryProxyV2());
        // asProgressList maps to getAllBankWareHouse, not to the asProgress adapter registered
        // earlier.
        proxyMap.put("sdk-ebank_asProgressList_1489500232837_1", new NeutronServiceBAANeutron_getAllBankWareHouseProxyV2());
        // Registers the only adapter that calls a static service method.
        proxyMap.put("sdk-ebank-login_gotoParse_1535698586439_1", new NeutronServiceBAANeutron_gotoParseProxyV2());
        proxyMap.put("sdk-ebank_isEntryBindDoing_1487595358656_1", new NeutronServiceBAANeutron_isEntryBindDoingProxyV2());
        proxyMap.put("sdk-ebank_getEbankListPageForCsw_1488782972375_1", new NeutronServiceBAANeutron_getEbankListPageForCswProxyV2());
        proxyMap.put("sdk-ebank_unSubscribeAsProgressEntryId_1489478197001_1", new NeutronServiceBAANeutron_unSubscribeAsProgressEntryIdProxyV2());
        // The gesture-password keys close the table; any new route only works once it gets its own
        // put in this constructor.
        proxyMap.put("social-security-gesture-password_setStatus_1532675151943_1", new NeutronServiceGesturePasswordSdkNeutronService_setGesturePasswordStatusProxyV2());
        proxyMap.put("social-security-gesture-password_getStatus_1532664151092_1", new NeutronServiceGesturePasswordSdkNeutronService_getGesturePasswordStatusProxyV2());
        proxyMap.put("social-security-gesture-password_gesturePasswordPage_1532662454278_1", new NeutronServiceGesturePasswordSdkNeutronService_gesturePasswordActivityProxyV2());
    }
}
