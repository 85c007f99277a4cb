/*
 * Holds the card being added as a ModifyData and validates it before saving. loadFromIntent fills
 * it from the extras that ManualCardSimpleActivity.openDetail sets and must run first, as every
 * other method reads modifyData. The view feeds in bill day, repay day and bank through setters.
 * saveCard then checks these with the typed limit and payment and, if all pass, hands the data to
 * the model, reporting success, failure or a network error back to the view.
 */
package com.lanrovan.android.billimport.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.contract.ManualCardDetailContract;
import com.lanrovan.android.billimport.entity.JsonBoolean;
import com.lanrovan.android.billimport.entity.ModifyData;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ManualCardDetailPresenterImpl implements ManualCardDetailContract.Presenter {

    /**
     * Upper bound for both limit and payment: 10^7, that is 10,000,000.
     */
    private final int maxAmount = (int) Math.pow(10, 7);

    private ModifyData modifyData;

    private ManualCardDetailContract.View view;
    private ManualCardDetailContract.Model model;

    public ManualCardDetailPresenterImpl(ManualCardDetailContract.View view) {
        this(view, new ManualCardDetailModelImpl());
    }

    public ManualCardDetailPresenterImpl(ManualCardDetailContract.View view, ManualCardDetailContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadFromIntent(Intent intent) {
        // A null intent leaves modifyData unset, so later calls would throw NullPointerException.
        // A missing bankId defaults to 0, which validateInput and isBankMissing treat as no bank.
        if (intent == null) {
            return;
        }

        modifyData = new ModifyData();

        if (intent != null) {
            String fullCardNo = intent.getStringExtra("fullCardNo");

            modifyData.setBankId(intent.getLongExtra("bankId", 0));
            modifyData.setBankName(intent.getStringExtra("bankName"));
            modifyData.setCardHolder(intent.getStringExtra("cardHolder"));
            modifyData.setFullCardNo(fullCardNo);
            modifyData.setId(model.getCurrentUserId());
        }
    }

    @Override
    public String getBankNameOrHint(Context context) {
        // Falls back to the choose-bank hint string when no bank name came in, as when the lookup
        // on the previous screen found none.
        return StrUtils.isNullOrEmpty(modifyData.getBankName()) ? model.getString(context, R.string.manual_chooese_send_bank) : modifyData.getBankName();
    }

    @Override
    public void setBillDay(int billDay) {
        modifyData.setBillday(billDay);
    }

    @Override
    public void setRepayDay(int repayDay) {
        modifyData.setRepayday(repayDay);
    }

    @Override
    public void setBank(String bankName, long bankId) {
        // An empty name or a non-positive id clears both fields together, so a half-set bank is
        // not kept, and shows the hint in place of a name.
        if (StrUtils.isEmpty(bankName) || bankId <= 0) {
            modifyData.setBankId(0);
            modifyData.setBankName("");
            view.setBankNameRes(R.string.manual_chooese_send_bank);
        } else {
            modifyData.setBankId(bankId);
            modifyData.setBankName(bankName);
            view.setBankName(bankName);
        }
    }

    @Override
    public boolean isBankMissing() {
        return StrUtils.isNullOrEmpty(modifyData.getBankName()) || modifyData.getBankId() <= 0;
    }

    @Override
    public void saveCard(Context context, String cardLimitStr, String paymentStr) {
        // Nothing is sent unless validateInput passes; it also copies the parsed limit and payment
        // into modifyData.
        if (validateInput(cardLimitStr, paymentStr)) {
            model.saveCardDetail(context, modifyData,
                new Response.Listener<JsonBoolean>() {
                    @Override
                    public void onResponse(JsonBoolean response) {
                        boolean result = response.getBoolean();
                        // Only a true body counts as added. A false one leaves the screen open to
                        // try again.
                        if (result) {
                            view.showMessage("添加成功");
                            view.onImportSuccess();
                        } else {
                            view.showMessage("添加失败");
                        }
                    }
                },
                new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        view.showMessage(wacError.getErrMsg());
                    }
                });
        }
    }

    private boolean validateInput(String cardLimitStr, String paymentStr) {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time; the day checks rely on 0 meaning not chosen.
        if (modifyData.getBankId() <= 0) {
            view.showMessageRes(R.string.error_bank);
            return false;
        }
        if (modifyData.getBillday()<=0) {
            view.showMessageRes(R.string.error_empty_billday);
            return false;
        }
        if (modifyData.getRepayday()<=0) {
            view.showMessageRes(R.string.error_empty_repayday);
            return false;
        }
        if (modifyData.getRepayday() == modifyData.getBillday()) {
            view.showMessageRes(R.string.error_billday_equal_repayday);
            return false;
        }
        if (StrUtils.isEmpty(cardLimitStr)) {
            view.showMessageRes(R.string.error_credit_ration);
            return false;
        }
        try {
            // Float.parseFloat accepts forms like "1e3", which passes as 1000. Example: "50" fails
            // the range check, and "abc" throws, storing -1 as the limit.
            float cardLimit = Float.parseFloat(cardLimitStr);
            if (cardLimit < 100 || cardLimit > maxAmount) {
                view.showMessage("卡片额度为100~1000万之间");
                view.focusCreditRatio();
                return false;
            }
            modifyData.setCardLimit(cardLimit);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            modifyData.setCardLimit(-1);
            view.showMessage("卡片额度为100~1000万之间");
            view.focusCreditRatio();
            return false;
        }

        // Payment is optional: an empty value skips the check and keeps whatever payment
        // modifyData already holds; 0 is allowed, unlike the limit.
        if (!StrUtils.isNullOrEmpty(paymentStr)) {
            try {
                float payment = Float.valueOf(paymentStr);
                if (payment < 0 || payment > maxAmount) {
                    view.showMessageRes(R.string.error_bill_money);
                    view.focusBillMoney();
                    return false;
                }
                modifyData.setPayment(payment);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                modifyData.setPayment(-1);
                view.showMessageRes(R.string.error_bill_money);
                view.focusBillMoney();
                return false;
            }
        }
        return true;
    }
}
