/*
 * Fetches the account list for a type id through the default Volley request queue and reports it
 * to a React Native callback as JSON text. On success the accounts are normalized by DataUtil and
 * sorted. They are then cached in preferences under SP_KEY_GJJ_ACCOUNT_LIST and passed to the
 * callback. An unsuccessful response or a network error yields the text [] instead.
 */
package com.lanrovan.dijin.base.util;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.facebook.react.bridge.Callback;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.greendao.entity.Account;
import com.lanrovan.dijin.base.network.FastRequestBuilder;
import com.lanrovan.dijin.base.network.response.AccountListResponse;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AccountUtil {
    /**
     * 拉取账户列表的方法
     */
    public static void fetchAccountList(String typeId, final Callback callback) {
        final Application context = BaseSDKManager.getInstance().getApplication();
        // build() creates the request and add() enqueues it. fetchAccountList returns right away,
        // and the callback runs later from one of the two listeners.
        VolleyTools.getDefaultRequestQueue().add(FastRequestBuilder.getInstance().getAccountList(context, typeId, new Response.Listener<AccountListResponse>() {
            @Override
            public void onResponse(AccountListResponse accountListResponse) {
                handleAccountList(accountListResponse);
            }

            public void handleAccountList(AccountListResponse response) {
                // An unsuccessful response gets the same "[]" fallback as network errors.
                if (response.isSuccess()) {
                    //处理账户列表数据
                    List<Account> accounts = response.getData();
                    //规范化数据
                    accounts = DataUtil.normalizeAccounts(accounts);
                    // Main accounts come first, then newer updatedTime first. For example, a main
                    // account updated at 100 precedes a non-main one at 900, and non-main accounts
                    // at 900 and 100 come out in that order.
                    Collections.sort(accounts, new Comparator<Account>() {
                        @Override
                        public int compare(Account o1, Account o2) {
                            return compareAccounts(o1, o2);
                        }

                        public int compareAccounts(Account o1, Account o2) {
                            // Only getMainAccount() equal to 1 counts as main. If both or neither
                            // are main, the code falls through to the time comparison.
                            if (o1.getMainAccount() == 1 && o2.getMainAccount() != 1) {
                                return -1;
                            } else if (o2.getMainAccount() == 1 && o1.getMainAccount() != 1) {
                                return 1;
                            }
                            // Equal times return 0, and Collections.sort is stable, so such
                            // accounts keep the order DataUtil returned them in.
                            if (o1.getUpdatedTime() > o2.getUpdatedTime()) {
                                return -1;
                            } else if (o1.getUpdatedTime() < o2.getUpdatedTime()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    String listStr = JSON.toJSONString(accounts);
                    // The cache is written before the callback, so code that reads this preference
                    // afterwards sees the same sorted list the callback received.
                    SPUtil.putValue(BaseSDKManager.getInstance().getApplication(), "SP_KEY_GJJ_ACCOUNT_LIST", listStr);
                    callback.invoke(listStr);
                } else {
                    callback.invoke("[]");
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                // A React Native Callback may be invoked only once, and each path here invokes it
                // exactly once.
                if (callback != null) {
                    callback.invoke("[]");
                }
            }
        }).build());
    }

}
