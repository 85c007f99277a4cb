/*
 * Exposes three named actions through PigeonManager: reading the stored selected organization id,
 * opening the organization list screen, and opening FundTransActivity. registerPigeons must run
 * before any of these names is invoked, since it is what binds each name to its handler. The id
 * handler reads the same selectedOrgId preference that FundOrganizationTransmit writes. Every
 * handler returns at once when no activity is passed.
 */
package com.lanrovan.gjj.organization.pigeon;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.gjj.organization.OrganizationSDKManager;
import com.lanrovan.gjj.organization.activity.FundOrganizationActivity;
import com.lanrovan.gjj.organization.activity.FundTransActivity;
import com.lanrovan.lib.common.assist.Log;

/**
 * 网点相关Pigeon
 */
public class OrganizationPigeon {
    public static void registerPigeons() {
        //获取网点id
        PigeonManager.getInstance().register("ProvidentFundGetSelectOrgIdPigeon", (Class) null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                if (activity == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                // Falls back to an empty string when no id has been stored, so before any
                // selection the result is {"orgId":""}.
                response.put("orgId", (String) SPUtil.getValue(OrganizationSDKManager.getInstance().getApplication(), "selectedOrgId", ""));
                pigeonPromise.resolve(response);
                Log.print("####ProvidentFundGetSelectOrgIdPigeon", response.toString());
            }
        });


        //打开网点列表
        PigeonManager.getInstance().register("ProvidentFundShowOrgListPigeon", (Class) null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                if (activity == null) {
                    return;
                }
                activity.startActivity(new Intent(activity, FundOrganizationActivity.class));
                // Resolves with null as soon as the screen is launched, not after the user picks
                // an organization.
                pigeonPromise.resolve(null);
            }
        });


        //打开FundTransActivity页面
        PigeonManager.getInstance().register("ProvidentFundStartLocationServicePigeon", (Class) null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                if (activity == null) {
                    return;
                }

                activity.startActivity(new Intent(activity, FundTransActivity.class));
            }
        });
    }
}
