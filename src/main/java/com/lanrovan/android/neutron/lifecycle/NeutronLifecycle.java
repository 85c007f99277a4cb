package com.lanrovan.android.neutron.lifecycle;

import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.tree.Node;

/**
 * Told of each route call before it runs.
 */
public interface NeutronLifecycle {

    void onCall(Node node, IBundle bundle);
}
