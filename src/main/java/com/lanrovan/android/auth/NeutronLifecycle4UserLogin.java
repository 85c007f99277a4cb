package com.lanrovan.android.auth;

import com.lanrovan.android.neutron.lifecycle.NeutronLifecycle;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.tree.Node;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * A route called for a logged-in user whose authorizations are not known yet fetches them.
 */
class NeutronLifecycle4UserLogin implements NeutronLifecycle {
    @Override
    public void onCall(Node node, IBundle bundle) {
        if (SDKManager.getInstance().getHostInfo() != null && SDKManager.getInstance().getHostInfo().isLogin()
                && AuthConfigManager.getInstance().getAuthState() == null) {
            AuthManager.getInstance().fetchAuthorizations();
        }
    }
}
