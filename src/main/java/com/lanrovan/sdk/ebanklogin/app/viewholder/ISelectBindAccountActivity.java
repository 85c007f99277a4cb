package com.lanrovan.sdk.ebanklogin.app.viewholder;

import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;

import rx.Observable;
import rx.Subscription;

/**
 * A screen of accounts to bind, as its rows (AccountItemData) use it. A row tapped while logged
 * out waits in pendingAccountItem and runs when the screen comes back.
 */
public abstract class ISelectBindAccountActivity extends BaseActionBarActivity {

    public AccountItemData pendingAccountItem;
    public Subscription phoneBindSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingAccountItem != null) {
            pendingAccountItem.performAction();
        }
    }

    public abstract void goLogin();

    public abstract void showToast(int res);

    public abstract void openGjjPage();

    public abstract void selectBroker(BAABroker broker);

    public abstract boolean openBank(BACNbkBank bank);

    public abstract Observable<BACUserPhoneBindStateResult> queryPhoneBindState();

    public abstract void showLoading();

    public abstract void hideLoading();
}
