/*
 * Holds one selectable account entry and turns a click on it into an activity call chosen by its
 * type code. performAction first checks host login: while logged out, the first attempt stores
 * this entry in the activity's pendingAccountItem and starts login, and a later attempt with
 * canLogin already cleared drops the pending entry and shows a toast instead. Once logged in it
 * clears the pending entry and routes type 0, 4, 2, 3 and 5 to email binding, the provident-fund
 * page, broker selection, opening a bank, or a phone-bind check that selects the broker only when
 * the phone is bound.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import com.sdkebanklogin.R;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.config.BAAActionRecord;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;

public class AccountItemData {
    private ISelectBindAccountActivity activity;
    private BACUserPhoneBindStateResult bindResult;
    private int type; //0: 添加邮箱, 2: 券商账户， 3: 网银账户；4：公积金账户;5:券商验证手机号账户

    private BACNbkBank bank;
    private BAABroker broker;
    /**
     * Cleared after the first logged-out attempt so a repeated call without login shows a toast
     * rather than launching login again; AddAccountViewHolder sets it back to true on each click.
     */
    public boolean canLogin = true;

    AccountItemData(ISelectBindAccountActivity activity, BACUserPhoneBindStateResult bindResult) {
        this.activity = activity;
        this.bindResult = bindResult;
    }

    AccountItemData(ISelectBindAccountActivity activity, BACUserPhoneBindStateResult bindResult, int type) {
        this(activity, bindResult);
        this.type = type;
    }

    AccountItemData(ISelectBindAccountActivity activity, BACUserPhoneBindStateResult bindResult, BACNbkBank bank, int type) {
        this(activity, bindResult, type);
        this.bank = bank;
    }

    public AccountItemData(ISelectBindAccountActivity activity, BACUserPhoneBindStateResult bindResult, BAABroker broker, int type) {
        this(activity, bindResult, type);
        this.broker = broker;
    }


    public void performAction() {
        if (!BAASDK.getHostInfoExtractor().isLoggedIn()) {
            if (canLogin) {
                // 登录后再执行本条目
                activity.pendingAccountItem = AccountItemData.this;
                // Set before goLogin so this entry cannot trigger a second login prompt.
                canLogin = false;
                activity.goLogin();
            } else {
                activity.pendingAccountItem = null;
                activity.showToast(R.string.baa_please_login);
            }
        } else {
            activity.pendingAccountItem = null;
            // A type outside 0, 2, 3, 4 and 5 matches no branch, so the call only clears the
            // pending entry.
            if (type == 0) {
                BAALink.bindEmail(activity);
            } else if (type == 4) { // 公积金
                activity.openGjjPage();
            } else if (type == 2) {
                activity.selectBroker(broker);
            } else if (type == 3) {
                // A type 3 entry without a bank does nothing; action 2012 is recorded with the
                // bank id only when openBank reports success.
                if (bank != null) {
                    boolean success = activity.openBank(bank);
                    if (success)
                        BAAActionRecord.recordWithNumber(2012, bank.bankId);
                }
            } else if (type == 5) {
                // The subscription is kept on the activity and bound to its DESTROY event, so it
                // ends with the activity; loading is shown on start and hidden on error or on a
                // result.
                activity.phoneBindSubscription = activity.queryPhoneBindState().compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BACSimpleSubscriber() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        AccountItemData.this.activity.showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AccountItemData.this.activity.hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BACUserPhoneBindStateResult) o);
                    }

                    public void handleResult(BACUserPhoneBindStateResult result) {
                        AccountItemData.this.activity.hideLoading();
                        // The fresh result replaces the bindResult given at construction; a null
                        // isBind counts as not bound, so the user is asked to verify the phone.
                        bindResult = result;
                        if (bindResult.isBind != null && bindResult.isBind) {
                            AccountItemData.this.activity.selectBroker(AccountItemData.this.broker);
                        } else {
                            AccountItemData.this.activity.showToast(R.string.baa_please_verify_phone);
                        }
                    }
                });
            }
        }
    }

}
