/*
 * Keeps one process-wide ErStatusWarehouse and moves the import status of each account forward
 * through it. Login code sets the statuses. collectPendingResults or collectFinishedResults is
 * then called repeatedly to snapshot every result into a BillBaseAllResult. Each pass turns stale
 * logins (882) into timeouts and drops finished entries (888) whose saved marker has lapsed. For
 * accounts whose login is done (886), collectPendingResults also starts an asynchronous poll
 * through fetchImportStatus or fetchParseStatus. Their callbacks store the imported data, set 888
 * or 887, start ErBoundEmailService and report to the SDK callback.
 */
package com.lanrovan.android.sdkemaillogin.warehouse;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.activity.model.ErRemoteModel;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErParseStatus;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.service.ErBoundEmailService;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErJumpUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.BillBaseAllResult;
import com.lanrovan.sdk.billbase.BillBaseResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * app内存数据仓库,存储云端返回的数据,刷新的逻辑都在这里
 */
public class ErStatusManager {

    /**
     * Sends the network requests for both polling paths.
     */
    ErRemoteModel remoteModel;

    private ErStatusWarehouse warehouse;

    private static final ErStatusManager instance;

    static {
        // Created eagerly in the static initializer, so every caller of getInstance shares the
        // same warehouse and the same remote model.
        instance = new ErStatusManager();
    }

    private ErStatusManager() {
        warehouse = new ErStatusWarehouse();
        remoteModel = new ErRemoteModel();
    }

    public static ErStatusManager getInstance() {
        return instance;
    }

    public ErStatusWarehouse getWarehouse() {
        return warehouse;
    }

