/*
 * Exposes this module's router targets. One turns a query-string parameter text into an intent for
 * the manual card detail screen, one returns the bank chooser fragment, and checkLogin opens the
 * user login route. For the card screen, it parses params with NativeQS, reads each field with a
 * default, and copies the fields into intent extras. It also registers a listener on the
 * SmlObserver singleton that reports cancel, success or delete to the caller's callback as fixed
 * strings.
 */
package com.lanrovan.android.sdkmanuallogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.sdkmanuallogin.listener.SmlListener;
import com.lanrovan.android.sdkmanuallogin.listener.SmlObserver;
import com.lanrovan.android.sdkmanuallogin.page.SmlChooseJustBankFragment;
import com.lanrovan.android.sdkmanuallogin.page.SmlManualCardDetailActivity;

import org.json.JSONObject;

@Keep
public class SdkManualLoginNeutronService {

    @Target("sdk-manual-login_openManualImport_1523850426508_1")
    public Intent openManualCardImport(Activity activity, String params, final INeutronCallBack callBack) {

        Intent intent;
        try {
            JSONObject jsonObject = NativeQS.parse(params);

            // Only the exact string "true" sets the flag, so "TRUE" or "1" leave it false.
            boolean isApplyNumber = "true".equals(jsonObject.optString("is_need_applycard", "false"));
            String fullCardNum = jsonObject.optString("fullCardNum", "");
            String bankName = jsonObject.optString("bankName", "");
            // id stays a string, while bankId and simple_card_id become longs and billDay and
            // repayDay become ints, so the extras carry those types.
            String id = jsonObject.optString("id", "0");
            // A non-numeric bankId, billDay, repayDay or simple_card_id throws
            // NumberFormatException. That exception is caught below and reported to the caller.
            long bankId = Long.parseLong(jsonObject.optString("bankId", "0"));
            String cardHolder = jsonObject.optString("cardHolder", "");
            int billDay = Integer.parseInt(jsonObject.optString("billDay", "0"));
            int repayDay = Integer.parseInt(jsonObject.optString("repayDay", "0"));
            // limit and leftDebt default to "-1" and are passed on as strings without being
            // parsed.
            String limit = jsonObject.optString("limit", "-1");
            String leftDebt = jsonObject.optString("leftDebt", "-1");
            String showType = jsonObject.optString("show_type", "");
            long simpleCardId = Long.parseLong(jsonObject.optString("simple_card_id", "0"));

            intent = new Intent(activity, SmlManualCardDetailActivity.class);
            intent.putExtra("is_need_applycard", isApplyNumber);
            intent.putExtra("fullCardNum", fullCardNum);
            intent.putExtra("bankName", bankName);
            intent.putExtra("id", id);
            intent.putExtra("bankId", bankId);
            intent.putExtra("cardHolder", cardHolder);
            intent.putExtra("billDay", billDay);
            intent.putExtra("repayDay", repayDay);
            intent.putExtra("limit", limit);
            intent.putExtra("leftDebt", leftDebt);
            intent.putExtra("show_type", showType);
            intent.putExtra("simple_card_id", simpleCardId);

            // A new listener is added on each successful call, and it captures callBack to fire
            // one of three status strings.
            SmlObserver.getInstance().addListener(new SmlListener() {
                @Override
                public void onCancel() {
                    callBack.onDone("SML_IMPORT_CANCEL");
                }

                @Override
                public void onSuccess() {
                    callBack.onDone("SML_IMPORT_SUCCESS");
                }

                @Override
                public void onDelete() {
                    callBack.onDone("SML_DELETE_SUCCESS");
                }
            });
        } catch (ParseException | NumberFormatException e) {
            // All parsing runs before the intent is made and before the listener is added. On
            // failure, no listener exists, so the caller only receives onError.
            e.printStackTrace();

            // Error code 1001 carries the exception's class name and message. For example, a
            // bankId of abc gives "openManualImport NumberFormatException For input string:
            // "abc"".
            callBack.onError(new NeutronError(1001, "openManualImport " + e.getClass().getSimpleName() + " " + e.getMessage()));
            // The fallback intent targets the same activity but carries no extras.
            intent = new Intent(activity, SmlManualCardDetailActivity.class);
        }

        return intent;
    }

    @Target("sdk-manual-login_getChooseBankPage_1523872626564_1")
    public SmlChooseJustBankFragment getChooseJustBankFragment(Activity activity, String params, final INeutronCallBack callBack) {
        SmlChooseJustBankFragment fragment = new SmlChooseJustBankFragment();
        Bundle mBundle = new Bundle();
        // The flag is false here, marking that this fragment is not opened from the manual detail
        // screen.
        mBundle.putBoolean("is_from_manual_detail", false);
        fragment.setArguments(mBundle);
        return fragment;
    }
    public void checkLogin(Activity activity, INeutronCallBack callBack) {
        // Opens the login route through the provider for this activity and passes callBack through
        // unchanged.
        NeutronProviders.of(activity).open("nt://sdk-user/login", activity, callBack);
    }
}
