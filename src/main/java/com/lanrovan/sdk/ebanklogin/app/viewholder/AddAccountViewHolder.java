/*
 * Binds one row of the account list to a broker, a bank, the provident-fund entry or the add-email
 * entry. Each bind method builds a fresh AccountItemData with the matching type code, 2, 3, 4 or
 * 0, then sets the row's icon and label. The click listener attached in the constructor runs
 * whichever item is bound at click time. The activity and bind result passed at construction are
 * shared by every item this holder creates.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAAResUtil;

public class AddAccountViewHolder extends RecyclerView.ViewHolder {
    public View bottomLine;

    /**
     * Null until a bind method runs, or after a null broker or bank is bound; clicks are ignored
     * while it is null.
     */
    AccountItemData accountItem;
    ImageView icon;
    TextView nameView;
    private ISelectBindAccountActivity activity;
    private BACUserPhoneBindStateResult bindResult;


    private void bindViews(View itemView) {
        icon = (ImageView) ViewUtils.findView(itemView, R.id.ivBankIcon);
        nameView = (TextView) ViewUtils.findView(itemView, R.id.tvBankName);
        bottomLine = (View) ViewUtils.findView(itemView, R.id.vBottomLine);
    }

    public AddAccountViewHolder(View itemView, ISelectBindAccountActivity activity, BACUserPhoneBindStateResult bindResult) {
        super(itemView);
        bindViews(itemView);
        this.bindResult = bindResult;
        this.activity = activity;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accountItem == null) return;
                // Resetting canLogin on every tap lets a user-initiated click start login again
                // even after an earlier logged-out attempt disabled it.
                accountItem.canLogin = true;
                accountItem.performAction();
            }
        });
    }

    public void bindBroker(BAABroker broker) {
        // A null broker only clears the item; the icon and name already on the view are left
        // unchanged.
        if (broker == null) {
            accountItem = null;
        } else {
            accountItem = new AccountItemData(activity, bindResult, broker, 2);
            icon.setBackgroundResource(BAAResUtil.getBrokerIconResId(String.valueOf(broker.brokerId)));
            // The broker name goes through safeText, while the bank name in bindBank is set as
            // given.
            nameView.setText(StrUtils.safeText(broker.name));
        }
    }

    public void bindBank(BACNbkBank bank) {
        // As with brokers, a null bank clears the item without touching the shown icon or text.
        if (bank == null) {
            accountItem = null;
        } else {
            accountItem = new AccountItemData(activity, bindResult, bank, 3);
            icon.setBackgroundResource(BAAResUtil.getBankIconResId(bank.bankId));
            nameView.setText(bank.bankName);
        }
    }

    public void bindProvidentFund() {
        accountItem = new AccountItemData(activity, bindResult, 4);
        icon.setBackgroundResource(R.drawable.baa_ico_provident_fund);
        nameView.setText(activity.getString(R.string.baa_provident_fund));
    }

    public void bindAddAccount() {
        accountItem = new AccountItemData(activity, bindResult, 0);
        icon.setBackgroundResource(R.drawable.baa_email_entry);
        nameView.setText(R.string.baa_add_mail);
    }
}
