/*
 * Starts a location request as soon as it is created and stays open only until a localCity event
 * arrives on the default EventBus. The location service is set up with this activity only when
 * LocationManager does not have one yet.
 */
package com.lanrovan.gjj.organization.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.lanrovan.dijin.base.activity.BaseActivity;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.location.LocationManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 公积金中转页面。在当前页面进行定位，收到定位城市事件后关闭
 *
 */

public class FundTransActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before locating so a localCity result posted at any point afterwards reaches
        // event().
        EventBus.getDefault().register(this);
        LocationManager locationManager = LocationManager.getInstance();
        if (locationManager.getLocationService() == null) {
            LocationManager.getInstance().init(this);
        }
        if (this instanceof FragmentActivity) {
            LocationManager.getInstance().locateWithActivity(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent baseEvent){
        if (baseEvent == null){
            return;
        }
        if ("localCity".equals(baseEvent.getName())){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further event reaches an activity being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
