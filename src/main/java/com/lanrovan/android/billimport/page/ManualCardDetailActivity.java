/*
 * Screen for entering a credit card by hand: bank, bill day, repay day, credit limit and bill
 * amount. The activity only collects input and shows results, while the presenter holds the card
 * data and validates on save. It calls back through the contract methods to show messages, move
 * focus, set the bank name, or finish after a successful import. Day choices come from two
 * dialogs, a missing bank is picked in ChooseJustBankActivity, and both money fields pass through
 * a watcher that keeps their text in the moneyPattern format.
 */
package com.lanrovan.android.billimport.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.contract.ManualCardDetailContract;
import com.lanrovan.android.billimport.event.ImportSuccessEvent;
import com.lanrovan.android.billimport.presenter.ManualCardDetailPresenterImpl;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.sdkmanuallogin.ui.SmlManualCardDialog;
import com.lanrovan.android.billimport.utils.StrUtils;

import de.greenrobot.event.EventBus;

public class ManualCardDetailActivity extends Activity implements View.OnClickListener, ManualCardDetailContract.View {


    /**
     * Accepts "0" or a number without a leading zero, optionally followed by a point and at most
     * two digits; "12.5" and "12." pass, while "012" and "1.234" fail.
     */
    private String moneyPattern = "^([0]|([1-9]\\d*+))(\\.\\d{0,2}+)?+$";
    private CTextView repayDayView, billDayView, bankNameView, titleView;
    private ImageView backButton;
    private TextView saveButton;
    private EditText billMoneyInput, creditRatioInput;
    private SmlManualCardDialog repayDayDialog, billDayDialog;
    private ManualCardDetailContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_card_detail);
        // The presenter must be created and loaded from the intent before bindViews() and
        // bindListeners(), which read the bank name and whether the bank is missing from it.
        presenter = new ManualCardDetailPresenterImpl(this);
        presenter.loadFromIntent(getIntent());
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        billMoneyInput = (EditText) findViewById(R.id.etBillMoney);
        creditRatioInput = (EditText) findViewById(R.id.etCreditRation);
        repayDayView = (CTextView) findViewById(R.id.tvRepayDay);
        billDayView = (CTextView) findViewById(R.id.tvBillDay);
        bankNameView = (CTextView) findViewById(R.id.tvBankName);
        backButton = (ImageView) findViewById(R.id.ivBack);
        saveButton = (TextView) findViewById(R.id.btnSave);
        titleView = (CTextView) findViewById(R.id.tvTitle);
        bankNameView.setText(presenter.getBankNameOrHint(this));
        repayDayDialog = new SmlManualCardDialog(this, getString(R.string.manual_repay_day));
        billDayDialog = new SmlManualCardDialog(this, getString(R.string.manual_bill_day));
        billDayDialog.setCanceledOnTouchOutside(false);
        billDayDialog.setItemClickListener(new SmlManualCardDialog.DialogItemClick() {
            @Override
            public void onItemSelected(int day) {
                presenter.setBillDay(day);
                // Once a day is picked, the text turns dark grey and shows the number in place of
                // the hint.
                billDayView.setTextColor(Color.parseColor("#333333"));
                billDayView.setText(String.valueOf(day));
            }
        });
        repayDayDialog.setCanceledOnTouchOutside(false);
        repayDayDialog.setItemClickListener(new SmlManualCardDialog.DialogItemClick() {
            @Override
            public void onItemSelected(int day) {
                presenter.setRepayDay(day);
                repayDayView.setTextColor(Color.parseColor("#333333"));
                repayDayView.setText(String.valueOf(day));
            }
        });
    }

    private void bindListeners() {
        billDayView.setOnClickListener(this);
        repayDayView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // The bank name opens the bank chooser only when the presenter has no bank; otherwise any
        // click handler is removed.
        if (presenter.isBankMissing()) {
            bankNameView.setOnClickListener(this);
        } else {
            bankNameView.setOnClickListener(null);
        }
        creditRatioInput.addTextChangedListener(new TwoTextWatcher(creditRatioInput));
        billMoneyInput.addTextChangedListener(new TwoTextWatcher(billMoneyInput));
    }


    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the activity is destroyed so their windows are not
        // left open.
        billDayDialog.dismiss();
        repayDayDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.btnSave) {
            // Raw field text is passed to the presenter, which decides whether to save or to
            // report an error and focus a field.
            presenter.saveCard(this, creditRatioInput.getText().toString(), billMoneyInput.getText().toString());
        } else if (view.getId() == R.id.tvBillDay) {
            billDayDialog.show();
        } else if (view.getId() == R.id.tvRepayDay) {
            repayDayDialog.show();
        } else if (view.getId() == R.id.tvBankName) {
            Intent intent = new Intent(this, ChooseJustBankActivity.class);
            // The result is matched in onActivityResult by result code 0x105 only, not by this
            // request code.
            startActivityForResult(intent, 0x101);
        }

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageRes(int msgid) {
        Toast.makeText(this, msgid, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void focusCreditRatio() {
        creditRatioInput.requestFocus();
    }

    @Override
    public void focusBillMoney() {
        billMoneyInput.requestFocus();
    }

    @Override
    public void setBankName(String bankName) {
        bankNameView.setText(bankName);
    }

    @Override
    public void setBankNameRes(@StringRes int bankNameId) {
        bankNameView.setText(bankNameId);
    }

    @Override
    public void onImportSuccess() {
        // The event is posted before finishing so subscribers learn of the import while this
        // screen closes.
        EventBus.getDefault().post(new ImportSuccessEvent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0x105 && data != null) {
            String bankName = data.getStringExtra("BANK_NAME");
            // A result without BANK_ID gives an id of 0.
            long bId = data.getLongExtra("BANK_ID", 0);
            presenter.setBank(bankName, bId);
        }
    }

    /**
     * Keeps an EditText's text matching moneyPattern. Invalid deletions are tidied and invalid
     * insertions are undone; calling setText here runs the watcher again, which stops once the new
     * text matches.
     */
    final private class TwoTextWatcher implements TextWatcher {
        private int changeStart;
        private EditText editText;
        private String previousText;

        public TwoTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The text before the edit is kept so a rejected insertion can be undone.
            previousText = s.toString();
            changeStart = start;
        }

        @Override
        public void onTextChanged(CharSequence afters, int start, int before, int count) {
            String after_string = afters.toString();
            // Empty text is allowed and is never rewritten.
            if (!StrUtils.isEmpty(after_string)) {
                if (!after_string.matches(moneyPattern)) {
                    // Example: deleting "1" from "100.5" gives "00.5", stripping leading zeros
                    // gives ".5", and the second replacement turns it into "0.5".
                    if (before == 1) { // 删除
                        // 正则删除多余0,保留可能的小数
                        after_string = after_string.replaceAll("^([0]+)", "").replaceAll("^([0]?+\\.)", "0.");

                        // 避免出现 0.00 这种显示
                        if ("0".equals(after_string) || "0.0".equals(after_string) || "0.00".equals(after_string)) {
                            after_string = "";
                        }

                        editText.setText(after_string);
                        editText.setSelection(after_string.length());
                    } else {  // 丢弃非法输入,恢复为输入前的文字

                        // Example: typing "3" after "1.25" gives "1.253", which fails the pattern,
                        // so "1.25" is restored.
                        editText.setText(previousText);
                        // The cursor goes back to where the rejected insertion began.
                        editText.setSelection(start);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
