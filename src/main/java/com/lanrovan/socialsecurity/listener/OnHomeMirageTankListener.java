package com.lanrovan.socialsecurity.listener;

import com.lanrovan.android.miragetank.MirageTankSDK;
import com.lanrovan.android.miragetank.MirageTankType;
import com.lanrovan.android.socialsecurity.homepage.app.model.HomeEvent;
import com.lanrovan.socialsecurity.event.TabEvent;
import com.lanrovan.socialsecurity.util.StorageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The home screen's answer to a MirageTank check: a Finished state is kept as the pass flag (the
 * launcher and lifecycle callback then skip the check), and the tabs and home page reload, since
 * the server's answers depend on the state (RemoteClient's X-SS-TYPE header).
 */
public class OnHomeMirageTankListener implements MirageTankSDK.OnMirageTankListener {

    @Override
    public void onTypeChanged(MirageTankType mirageTankType) {
        if (MirageTankType.Finished.getValue() == mirageTankType.getValue()) {
            StorageUtils.putBoolean("MIRAGE_TANK_PASS_FLAG", true);
        }
        EventBus.getDefault().post(new TabEvent("onMirageTank"));
        EventBus.getDefault().post(new HomeEvent("onMirageTank"));
    }
}
