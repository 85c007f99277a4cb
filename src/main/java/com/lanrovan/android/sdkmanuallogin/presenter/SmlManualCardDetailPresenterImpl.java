/*
 * Drives a screen for adding or editing a manually entered card. loadFromIntent builds cardData
 * from intent extras and shows it; isNewCard, hasChanges and buildModifyData read cardData, so it
 * must run first. saveCard validates the form, then sends an add or an update through the model,
 * disabling submit until a callback arrives. queryBankByCardNo runs a delayed bank lookup for the
 * typed card number and records lastBankId, which validateInput uses to reject a bank selection
 * that does not match. hasChanges compares the form against the loaded cardData.
 */
package com.lanrovan.android.sdkmanuallogin.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.contract.SmlContracts;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonBoolean;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonString;
import com.lanrovan.android.sdkmanuallogin.entity.SmlModifyData;
import com.lanrovan.android.sdkmanuallogin.remote.SmlRemoteClient;
import com.lanrovan.android.sdkmanuallogin.utils.SmlStrUtils;
import com.lanrovan.android.sdkmanuallogin.view.SmlManualCardDetailModelImpl;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlManualCardUIModel;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.TimerTask;

public class SmlManualCardDetailPresenterImpl {

    private SmlContracts.View view;
    private SmlManualCardDetailModelImpl model;
    /**
     * Evaluates to 100000000 (10 to the 8th), computed as a double and cast to int.
     */
    private final int maxLimit = (int) Math.pow(10, 8);
    private SmlModifyData cardData;
    /**
     * Bank id from the latest successful lookup; 0 means no lookup result, which disables the
     * mismatch check in validateInput.
     */
    private long lastBankId;

    public SmlManualCardDetailPresenterImpl(SmlContracts.View view) {
        this(view, new SmlManualCardDetailModelImpl());
    }

    public SmlManualCardDetailPresenterImpl(SmlContracts.View view, SmlManualCardDetailModelImpl model) {
        this.view = view;
        this.model = model;
    }

    /**
     * A null intent returns without setting cardData, leaving the card-dependent methods without
     * data.
     */
    public void loadFromIntent(Intent intent) {
        if (intent == null)
            return;
        cardData = new SmlModifyData();
        cardData.setId(intent.getStringExtra("id"));
        // Empty string extras are normalised to null so later emptiness checks behave the same for
        // missing and blank values.
        cardData.setFullCardNo(TextUtils.isEmpty(intent.getStringExtra("fullCardNum")) ? null : intent.getStringExtra("fullCardNum"));
        cardData.setBankId(intent.getLongExtra("bankId", 0));
        cardData.setCardHolder(TextUtils.isEmpty(intent.getStringExtra("cardHolder")) ? null : intent.getStringExtra("cardHolder"));
        cardData.setBillday(intent.getIntExtra("billDay", 0));
        cardData.setRepayday(intent.getIntExtra("repayDay", 0));
        // The limit is parsed as a float and truncated; for example "1234.9" becomes "1234", and a
        // missing or unparseable value becomes the sentinel "-1". leftDebt is not parsed, only
        // defaulted to "-1" when empty.
        int limit = -1;
        try {
            limit = (int) Float.parseFloat(TextUtils.isEmpty(intent.getStringExtra("limit")) ? "-1" : intent.getStringExtra("limit"));
        } catch (Exception e) {
        }
        cardData.setCardLimitString(limit + "");
        cardData.setPaymentString(TextUtils.isEmpty(intent.getStringExtra("leftDebt")) ? "-1" : intent.getStringExtra("leftDebt"));
        cardData.setBankName(intent.getStringExtra("bankName"));
        cardData.setShowType(intent.getStringExtra("show_type"));
        cardData.setSimpleAccountId(intent.getLongExtra("simple_card_id", 0));
        view.showCardData(cardData);
    }

    /**
     * True when the id is "0" or the simple account id is nonzero; for example id "42" with simple
     * id 7 counts as new and is sent through requestModify.
     */
    public boolean isNewCard() {
        return StrUtils.isEqual(cardData.getId(), "0") || (cardData.getSimpleAccountId() != 0 && !StrUtils.isEqual(cardData.getId(), "0"));
    }

    /**
     * Complete means a bank with id above 0 is selected and both the holder name and the card
     * number (memo) are non-empty.
     */
    public boolean isCardComplete(SmlManualCardUIModel uiModel) {
        return uiModel.getSelectedId() > 0 && !StrUtils.isEmpty(uiModel.getNameInfo().getEditText()) && !StrUtils.isEmpty(uiModel.getMemo());
    }

    public void saveCard(SmlManualCardUIModel uiModel) {
        if (!validateInput(uiModel)) {
            return;
        }
        addOrUpdateCard(uiModel);
    }