    /**
     * 收集需要刷新的查询的邮箱状态,一般是登录成功的或已经查询的
     */
    public BillBaseAllResult collectPendingResults() {
        // Iterates the live ConcurrentHashMap, whose iterator is weakly consistent. Removing
        // entries inside the loop therefore does not throw, and results added meanwhile may or may
        // not be seen.
        ConcurrentHashMap<String, BillBaseResult> results = getWarehouse().results;
        ConcurrentHashMap<String, String> tids = getWarehouse().tids;
        BillBaseAllResult allResult = new BillBaseAllResult();
        Iterator<Map.Entry<String, BillBaseResult>> iterator = results.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BillBaseResult> entry = iterator.next();
            String account = entry.getKey();
            BillBaseResult value = entry.getValue();
            try {
               //处理登录成功 刷新
                if (value.getStatus() == 886) {
                    // getStatusTime returns the login time recorded when 886 was set, or 0 when
                    // there is none.
                    long interval = System.currentTimeMillis() - getWarehouse().getStatusTime(account);
                    if (interval > 120000L) {
                        // Example: a login at T seen at T+130000 ms gives an interval over 120000.
                        // With 2 card stores and 1 simple account, the sum of 3 is reported as
                        // successNum and totalNum and the status becomes 888. A sum of 0 gives 887
                        // with a timeout message.
                        if ((warehouse.countCreditCardStores(account) + warehouse.countSimpleAccounts(account)) > 0) {
                            //成功
                            EmailRefreshSDK.getCallBackWrap().parseFinished(ErJumpUtils.currentEmailType, account, "{\"successNum\":" + (warehouse.countCreditCardStores(account) + warehouse.countSimpleAccounts(account)) + ",\"totalNum\":" + (warehouse.countCreditCardStores(account) + warehouse.countSimpleAccounts(account)) + "}");
                            // updateStatus changes the same BillBaseResult held in value, because
                            // obtainResult returns the instance already in the map, so the
                            // reported value already shows 888.
                            getWarehouse().updateStatus(account, 888);
                        } else {
                            //查询失败
                            getWarehouse().updateStatus(account, 887);
                            getWarehouse().setErrorMessage(account, "导入超时");
                            value.setStatus(887);
                            value.setMessage("导入超时");
                        }
                        allResult.addResult(account, value);
                        continue;

                    }
                    // The account is reported with its current status before polling, because the
                    // poll answers asynchronously and only changes the warehouse later.
                    allResult.addResult(account, value);
                    try {
                        Gson gson = new Gson();
                        // Reads the saved web email list. When the account contains the host of an
                        // entry flagged isUseMailLoginV2, it is polled by tid; otherwise it is
                        // polled by account.
                        ArrayList<ErWebEmail> webEmails = gson.fromJson(ErDataSaveUtils.getWithExpiry("web_email_list", ""), new TypeToken<ArrayList<ErWebEmail>>() {
                        }.getType());
                        boolean isNew = false;
                        // If the saved string is empty, Gson returns null, so size() throws
                        // NullPointerException and the catch below polls by tid.
                        for (int i = 0; i < webEmails.size(); i++) {
                            if (account.contains(webEmails.get(i).getHost()) && webEmails.get(i).isUseMailLoginV2()) {
                                //新的添加账号方式新的查询方式
                                isNew = true;
                                break;
                            }
                        }
                        if (isNew) {
                            //新的
                            fetchImportStatus(tids.get(account), account);
                        } else {
                            //旧的
                            fetchParseStatus(account);
                        }

                    } catch (NullPointerException e) {
                        //默认新的
                        fetchImportStatus(tids.get(account), account);
                    }

                    continue;
                }
                //登录中
                if (value.getStatus() == 882) {
                    // Status 882 (logging in) times out 60000 ms after its start time. For
                    // example, at 61000 ms the entry becomes 885 with a timeout message, both in
                    // the warehouse and in value.
                    long interval = System.currentTimeMillis() - value.getStartTime();
                    if (interval > 60000L) {
                        getWarehouse().updateStatus(account, 885);
                        getWarehouse().setErrorMessage(account, "导入超时");
                        value.setStatus(885);
                        value.setMessage("导入超时");
                    }
                    allResult.addResult(account, value);
                    continue;
                }
                //查询完成
                if (value.getStatus() == 888) {
                    // A finished entry is kept only while its account+"time" marker, saved with an
                    // expiry on 888, is still present. Once the marker lapses, the entry is
                    // removed from the warehouse and left out of this result.
                    if (TextUtils.isEmpty(ErDataSaveUtils.getWithExpiry(account + "time", ""))) {
                        getWarehouse().results.remove(account);
                        continue;
                    }
                    allResult.addResult(account, value);
                    continue;
                }
                // Any other status, such as 885 or 887, is reported unchanged.
                allResult.addResult(account, value);
            } catch (Exception e) {
            }
        }
        return allResult;
    }

    /**
     * 收集需要刷新的所有的邮箱状态
     */
    public BillBaseAllResult collectFinishedResults() {
        // Runs the same pass as collectPendingResults, except that 886 entries are reported as
        // they are, with no two-minute check and no poll.
        ConcurrentHashMap<String, BillBaseResult> results = getWarehouse().results;
        ConcurrentHashMap<String, String> tids = getWarehouse().tids;
        BillBaseAllResult allResult = new BillBaseAllResult();
        Iterator<Map.Entry<String, BillBaseResult>> iterator = results.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BillBaseResult> entry = iterator.next();
            String account = entry.getKey();
            BillBaseResult value = entry.getValue();
            try {
                //登录中
                if (value.getStatus() == 882) {
                    long interval = System.currentTimeMillis() - value.getStartTime();
                    if (interval > 60000L) {
                        getWarehouse().updateStatus(account, 885);
                        getWarehouse().setErrorMessage(account, "导入超时");
                        value.setStatus(885);
                        value.setMessage("导入超时");
                    }
                    allResult.addResult(account, value);
                    continue;
                }
                //查询完成
                if (value.getStatus() == 888) {
                    if (TextUtils.isEmpty(ErDataSaveUtils.getWithExpiry(account + "time", ""))) {
                        getWarehouse().results.remove(account);
                        continue;
                    }
                    allResult.addResult(account, value);
                    continue;
                }
                allResult.addResult(account, value);
            } catch (Exception e) {
            }
        }
        return allResult;
    }


    /**
     * 手机保存了导出账单的邮箱，表示查询完毕
     */
    public void markSyncedEmails() {
        try {
            // A null bound list throws on size() and is swallowed by the catch, leaving every
            // status unchanged.
            ArrayList<ErEmail> email = ErEmailRefreshUtils.getBoundEmails();
            for (int i = 0; i < email.size(); i++) {
                // Accounts whose marker is still present are set to 888; updateStatus saves the
                // marker again, so its expiry starts over.
                String curTime = ErDataSaveUtils.getWithExpiry(email.get(i).getEmail() + "time", "");
                if (!TextUtils.isEmpty(curTime)) {
                    //查询成功了
                    getWarehouse().updateStatus(email.get(i).getEmail(), 888);
                    getWarehouse().setErrorMessage(email.get(i).getEmail(), "同步已完成");
                }
            }
        } catch (NullPointerException e) {

        }
    }

    public void clearStatuses() {
        // Only statuses are cleared; tids and imported data stay in the warehouse.
        getWarehouse().results.clear();
    }

    /**
     * Polls the import by tid. Finished and in-progress responses both store the bill texts, card
     * data, simple accounts and months for the account. Only a finished response sets a final
     * status. An in-progress response leaves 886 in place, so the next collectPendingResults polls
     * again.
     */
    public void fetchImportStatus(String tid, final String account) {
        remoteModel.fetchEmailStatus(tid, new Response.Listener<EmailStatus>() {
            @Override
            public void onResponse(EmailStatus response) {
                if (response.getForceProgress().isFinish()) {
                    //查询状态完成
                    ArrayList<String> texts = new ArrayList<>();
                    // The bill texts are copied into a new ArrayList, the type that
                    // setBillImportInfo takes.
                    for (String infosBean : response.getBillImportInfo()) {
                        texts.add(infosBean);
                    }
                    getInstance().getWarehouse().setCreditCardParseInfos(account, response.getCreditCardParseInfos());
                    getInstance().getWarehouse().setCreditCardStoreInfos(account, response.getCreditCardStoreInfos());
                    getInstance().getWarehouse().setBillImportInfo(account, texts);
                    getInstance().getWarehouse().setSimpleAccounts(account, response.getSimpleAccounts());
                    getInstance().getWarehouse().setImportMonths(account, response.getImportMonths());

                    //有导入数据则视为成功
                    if ((getInstance().getWarehouse().countSimpleAccounts(account) + getInstance().getWarehouse().countCreditCardStores(account)) > 0) {
                        getInstance().getWarehouse().updateStatus(response.getMail(), 888);
                    } else {
                        if (response.getImportMonths() == 1) {
                            getInstance().getWarehouse().updateStatus(response.getMail(), 888);
                        } else {
                            getInstance().getWarehouse().updateStatus(response.getMail(), 887);
                            getInstance().getWarehouse().setErrorMessage(account, "导入出错，请重试");
                        }
                    }
                    // Starts ErBoundEmailService from the SDK context, then reports successNum and
                    // totalNum both equal to the number of bill texts.
                    Context context = SDKManager.getInstance().getContext();
                    Intent intent = new Intent(context, ErBoundEmailService.class);
                    context.startService(intent);
                    EmailRefreshSDK.getCallBackWrap().parseFinished(ErJumpUtils.currentEmailType, response.getMail(), "{\"successNum\":" + response.getBillImportInfo().size() + ",\"totalNum\":" + response.getBillImportInfo().size() + "}");
                } else {
                    //查询中
                    ArrayList<String> texts = new ArrayList<>();
                    for (String infosBean : response.getBillImportInfo()) {
                        texts.add(infosBean);
                    }
                    getInstance().getWarehouse().setCreditCardParseInfos(account, response.getCreditCardParseInfos());
                    getInstance().getWarehouse().setCreditCardStoreInfos(account, response.getCreditCardStoreInfos());
                    getInstance().getWarehouse().setImportMonths(account, response.getImportMonths());
                    getInstance().getWarehouse().setBillImportInfo(account, texts);
                    getInstance().getWarehouse().setSimpleAccounts(account, response.getSimpleAccounts());
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                //请求失败时按已有的导入数据判断
                if (warehouse.countCreditCardStores(account) + warehouse.countSimpleAccounts(account) > 0) {
                    getInstance().getWarehouse().updateStatus(account, 888);
                } else {
                    getInstance().getWarehouse().updateStatus(account, 887);
                    getInstance().getWarehouse().setErrorMessage(account, "导入出错，请重试");
                }
            }
        });
    }

    /**
     * Polls by account for accounts not on the tid path. Only stage 30 is acted on. Other stages
     * change nothing, so the account stays at 886 and is polled again until the two-minute limit
     * in collectPendingResults.
     */
    private void fetchParseStatus(final String account) {
        remoteModel.fetchParseStatus(account, new Response.Listener<ErParseStatus>() {
            @Override
            public void onResponse(ErParseStatus response) {
               if (response.getStage() == 30){
                   //完成了
                   ArrayList<String> texts = new ArrayList<>();
                   // One empty string is stored per succeeded bill, so the stored list size equals
                   // succNum. For example, succNum 4 stores four entries and gives 888, while 0
                   // gives 887.
                   for (int i = 0; i < response.getSuccNum(); i++) {
                       texts.add("");
                   }
                   getInstance().getWarehouse().setBillImportInfo(account, texts);
                   if (texts.size() > 0){
                       getInstance().getWarehouse().updateStatus(account, 888);

                   }else {
                       //失败
                       getInstance().getWarehouse().updateStatus(account, 887);
                       getInstance().getWarehouse().setErrorMessage(account, "导入出错，请重试");
                   }
                   Context context = SDKManager.getInstance().getContext();
                   Intent intent = new Intent(context, ErBoundEmailService.class);
                   context.startService(intent);
                   // Unlike fetchImportStatus, the reported totalNum comes from the response's
                   // tolNum instead of repeating the success count.
                   EmailRefreshSDK.getCallBackWrap().parseFinished(ErJumpUtils.currentEmailType, account, "{\"successNum\":" + response.getSuccNum() + ",\"totalNum\":" + response.getTolNum() + "}");
               }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                //请求失败时按已有的导入数据判断
                if (warehouse.countCreditCardStores(account) + warehouse.countSimpleAccounts(account) > 0) {
                    getInstance().getWarehouse().updateStatus(account, 888);
                } else {
                    getInstance().getWarehouse().updateStatus(account, 887);
                    getInstance().getWarehouse().setErrorMessage(account, "导入出错，请重试");
                }
            }
        });
    }
}
