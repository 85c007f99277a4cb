package com.lanrovan.android.neutron.lifecycle;

import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.tree.Node;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NeutronLifecycleManager {

    private static final List<NeutronLifecycle> LIFECYCLES = new CopyOnWriteArrayList<>();

    public static void register(NeutronLifecycle lifecycle) {
        LIFECYCLES.add(lifecycle);
    }

    public static void onCall(Node node, IBundle bundle) {
        for (NeutronLifecycle lifecycle : LIFECYCLES) {
            lifecycle.onCall(node, bundle);
        }
    }
}
