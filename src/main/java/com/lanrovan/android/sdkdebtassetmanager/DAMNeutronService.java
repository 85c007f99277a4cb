/*
 * Exposes debt-manager screens and data to the router. Each @Target method takes an Activity, the
 * route Params and a callback, and most of them just start one screen. Entry points that need a
 * signed-in user check the host's login state first. When the user is signed out, they route to
 * the login page and open the screen only after a JSON reply whose status is success.
 * getCreditCardAccount is the only method that answers through its callback, asynchronously from a
 * network request.
 */
package com.lanrovan.android.sdkdebtassetmanager;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.android.volley.Response;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMBankCardActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMBankContactActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMCardDetailActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMCardDetailNewActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMLoanListActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMMainDebtActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMRepayCardListActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.fragment.HasCardFragment;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.JsonInteger;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DAMNeutronService {
    private static String CARD_ID = "cardId";

    /**
     * Routes to the login page with the caller's callback attached, so the login result goes
     * straight to that callback.
     */
    public void checkLogin(Activity activity, final INeutronCallBack callBack) {
        IBundle iBundle = BundleFactory.getInstance().create("nt://sdk-user/login");
        iBundle.setActivity(activity);
        iBundle.setCallback(callBack);
        NeutronManage.getInstance().route(iBundle);
    }

    @Target("sdk-debt-asset-manager_startHomeActivity_1506679192679_1")
    //负债管理主页入口，未登录时先登录
    public void startHomeActivity(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (activity != null) {
            if (SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
                Intent intent = new Intent(activity, DAMMainDebtActivity.class);
                activity.startActivity(intent);
            } else {
                // The login reply is parsed as a JSON string, and only status success opens the
                // screen. Cancel, any other status and login errors do nothing, and a reply that
                // is not JSON is logged and ignored. The caller's callBack is never invoked on
                // this path.
                checkLogin(activity, new INeutronCallBack() {
                    @Override
                    public void onDone(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) o);
                            if (jsonObject.optString("status").equals("success")) {
                                Intent intent = new Intent(activity, DAMMainDebtActivity.class);
                                activity.startActivity(intent);
                            } else if (jsonObject.optString("status").equals("cancel")) {
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Error error) {

                    }
                });
            }
        }
    }

    /**
     * Returns a new fragment on every call; the activity, params and callback are not used.
     */
    @Target("sdk-debt-asset-manager_getHomeFragment_1506679223588_1")
    //首页fragment
    public HasCardFragment getHomeFragment(Activity activity, Params params, final INeutronCallBack callBack) {
        return new HasCardFragment();
    }

    @Target("sdk-debt-asset-manager_getCreditCardAccount_1507606717721_1")
    //获取信用卡数量
    public void getCreditCardAccount(final Activity activity, Params params, final INeutronCallBack callBack) {

        // The count arrives asynchronously: callBack.onDone receives response.getNum(), and a
        // request failure reaches callBack.onError as an Error carrying the error message. Both
        // replies are dropped when the activity argument was null, since the captured reference
        // cannot change after the call.
        DAMRemoteClient.getCardCount(new Response.Listener<JsonInteger>() {
            @Override
            public void onResponse(JsonInteger response) {
                onCardCountResult(response);
            }

            public void onCardCountResult(JsonInteger response) {
                if (activity != null) {
                    callBack.onDone(response.getNum());
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError volleyError) {
                if (activity != null) {
                    callBack.onError(new Error(volleyError.getErrMsg()));
                }
            }
        });
    }

    @Target("sdk-debt-asset-manager_getCardPackage_1507607519968_1")
    //跳到卡包
    public void getCardPackage(Activity activity, Params params, final INeutronCallBack callBack) {
        // Screen launchers like this one do nothing when activity is null, and they do not read
        // params or callBack.
        if (activity != null) {
            Intent intent = new Intent(activity, DAMBankCardActivity.class);
            activity.startActivity(intent);
        }
    }

    @Target("sdk-debt-asset-manager_getCardDetail_1507607780891_1")
    //跳到信用卡详情
    public void getCardDetail(Activity activity, Params params, final INeutronCallBack callBack) {
        if (activity != null) {
            Intent intent = new Intent(activity, DAMCardDetailActivity.class);
            // Missing values fall back to "0" and "false", so accountId "123" with no bankId gives
            // the longs 123 and 0. A non-numeric id makes Long.parseLong throw before the screen
            // starts. isManual is true only for the text true, in any letter case.
            intent.putExtra("accountId", Long.parseLong(params.get("accountId", "0")));
            intent.putExtra("bankId", Long.parseLong(params.get("bankId", "0")));
            intent.putExtra("isManual", Boolean.parseBoolean(params.get("isManual", "false")));
            activity.startActivity(intent);
        }
    }

    @Target("sdk-debt-asset-manager_gotoLoanDetail_1507608409399_1")
    //跳到贷款账户详情
    public void gotoLoanDetail(Activity activity, Params params, final INeutronCallBack callBack) {
        if (activity != null) {
            Intent intent = new Intent(activity, DAMCardDetailNewActivity.class);
            // Unlike getCardDetail, accountId is passed as a String extra, so the detail screen
            // must read it as a string; a missing value gives "0".
            intent.putExtra("accountId", params.get("accountId", "0"));
            activity.startActivity(intent);
        }
    }

    @Target("sdk-debt-asset-manager_gotoRepayCardList_1507608545890_1")
    //跳到还款管理卡片列表
    public void gotoRepayCardList(Activity activity, Params params, final INeutronCallBack callBack) {
        if (activity != null) {
            Intent intent = new Intent(activity, DAMRepayCardListActivity.class);
            activity.startActivity(intent);
        }
    }

    @Target("sdk-debt-asset-manager_gotoCreateLoan_1507608625187_1")
    //跳到新增账户的页面
    public void gotoCreateLoan(Activity activity, Params params, final INeutronCallBack callBack) {
        if (activity != null) {
            Intent intent = new Intent(activity, DAMLoanListActivity.class);
            activity.startActivity(intent);
        }
    }

    @Target("sdk-debt-asset-manager_gotoBankContact_1507615673096_1")
    //跳到银行联系方式
    public void gotoBankContact(Activity activity, Params params, final INeutronCallBack callBack) {
        if (activity != null) {
            Intent intent = new Intent(activity, DAMBankContactActivity.class);
            activity.startActivity(intent);
        }
    }

    @Target("sdk-debt-asset-manager_gotoRepayList_1508216257378_1")
    //跳到还款卡片列表，未登录时先登录
    public void gotoRepayList(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (activity != null) {
            if (SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
                Intent intent = new Intent(activity, DAMRepayCardListActivity.class);
                activity.startActivity(intent);
            } else {
                // This is the same login flow as startHomeActivity, built inline instead of
                // through checkLogin. Only a success status opens the repay list, and callBack is
                // not used.
                IBundle iBundle = BundleFactory.getInstance().create("nt://sdk-user/login");
                iBundle.setActivity(activity);
                iBundle.setCallback(new INeutronCallBack() {
                    @Override
                    public void onDone(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) o);
                            if (jsonObject.optString("status").equals("success")) {
                                Intent intent = new Intent(activity, DAMRepayCardListActivity.class);
                                activity.startActivity(intent);
                            } else if (jsonObject.optString("status").equals("cancel")) {
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Error error) {

                    }
                });
                NeutronManage.getInstance().route(iBundle);
            }
        }
    }
}
