package com.lanrovan.android.sdkmanuallogin.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;
import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlActivityManualCardsDetailBinding;
import com.lanrovan.android.sdkmanuallogin.contract.SmlContracts;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;
import com.lanrovan.android.sdkmanuallogin.entity.SmlModifyData;
import com.lanrovan.android.sdkmanuallogin.listener.SmlObserver;
import com.lanrovan.android.sdkmanuallogin.page.adapter.SmlBankListAdapter;
import com.lanrovan.android.sdkmanuallogin.presenter.SmlChooseJustBankPresenter;
import com.lanrovan.android.sdkmanuallogin.presenter.SmlManualCardDetailPresenterImpl;
import com.lanrovan.android.sdkmanuallogin.ui.SmlManualCardDialog;
import com.lanrovan.android.sdkmanuallogin.view.SmlChooseJustBankView;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlManualCardUIModel;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Adds, changes or deletes a manual credit card (the extras of the openManualImport routes). Its
 * outcome goes to the SmlObserver's listeners: saved, deleted, or cancelled by going back.
 */
public class SmlManualCardDetailActivity extends Activity implements SmlContracts.View, SmlChooseJustBankView {

    private SmlActivityManualCardsDetailBinding binding;
    private SmlManualCardUIModel uiModel;
    private SmlManualCardDetailPresenterImpl presenter;
    private Timer lookupTimer;
    private AlertDialog bankDialog;
    private SmlBankListAdapter bankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.sml_activity_manual_cards_detail, null, false);
        setContentView(binding.getRoot());
        uiModel = new SmlManualCardUIModel(info(R.string.sml_bank, R.string.sml_hint_choose), info(R.string.sml_card_number, R.string.sml_hint_card_number),
                info(R.string.sml_card_holder, R.string.sml_hint_card_holder), info(R.string.sml_bill_day, R.string.sml_hint_choose),
                info(R.string.sml_repay_day, R.string.sml_hint_choose), info(R.string.sml_limit, R.string.sml_hint_optional),
                info(R.string.sml_current_bill, R.string.sml_hint_optional));
        binding.setUiModel(uiModel);
        presenter = new SmlManualCardDetailPresenterImpl(this);
        presenter.loadFromIntent(getIntent());
        binding.deleteButton.setVisibility(presenter.isNewCard() ? View.GONE : View.VISIBLE);

        watch(binding.cardEditNumber.editText, uiModel.getNumberInfo(), true);
        watch(binding.cardEditName.editText, uiModel.getNameInfo(), false);
        watch(binding.cardEditExpiry.editText, uiModel.getExpiryInfo(), false);
        watch(binding.cardEditCvv.editText, uiModel.getCvvInfo(), false);
        binding.cardTextBank.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBank();
            }
        });
        binding.cardTextFirst.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDay(true);
            }
        });
        binding.cardTextOther.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDay(false);
            }
        });
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveCard(uiModel);
            }
        });
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteCard(SmlManualCardDetailActivity.this, uiModel);
            }
        });
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.executePendingBindings();
    }

    private InitManualShowInfo info(int label, int hint) {
        return new InitManualShowInfo(getString(label), getString(hint));
    }

    private void watch(EditText editText, final InitManualShowInfo info, final boolean lookUpBank) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.equals(s, info.getEditText())) {
                    info.setEditText(s.toString());
                }
                if (lookUpBank) {
                    presenter.queryBankByCardNo(s.toString());
                }
            }
        });
    }

    private void chooseBank() {
        bankAdapter = new SmlBankListAdapter(this, true);
        ListView list = new ListView(this);
        list.setAdapter(bankAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SmlChooseBanks bank = bankAdapter.getBankList().get(position);
                setBank(bank.getBankName(), bank.getBankId());
                bankDialog.dismiss();
            }
        });
        bankDialog = new AlertDialog.Builder(this).setTitle(R.string.sml_bank).setView(list).show();
        SmlChooseJustBankPresenter bankPresenter = new SmlChooseJustBankPresenter(this);
        bankPresenter.attachView(this);
        bankPresenter.loadBanks();
    }

    private void chooseDay(final boolean billDay) {
        SmlManualCardDialog dialog = new SmlManualCardDialog(this, getString(billDay ? R.string.sml_bill_day : R.string.sml_repay_day));
        dialog.setItemClickListener(new SmlManualCardDialog.DialogItemClick() {
            @Override
            public void onItemSelected(int day) {
                if (billDay) {
                    uiModel.setStatus(day);
                    uiModel.getFirstInfo().setEditText(String.valueOf(day));
                } else {
                    uiModel.setCardType(day);
                    uiModel.getOtherInfo().setEditText(String.valueOf(day));
                }
            }
        });
        dialog.show();
    }

    private void setBank(String bankName, long bankId) {
        uiModel.setSelectedId(bankId);
        uiModel.getBankInfo().setEditText(bankName);
        binding.invalidateAll();
    }

    @Override
    public void showCardData(SmlModifyData cardData) {
        uiModel.setSelectedId(cardData.getBankId());
        uiModel.getBankInfo().setEditText(cardData.getBankName());
        uiModel.getNumberInfo().setEditText(cardData.getFullCardNo());
        uiModel.getNameInfo().setEditText(cardData.getCardHolder());
        if (cardData.getBillday() > 0) {
            uiModel.setStatus(cardData.getBillday());
            uiModel.getFirstInfo().setEditText(String.valueOf(cardData.getBillday()));
        }
        if (cardData.getRepayday() > 0) {
            uiModel.setCardType(cardData.getRepayday());
            uiModel.getOtherInfo().setEditText(String.valueOf(cardData.getRepayday()));
        }
        if (!"-1".equals(cardData.getCardLimitString())) {
            uiModel.getExpiryInfo().setEditText(cardData.getCardLimitString());
        }
        if (!"-1".equals(cardData.getPaymentString())) {
            uiModel.getCvvInfo().setEditText(cardData.getPaymentString());
        }
        try {
            uiModel.setSelectedDate(Long.valueOf(cardData.getId()));
        } catch (NumberFormatException e) {
            uiModel.setSelectedDate(null);
        }
        binding.invalidateAll();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showBankMismatch(String bankName) {
        showToast(getString(R.string.sml_error_bank_mismatch, bankName));
    }

    @Override
    public void showMatchedBank(final String bankName, final long bankId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setBank(bankName, bankId);
            }
        });
    }

    @Override
    public void setLookupTimer(Timer timer) {
        lookupTimer = timer;
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        binding.saveButton.setEnabled(enabled);
    }

    @Override
    public void onCardSaved() {
        SmlObserver.getInstance().notifySuccess();
        finish();
    }

    @Override
    public void onCardDeleted() {
        SmlObserver.getInstance().notifyDelete();
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showBankList(ArrayList<SmlChooseBanks> banks) {
        if (bankAdapter != null) {
            bankAdapter.setBankList(banks);
        }
    }

    @Override
    public void onBackPressed() {
        SmlObserver.getInstance().notifyCancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (lookupTimer != null) {
            lookupTimer.cancel();
        }
        super.onDestroy();
    }
}
