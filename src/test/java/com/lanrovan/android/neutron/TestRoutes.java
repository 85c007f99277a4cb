package com.lanrovan.android.neutron;

import java.util.HashMap;
import java.util.Map;

/**
 * A route table a test fills, read by the router in place of NeutronManages.
 */
public class TestRoutes {
    static final Map<String, INeutronV2Proxy> ROUTES = new HashMap<>();

    public HashMap proxyMap = new HashMap(ROUTES);

    public static void use(Map<String, INeutronV2Proxy> routes) {
        ROUTES.clear();
        ROUTES.putAll(routes);
        NeutronManage.routeTable = TestRoutes.class.getName();
        NeutronManage.getInstance().routes = null;
    }
}
