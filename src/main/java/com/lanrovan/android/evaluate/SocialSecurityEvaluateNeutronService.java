/*
 * Router entry that opens EvaluateDialog on the given activity; the qs query string may supply
 * relativePath to override the default submission path.
 */
package com.lanrovan.android.evaluate;

import android.app.Activity;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import org.json.JSONObject;

@Keep
@SuppressWarnings("unused")
public class SocialSecurityEvaluateNeutronService {

    @Target("ss-feedback-sdk_feed-back_1534390152434_1")
    public void jumpToEvaluate(Activity activity, String qs, INeutronCallBack callBack) {
        String relativePath = "/tesla/api/v1/comment";
        try {
            // A parse error or a missing or empty relativePath keeps the default path; the dialog
            // is shown either way.
            JSONObject query = NativeQS.parse(qs);
            String path = query.optString("relativePath");
            if (!TextUtils.isEmpty(path)) {
                relativePath = path;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new EvaluateDialog(activity, relativePath).show();
    }
}
