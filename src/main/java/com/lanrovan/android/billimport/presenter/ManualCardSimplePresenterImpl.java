/*
 * Tracks the card number typed on the simple card screen, looks up its bank after a pause, picks a
 * brand icon from its first two digits, and checks the number and holder name before opening the
 * detail screen. The activity's watcher calls setFullCardNo, then updateCardBrandIcon when there
 * are at least two digits, then startBankLookup on each change. Results reach the screen only
 * through the view interface, and the found bankName and bankId are kept for submit.
 */
package com.lanrovan.android.billimport.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.contract.ManualCardSimpleContract;
import com.lanrovan.android.billimport.entity.JsonString;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Timer;
import java.util.TimerTask;

public class ManualCardSimplePresenterImpl implements ManualCardSimpleContract.Presenter  {

    /**
     * Static, so one pending lookup is shared by every instance; each startBankLookup call cancels
     * it, before rescheduling or when the number is invalid.
     */
    private static Timer timer;

    private ManualCardSimpleContract.View view;

    private ManualCardSimpleContract.Model model;

    private String bankName = "";
    private long bankId = 0;
    private String fullCardNo;

    public ManualCardSimplePresenterImpl(ManualCardSimpleContract.View mView) {
        this(mView, new ManualCardSimpleModelImpl());
    }

    public ManualCardSimplePresenterImpl(ManualCardSimpleContract.View mView, ManualCardSimpleContract.Model mModel) {
        view = mView;
        model = mModel;
    }

    @Override
    public String getFullCardNo() {
        return fullCardNo;
    }

    @Override
    public void setFullCardNo(String fullCardNo) {
        this.fullCardNo = fullCardNo;

    }

    @Override
    public void startBankLookup(final Context context) {
        // fullCardNo must be set first. The activity calls setFullCardNo before every call here.
        // Every call clears the bank found for the previous number. Invalid numbers then only
        // cancel the pending lookup.
        clearBank();
        if (StrUtils.isValidCardNo(fullCardNo.trim())) {
            if (timer != null) {
                timer.cancel();
            }
            // Debounces the query by 500 ms: a new valid number cancels the previous timer before
            // it fires, so fast typing queries only the number left unchanged for half a second.
            // The timer is passed to the view so onDestroy can cancel it.
            timer = new Timer();
            view.setTimer(timer);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // fullCardNo is read when the task runs, on the timer's thread.
                    model.queryBankInfo(context, fullCardNo,
                            new Response.Listener<JsonString>() {
                                @Override
                                public void onResponse(JsonString response) {
                                    String str = response.getString();
                                    // A blank response leaves no bank set. Otherwise the JSON
                                    // must carry bankName and bankId.
                                    if (!StrUtils.isBlank(str)) {
                                        JSONObject bankObject = JSON.parseObject(str);
                                        view.showBankName(bankObject.getString("bankName"));
                                        bankName = bankObject.getString("bankName");
                                        bankId = bankObject.getLong("bankId");
                                    }
                                }
                            }, new WacErrorListener() {
                                @Override
                                public void onErrorResponse(WacError wacError) {
                                    // A failed query clears the bank and hides its name.
                                    clearBank();
                                }
                            });
                }
            }, 500);
        } else {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    private void clearBank() {
        bankName = "";
        bankId = 0;
        view.hideBankName();
    }

    /**
     * 显示卡片品牌的图片
     */
    @Override
    public void updateCardBrandIcon() {
        // Requires at least two characters; the activity calls this only with two or more digits.
        // Comparing two-digit strings lexicographically matches numeric order, so "45" falls in 40
        // to 49 and shows the Visa icon, while "60" matches nothing and hides the icon.
        String headNum = fullCardNo.trim().substring(0, 2);

        if (headNum.compareTo("40") >= 0 && headNum.compareTo("49") <= 0) {
            //visa
            view.showBankType(R.drawable.visa);
            return;
        }
        if (headNum.compareTo("50") >= 0 && headNum.compareTo("59") <= 0) {
            //master
            view.showBankType(R.drawable.master);
            return;
        }
        if (headNum.equals("34") || headNum.equals("37")) {
            //美国运通
            view.showBankType(R.drawable.meiguoyuntong);
            return;
        }
        if (headNum.equals("35")) {
            //日本JCB
            view.showBankType(R.drawable.jcb);
            return;
        }

        if (headNum.equals("62")) {
            //中国银联
            view.showBankType(R.drawable.yinlian);
            return;
        }

        view.hideBankType();
    }

    @Override
    public void submit(String ownerName) {
        // The number is checked before the name, so only one toast shows. bankName and bankId go
        // out as last set, "" and 0 if no lookup succeeded, which the detail screen shows as the
        // choose-bank hint.
        if (!StrUtils.isValidCardNo(fullCardNo)) {
            view.showToast("请填入13-19位信用卡卡号");
        } else if (StrUtils.isBlank(ownerName)) {
            view.showToast("请输入持卡人姓名");
        } else {
            view.openDetail(ownerName, fullCardNo, bankName, bankId);
        }
    }
}
