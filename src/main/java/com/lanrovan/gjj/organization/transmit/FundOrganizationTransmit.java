/*
 * Applies a chosen organization across the app: it switches the selected city when the
 * organization has a city code, stores the organization id under selectedOrgId, sends the React
 * Native side an UpdateOrg event carrying orgId, and posts finish_org_activity on the default
 * EventBus. A null organization changes nothing.
 */
package com.lanrovan.gjj.organization.transmit;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.CityDataUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.gjj.organization.OrganizationSDKManager;

import org.greenrobot.eventbus.EventBus;

public class FundOrganizationTransmit {
    public static void transmitOrganization(Context context, FundOrganization org) {
        if (org == null) return;

        if (!TextUtils.isEmpty(org.getCityCode())) {
            CityDataUtil.selectCityByCode(OrganizationSDKManager.getInstance().getApplication(), org.getCityCode());
        }
        // The id is stored before either event is sent, so handlers that read selectedOrgId see
        // the new value.
        SPUtil.putValue(OrganizationSDKManager.getInstance().getApplication(), "selectedOrgId", org.getOrganizationId());

        //更新网点信息
        WritableMap params = Arguments.createMap();
        params.putString("orgId", org.getOrganizationId());

        new RNEvent("UpdateOrg", params).emitEvent();
        EventBus.getDefault().post(new BaseEvent("finish_org_activity", null));
    }
}
