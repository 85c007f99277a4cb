package com.lanrovan.android.neutron;

import com.lanrovan.android.neutron.router.IBundle;

/**
 * One entry of the route table: calls its service method with the bundle's activity, params and
 * callback, and returns what the method returns.
 */
public interface INeutronV2Proxy {

    Object execute(IBundle params);
}
