/*
 * Exposes bill-import entry points to a string-addressed router. Each @Target method receives the
 * calling Activity, a query-style params string and an INeutronCallBack. Params are parsed with
 * NativeQS into a JSONObject, and its opt* defaults fill in any missing keys. Launch methods
 * return an Intent built from those values. Account methods route through NeutronProviders to
 * other modules and forward onDone or onError to the caller. Accounts containing "@" go to the
 * email SDK and all others are treated as e-bank entry ids, after which the account's
 * ProgressManager stop time may be removed.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.billimport.entity.BillDoneEntity;
import com.lanrovan.android.billimport.event.ImportSuccessEvent;
import com.lanrovan.android.billimport.listener.BIAllStatusManager;
import com.lanrovan.android.billimport.page.BillImportActivity;
import com.lanrovan.android.billimport.viewmodel.BankViewModel;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkmanuallogin.listener.SmlListener;
import com.lanrovan.android.sdkmanuallogin.listener.SmlObserver;
import com.lanrovan.android.sdkmanuallogin.page.SmlManualCardDetailActivity;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.billbase.progress.ProgressManager;
import com.lanrovan.sdk.ebanklogin.BAASDK;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 账单导入neutron
 */

@Keep
public class BillImportNeutronService {



    /**
     * 打开账单导入
     */
    @Target("sdk-billimport_openBillImport_1505701056359_1")
    public Intent openBillImportActivity(Activity activity, String params, INeutronCallBack callBack) {
        // A null activity yields null and stores no callback. Otherwise the callback is stored
        // under "import_call_back" in the manager's shared map before parsing starts, so it stays
        // registered even when parsing fails.
        if (activity != null) {
            BillImportSDKManager.getInstance().getCallBackMap().put("import_call_back", callBack);
            try {
                JSONObject jsonObject = NativeQS.parse(params);
                // Every import type defaults to enabled, skip defaults to off and going back home
                // defaults to on. A params string that lacks these keys therefore still asks for
                // the full page.
                boolean isToEmailImport = jsonObject.optBoolean("need_email_import", true);
                boolean isToManualImport = jsonObject.optBoolean("need_manual_import", true);
                boolean isToOtherImport = jsonObject.optBoolean("need_other_import", true);
                boolean isToEbankImport = jsonObject.optBoolean("need_bank_import", true);
                boolean isToNeedSkip = jsonObject.optBoolean("need_skip", false);
                boolean isToGobackHome = jsonObject.optBoolean("need_goback_home", true);
                String loanProductCode = jsonObject.optString("loanProductCode", "");
                // The go-back-home flag is pushed into the email and e-bank SDKs through static
                // setters before the Intent is returned, so both settings are in place before the
                // page opens.
                EmailRefreshSDK.setShowGobackInParse(isToGobackHome);
                BAASDK.setParseEnabled(isToGobackHome);
                Intent intent = new Intent(activity, BillImportActivity.class);
                intent.putExtra("need_email_import", isToEmailImport);
                intent.putExtra("need_goback_home", isToGobackHome);
                intent.putExtra("need_manual_import", isToManualImport);
                intent.putExtra("need_other_import", isToOtherImport);
                intent.putExtra("need_bank_import", isToEbankImport);
                intent.putExtra("need_skip", isToNeedSkip);
                intent.putExtra("loanProductCode", loanProductCode);

                return intent;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Reached only on a ParseException. The static SDK setters above were skipped, and
            // this Intent carries no extras at all.
            return new Intent(activity, BillImportActivity.class);
        }
        return null;
    }

    /**
     * 打开花呗
     */
    @Target("sdk-billimport_startHuabeiImportPage_1551150001769_1")
    public void startBillHuabeiImportPage(final Activity activity, String params, final INeutronCallBack callBack) {

        // The nested callback wraps the caller's. Errors pass straight through. A successful
        // result is first posted to the default EventBus as an ImportSuccessEvent and then handed
        // to the caller unchanged.
        NeutronProviders.of(activity).route("nt://sdk-huabei-login/startHuabeiImportPage", activity, new INeutronCallBack() {
            @Override
            public void onError(NeutronError neutronError) {
                callBack.onError(neutronError);
            }

            @Override
            public void onDone(String jsonString) {
                EventBus.getDefault().post(new ImportSuccessEvent(jsonString));
                callBack.onDone(jsonString);
            }
        });


    }

    /**
     * 移除导入登录口令
     */
    @Target("sdk-billimport_removePreccess_1515401250456_1")
    public void removePreccess(Activity activity, String params, final INeutronCallBack callBack) {

        // Because this starts as an empty object, a ParseException leaves account as "". That
        // fails the "@" test, so an empty entryId is sent to the e-bank cancel route.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject = NativeQS.parse(params);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String account = jsonObject.optString("account", "");


        if (account.contains("@")) {
            //邮箱
            EmailRefreshSDK.cancelLogin(account);
        } else {
            //网银

            NeutronProviders.of(activity).route("nt://sdk-ebank/cancelWaitAction?entryId=" + account, activity, new INeutronCallBack() {
                @Override
                public void onError(NeutronError neutronError) {
                    Log.e("BillImportNeutron", neutronError.getMessage());
                }

                @Override
                public void onDone(String jsonString) {
                }
            });
        }

        // The stop time is removed for the account whichever branch ran. This happens right after
        // route() returns, not inside its onDone.
        ProgressManager.getInstance(account, new BillBaseResult()).getStopTimes().removeProgressTime(account);
    }

    /**
     * 通过网银和邮箱id来启动单个账号的导入流程
     */
    @Target("sdk-billimport_startOneAccount_1515399510244_1")
    public void startOneAccount(Activity activity, String params, final INeutronCallBack callBack) {
        // Each path reports to the caller in its own way. Email success gives onDone(""), a false
        // tryAutoLogin gives error 1003, a ParseException gives error 1001, and the e-bank branch
        // forwards the route's own outcome.
        try {
            JSONObject jsonObject = NativeQS.parse(params);
            final String account = jsonObject.optString("account", "");

            if (account.contains("@")) {
                //邮箱
                boolean isLaunched = EmailRefreshSDK.tryAutoLogin((FragmentActivity) activity, account);
                if (isLaunched) {
                    ProgressManager.getInstance(account, new BillBaseResult()).getStopTimes().removeProgressTime(account);
                    callBack.onDone("");
                } else {
                    callBack.onError(new NeutronError(1003, "数据传入出错"));
                }
            } else {
                //网银

                NeutronProviders.of(activity).route("nt://sdk-ebank/loginByEntryId?entryId=" + account, activity, new INeutronCallBack() {
                    @Override
                    public void onError(NeutronError neutronError) {
                        callBack.onError(neutronError);
                    }

                    @Override
                    public void onDone(String jsonString) {
                        // Only a successful e-bank login clears the stop time; an error leaves it
                        // in place.
                        ProgressManager.getInstance(account, new BillBaseResult()).getStopTimes().removeProgressTime(account);
                        callBack.onDone(jsonString);
                    }
                });
            }

        } catch (ParseException e) {
            e.printStackTrace();
            callBack.onError(new NeutronError(1001, "数据传入出错"));
        }

        // Runs after every branch, including the parse-failure one. It may run before an e-bank
        // login that completes asynchronously reports back.
        BIAllStatusManager.getInstance().refreshStatus();

    }

    /**
     * 获取全部账号登录状态
     */
    @Target("sdk-billimport_getAllStatus_1515401268160_1")
    public void getAllStatus(Activity activity, String params, INeutronCallBack callBack) {
        // Delegates entirely; the manager decides when the callback is called and with what.
        BillImportSDKManager.getInstance().fetchAllStatus(callBack);
    }

    /**
     * 打开手动创建账单
     */
    @Target("sdk-billimport_openManualImport_1512985038208_1")
    public Intent openManualImport(Activity context, String params, final INeutronCallBack callBack) {

        // A ParseException here returns before the SmlListener is set. This call then never hands
        // the callback to SmlObserver.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = NativeQS.parse(params);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Intent(context, SmlManualCardDetailActivity.class);
        }


        // Each outcome of the manual card page becomes a BillDoneEntity code, sent as its string
        // through onDone and never through onError: cancel sends 667, success 666 and delete 671.
        SmlObserver.getInstance().setListener(new SmlListener() {
            @Override
            public void onCancel() {
                callBack.onDone(new BillDoneEntity(667).toString());
                return;
            }

            @Override
            public void onSuccess() {
                callBack.onDone(new BillDoneEntity(666).toString());
                return;
            }

            @Override
            public void onDelete() {
                callBack.onDone(new BillDoneEntity(671).toString());
                return;
            }
        });

        // Missing keys take defaults: id "0", limit and leftDebt "-1" as strings, and 0 for the
        // numeric fields. Extras keep their Java types, so the receiving page must read bankId and
        // simple_card_id as long and billDay and repayDay as int.
        boolean isNeedApplyCard = jsonObject.optBoolean("is_need_applycard", false);
        String fullCardNum = jsonObject.optString("fullCardNum", "");
        String bankName = jsonObject.optString("bankName", "");
        String cardId = jsonObject.optString("id", "0");
        long bankId = jsonObject.optLong("bankId", 0);
        String holder = jsonObject.optString("cardHolder", "");
        int billDay = jsonObject.optInt("billDay", 0);
        int repayDay = jsonObject.optInt("repayDay", 0);
        String limit = jsonObject.optString("limit", "-1");
        String leftDebt = jsonObject.optString("leftDebt", "-1");
        String showType = jsonObject.optString("show_type", "");
        long simpleCardId = jsonObject.optLong("simple_card_id", 0);

        Intent intent = new Intent(context, SmlManualCardDetailActivity.class);

        intent.putExtra("is_need_applycard", isNeedApplyCard);
        intent.putExtra("fullCardNum", fullCardNum);
        intent.putExtra("bankName", bankName);
        intent.putExtra("id", cardId);
        intent.putExtra("bankId", bankId);
        intent.putExtra("cardHolder", holder);
        intent.putExtra("billDay", billDay);
        intent.putExtra("repayDay", repayDay);
        intent.putExtra("limit", limit);
        intent.putExtra("leftDebt", leftDebt);
        intent.putExtra("show_type", showType);
        intent.putExtra("simple_card_id", simpleCardId);


        return intent;
    }

    /**
     * 获取已导入卡的数量
     */
    @Target("sdk-billimport_getCardCount_1505701083067_1")
    public void getCardCount(Activity activity, String s, INeutronCallBack callBack) {
        if (callBack != null) {
            // The count is sent as a decimal string, so three bank view models give "3". With a
            // null callback nothing is loaded.
            callBack.onDone(BankViewModel.loadBankViewModels().size() + "");
        }
    }

    /**
     * 是否已绑定卡
     */
    @Target("sdk-billimport_isBindCard_1505701096771_1")
    public void isBindCard(Activity activity, String s, INeutronCallBack callBack) {
        if (callBack != null) {
            // Sends "true" when at least one bank view model loads and "false" when none do.
            callBack.onDone((BankViewModel.loadBankViewModels().size() > 0) + "");
        }
    }


}
