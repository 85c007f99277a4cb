/*
 * Asks the warehouse module through Neutron to register a callback string for the tab at a given
 * index.
 */
package com.lanrovan.android.socialsecurity.support.callback;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class TabCallBack {

    public static void registerSelectedCallback(int tabIndex, final String callback) {
        IBundle iBundle = BundleFactory.getInstance().createBundle("nt://sdk-warehouse/register-selected-callback");
        JSONObject object = new JSONObject();
        try {
            object.put("index", tabIndex);
            object.put("callback", callback);
            // For index 2 and callback "cb", the params are {"index":2,"callback":"cb"}.
            iBundle.setParams(object.toString());
            NeutronManage.getInstance().invoke(iBundle);
        }catch (JSONException e) {
            // If building the JSON fails, the request is not sent.
            e.printStackTrace();
        }
    }
}
