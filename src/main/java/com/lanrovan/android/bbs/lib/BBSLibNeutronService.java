package com.lanrovan.android.bbs.lib;

import android.app.Activity;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareDialog;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareJsonData;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

/**
 * The forum library's route: its share panel for community links.
 */
@Keep
public class BBSLibNeutronService {

    /**
     * params is the share data as a query string (url, title, description, image, channels,
     * miniProgram). The panel answers through callBack: the share's result, or an error when it
     * does not show.
     */
    @Target("sdk-bbs2_share_1486204824757_1")
    public void bbsCustomShare(Activity activity, String params, INeutronCallBack callBack) {
        BBSShareJsonData shareData;
        try {
            shareData = new Gson().fromJson(NativeQS.parse(params).toString(), BBSShareJsonData.class);
        } catch (Exception e) {
            callBack.onError(new NeutronError(0, "参数错误:" + e.getMessage()));
            return;
        }
        new BBSShareDialog(activity, shareData, callBack).show();
    }
}
