package com.lanrovan.android.neutron.internal;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts a page whose answer goes to a callback: the page's intent carries the id the callback is
 * kept under, and the page (or a page it opens with the same id) answers through NeutronResult.
 */
public class NeutronActivityFactory {

    public static final String SOURCE_ID = "NEUTRON_SOURCE_ID";

    private static final NeutronActivityFactory INSTANCE = new NeutronActivityFactory();

    private final Map<String, INeutronCallBack> callbacks = new ConcurrentHashMap<>();

    public static NeutronActivityFactory getInstance() {
        return INSTANCE;
    }

    public void startActivity(Activity activity, INeutronCallBack callBack, Intent intent) {
        if (callBack != null) {
            String id = UUID.randomUUID().toString();
            callbacks.put(id, callBack);
            intent.putExtra(SOURCE_ID, id);
        }
        activity.startActivity(intent);
    }

    /** The callback waiting for the activity's answer, taken out: a page answers once. */
    INeutronCallBack take(Activity activity) {
        String id = activity == null || activity.getIntent() == null ? null : activity.getIntent().getStringExtra(SOURCE_ID);
        return id == null ? null : callbacks.remove(id);
    }
}
