/*
 * Appends a Neutron bundle's parameters to a target URL string. Non-empty content is parsed as
 * JSON, stringified by NativeQS and joined with "?" or "&". Otherwise the map entries are added as
 * query parameters.
 */
package com.android.wacai.webview.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.StringifyException;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.Params;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NeutronUtils {

    // JSON params take precedence; map params are only used when there is no JSON
    public static String mergeParamsToTarget(IBundle neutronBundle, String target) {
        Uri uri = Uri.parse(target);
        final Params params = new Params(neutronBundle.getParams());
        final String queryParams = params.getContent();
        final Map<String, String> multiParams = params.getMap();
        if (!TextUtils.isEmpty(queryParams)) {
            try {
                String queryString = NativeQS.stringify(new JSONObject(queryParams));
                target += (TextUtils.isEmpty(uri.getQuery()) ? "?" : "&") + queryString;
            } catch (JSONException | StringifyException e) {
                // On failure the map is not tried, and the target is returned unchanged.
                e.printStackTrace();
            }
        } else if (!multiParams.isEmpty()) {
            final Uri.Builder builder = uri.buildUpon();
            final Set<String> keySet = multiParams.keySet();
            for (String key : keySet) {
                final String value = multiParams.get(key);
                builder.appendQueryParameter(key, value);
            }
            // The builder result replaces target, keeping its existing query.
            target = builder.build().toString();
        }
        return target;
    }
}
