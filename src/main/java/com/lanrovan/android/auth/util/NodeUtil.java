package com.lanrovan.android.auth.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.tree.Node;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The route call that opened each screen: a route call is kept until the next screen is created.
 */
public class NodeUtil {

    private static final Map<Activity, Node> NODES = new WeakHashMap<>();
    private static Node sPending;

    public static synchronized void onCall(Node node) {
        sPending = node;
    }

    public static synchronized void onActivityCreated(Activity activity) {
        if (sPending != null) {
            NODES.put(activity, sPending);
            sPending = null;
        }
    }

    public static synchronized Node getActivityNode(Activity activity) {
        return NODES.get(activity);
    }

    public static Node getFragmentNode(Fragment fragment) {
        return fragment.getActivity() == null ? null : getActivityNode(fragment.getActivity());
    }
}
