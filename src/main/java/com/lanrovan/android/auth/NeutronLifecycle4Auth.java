package com.lanrovan.android.auth;

import com.lanrovan.android.auth.util.NodeUtil;
import com.lanrovan.android.neutron.lifecycle.NeutronLifecycle;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.tree.Node;

/**
 * Keeps each route call for the screen it opens, whose authorization is checked against it.
 */
class NeutronLifecycle4Auth implements NeutronLifecycle {
    @Override
    public void onCall(Node node, IBundle bundle) {
        NodeUtil.onCall(node);
    }
}
