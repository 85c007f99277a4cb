/*
 * Registers, with the host's tab bar, the route to start when a given tab is selected, by encoding
 * the index and callback route as a query string on a Neutron route.
 */
package com.lanrovan.socialsecurity.util;

import android.app.Activity;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.StringifyException;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.json.JSONException;
import org.json.JSONObject;

public class TabCallBack {

    public static void registerSelectedCallback(Activity activity, int index, String url) {
        JSONObject jo = new JSONObject();
        String data = "";
        try {
            jo.put("index", index);
            jo.put("callback", url);
            // If building or stringifying fails, data stays empty and the route is started with a
            // bare question mark.
            data = NativeQS.stringify(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (StringifyException e) {
            e.printStackTrace();
        }
        NeutronProviders.from(activity).start("nt://sdk-warehouse/register-selected-callback?" + data, activity, (INeutronCallBack) null);
    }
}
