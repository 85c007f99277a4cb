package com.lanrovan.android.sdkdebtassetmanager.app.callback;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkdebtassetmanager.event.DAMRefreshCreditCardEvent;

import de.greenrobot.event.EventBus;

/**
 * When a mailbox login is done, the debt home loads the cards again.
 */
public class DAMEmailRefreshCallBack implements INeutronCallBack {

    @Override
    public void onDone(Object result) {
        EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
    }

    @Override
    public void onError(Error error) {
    }
}
