package com.jalvotra.financessdk.mode.task;

import com.finance.asset.utils.ProfileUser;
import com.google.gson.JsonObject;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.lanrovan.android.financelib.http.LanrovanParser;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Asks the finance site whether the user has new coupons, kept as the red dot of the coupons in
 * the settings ("key_red_dot_coupon_result").
 */
public class RedDotQueryTask extends BaseTask {

    @Override
    public void execute(final ITaskFinishListener listener) {
        LanrovanParser.<JsonObject>request(JalvotraFundEnv.HostUrl + "/finance/api/red-dot", null, JsonObject.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject redDots) {
                        boolean coupon = redDots != null && redDots.has("coupon") && redDots.get("coupon").getAsBoolean();
                        ProfileUser.getInstance().edit().putBoolean("key_red_dot_coupon_result", coupon).apply();
                        listener.onFinish(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onFinish(false);
                    }
                });
    }
}
