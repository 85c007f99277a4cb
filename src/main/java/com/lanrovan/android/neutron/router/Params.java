package com.lanrovan.android.neutron.router;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A route's params string: as given (often JSON), and read as a query string into a map.
 */
public class Params {

    private final String content;
    private final Map<String, String> map = new HashMap<>();

    public Params(String content) {
        this.content = content;
        if (!TextUtils.isEmpty(content)) {
            Uri uri = Uri.parse("nt://params?" + content);
            for (String key : uri.getQueryParameterNames()) {
                map.put(key, uri.getQueryParameter(key));
            }
        }
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public String get(String key) {
        return map.get(key);
    }

    public String get(String key, String defaultValue) {
        String value = map.get(key);
        return value == null ? defaultValue : value;
    }
}