    /**
     * Applies the same validation as saving before deleting. The request is keyed by the form's
     * selected date, and on success the view shows a toast and is told the card was deleted.
     */
    public void deleteCard(final Context context, final SmlManualCardUIModel uiModel) {
        WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.showToast(error.getErrMsg());
            }
        };
        Response.Listener listener = new Response.Listener<SmlJsonBoolean>() {
            @Override
            public void onResponse(SmlJsonBoolean response) {
                handleResponse(response);
            }
            public void handleResponse(SmlJsonBoolean response) {
                view.showToast("删除卡片成功");
                view.onCardDeleted();
            }
        };
        if (!validateInput(uiModel)) {
            return;
        }
        SmlRemoteClient.deleteManualBill(uiModel.getSelectedDate(), listener, errorListener);
    }

    /**
     * Submit is disabled before the request, and every success and error callback turns it back
     * on. New cards go through requestModify and existing ones through requestSubmit.
     */
    public void addOrUpdateCard(final SmlManualCardUIModel uiModel) {
        view.setSubmitEnabled(false);
        if (isNewCard()) {
            model.requestModify(buildModifyData(uiModel),
                    new Response.Listener<SmlJsonBoolean>() {
                @Override
                public void onResponse(SmlJsonBoolean response) {
                    handleResponse(response);
                }

                public void handleResponse(SmlJsonBoolean response) {
                    // A false result re-enables submit and leaves the screen open to try again.
                    view.setSubmitEnabled(true);
                    if (response.getBoolean()) {
                        view.showToast("添加成功");
                        view.onCardSaved();
                    } else {
                        view.showToast("添加失败");
                    }
                }
            }, new WacErrorListener() {
                // Network errors show the server message and re-enable submit, just as a false
                // result does.
                @Override
                public void onErrorResponse(WacError error) {
                    view.showToast(error.getErrMsg());
                    view.setSubmitEnabled(true);
                }
            });
        } else {
            model.requestSubmit(buildModifyData(uiModel), new Response.Listener<SmlJsonBoolean>() {
                @Override
                public void onResponse(SmlJsonBoolean response) {
                    handleResponse(response);
                }

                public void handleResponse(SmlJsonBoolean response) {
                    view.setSubmitEnabled(true);
                    if (response.getBoolean()) {
                        view.showToast("修改成功");
                        view.onCardSaved();
                    } else {
                        view.showToast("修改失败");
                    }
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    view.showToast(error.getErrMsg());
                    view.setSubmitEnabled(true);
                }
            });
        }
    }


    /**
     * Starts from a clone of cardData so fields not on the form, such as id, simple account id and
     * show type, carry through; a null clone falls back to an empty object.
     */
    private SmlModifyData buildModifyData(SmlManualCardUIModel uiModel) {
        SmlModifyData data = (SmlModifyData) cardData.clone();
        if (data == null) {
            data = new SmlModifyData();
        }

        // Form mapping: status becomes billday, card type becomes repayday, expiry text becomes
        // card limit, cvv text becomes payment, and memo becomes the full card number.
        data.setBankId(uiModel.getSelectedId());
        data.setBankName(uiModel.getBankInfo().getEditText());
        data.setBillday(uiModel.getStatus());
        data.setCardHolder(TextUtils.isEmpty(uiModel.getNameInfo().getEditText()) ? null : uiModel.getNameInfo().getEditText());

        // Empty text becomes "-1", the same sentinel that loadFromIntent uses for an unknown
        // value.
        try {
            if (TextUtils.isEmpty(uiModel.getExpiryInfo().getEditText())) {
                data.setCardLimitString("-1");
            } else {
                data.setCardLimitString(uiModel.getExpiryInfo().getEditText());
            }
        } catch (NumberFormatException e) {
            data.setCardLimitString("-1");
        }

        data.setFullCardNo(TextUtils.isEmpty(uiModel.getMemo()) ? null : uiModel.getMemo());
        data.setRepayday(uiModel.getCardType());
        try {
            if (TextUtils.isEmpty(uiModel.getCvvInfo().getEditText())) {
                data.setPaymentString("-1");
            } else {
                data.setPaymentString(uiModel.getCvvInfo().getEditText());
            }
        } catch (NumberFormatException e) {
            data.setPaymentString("-1");
        }
        return data;
    }

    /**
     * Checks run in order and only the first failure is shown: card number length, bank mismatch
     * with the looked-up bank, holder name present, then billday not equal to repayday.
     */
    private boolean validateInput(SmlManualCardUIModel uiModel) {
        // The card number must be present and 13 to 19 characters long
        if (!(uiModel.getMemo().length() != 0 && (uiModel.getMemo().length() >= 13 && uiModel.getMemo().length() <= 19))) {
            view.showError(R.string.sml_error_bank);
            return false;
        } else {
            // The mismatch applies only after a lookup has set lastBankId; for example, a lookup
            // that returned 5 while the user picked 3 shows the mismatch prompt.
            if (lastBankId != 0 && uiModel.getSelectedId() != lastBankId) {
                view.showBankMismatch(uiModel.getBankInfo().getEditText());
                return false;
            } else {
                if (TextUtils.isEmpty(uiModel.getNameInfo().getEditText())) {
                    view.showError(R.string.sml_error_card_holder);
                    return false;
                }
            }
            if (lastBankId != 0 && uiModel.getSelectedId() != lastBankId) {
                view.showBankMismatch(uiModel.getBankInfo().getEditText());
                return false;
            } else {
                // Fails only when both days are nonzero and equal; for example 10 and 10 is
                // rejected, while 0 and 0 or 10 and 15 pass.
                if (!(uiModel.getCardType() == 0 || uiModel.getStatus() == 0) && uiModel.getCardType() == uiModel.getStatus()) {
                    view.showError(R.string.sml_error_billday_equal_repayday);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each call goes through model.cancelTimer; a valid card number then schedules a lookup on
     * model.getTimer(), which is also handed to the view. Input that is not a card number only
     * cancels.
     */
    public void queryBankByCardNo(final String cardNo) {
        if (SmlStrUtils.isCardNumber(cardNo)) {
            model.cancelTimer();
            view.setLookupTimer(model.getTimer());
            // Look up the bank for the card number after a short delay
            model.getTimer().schedule(new TimerTask() {
                @Override
                public void run() {
                    model.requestLookup(cardNo, new Response.Listener<SmlJsonString>() {
                        @Override
                        public void onResponse(SmlJsonString response) {
                            handleResponse(response);
                        }

                        public void handleResponse(SmlJsonString response) {
                            String json = response.getString();
                            // An empty response leaves lastBankId unchanged.
                            if (!SmlStrUtils.isEmpty(json)) {
                                JSONObject jsonObject = JSON.parseObject(json);
                                // Only new cards have the matched bank pushed to the view, but
                                // lastBankId is updated for every card so validation can still
                                // catch a mismatch.
                                if (isNewCard()) {
                                    view.showMatchedBank(jsonObject.getString("bankName"), jsonObject.getLong("bankId"));
                                }
                                lastBankId = jsonObject.getLong("bankId");
                            }
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {
                            // A failed lookup resets lastBankId to 0, which turns the mismatch
                            // check off.
                            lastBankId = 0;
                        }
                    });
                }
            }, 500);
        } else {
            model.cancelTimer();
        }
    }

    /**
     * Fields are compared in order and the method returns true at the first difference. Saved
     * values at their unset markers (bank id 0, days 0, "-1" strings) count as changed only when
     * the form has a value.
     */
    public boolean hasChanges(SmlManualCardUIModel uiModel) {
        if (cardData.getBankId() != 0 && uiModel.getSelectedId() != cardData.getBankId()) {
            return true;
        } else if (!TextUtils.isEmpty(cardData.getFullCardNo()) && !uiModel.getMemo().equals(TextUtils.isEmpty(cardData.getFullCardNo()) ? "" : cardData.getFullCardNo())) {
            return true;
        } else if (TextUtils.isEmpty(cardData.getFullCardNo()) && !TextUtils.isEmpty(uiModel.getMemo())) {
            return true;
        } else if (!TextUtils.isEmpty(cardData.getCardHolder()) && !uiModel.getNameInfo().getEditText().equals(TextUtils.isEmpty(cardData.getCardHolder()) ? "" : cardData.getCardHolder())) {
            return true;
        } else if (TextUtils.isEmpty(cardData.getCardHolder()) && !TextUtils.isEmpty(uiModel.getNameInfo().getEditText())) {
            return true;
        } else if (cardData.getBillday() != 0 && uiModel.getStatus() != cardData.getBillday()) {
            return true;
        } else if (cardData.getRepayday() != 0 && uiModel.getCardType() != cardData.getRepayday()) {
            return true;
        } else if (!TextUtils.equals(cardData.getCardLimitString(), "-1") && !TextUtils.isEmpty(uiModel.getExpiryInfo().getEditText())
                && !TextUtils.equals(uiModel.getExpiryInfo().getEditText(), cardData.getCardLimitString())) {
            // Limit is compared as text, so saved "5000" against typed "5000.0" counts as a
            // change.
            return true;
        } else if (TextUtils.equals(cardData.getCardLimitString(), "-1") && !TextUtils.isEmpty(uiModel.getExpiryInfo().getEditText())
                && StrongUtils.parseFloat(uiModel.getExpiryInfo().getEditText(), -1f) > -1) {
            // With saved "-1", typed "5000" parses to 5000, which is above -1, so it counts as
            // changed; typed "abc" falls back to -1 and does not.
            return true;
        } else if (!TextUtils.equals(cardData.getPaymentString(), "-1") && !TextUtils.isEmpty(uiModel.getCvvInfo().getEditText())
                && !TextUtils.equals(uiModel.getCvvInfo().getEditText(), cardData.getPaymentString())) {
            return true;
        } else if (TextUtils.equals(cardData.getPaymentString(), "-1") && !TextUtils.isEmpty(uiModel.getCvvInfo().getEditText())
                && StrongUtils.parseFloat(uiModel.getCvvInfo().getEditText(), -1f) > -1) {
            return true;
        }
        return false;
    }


}
