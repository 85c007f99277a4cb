package com.lanrovan.android.trinityinit;

import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.trinitymanage.TrinityManage;

/**
 * Points Trinity at the server the host has set for "sdk-trinity-manage-url".
 */
public class TrinityInit {
    public static final String SERVER_KEY = "sdk-trinity-manage-url";

    public static void init() {
        TrinityManage.getInstance().init(WacEnvironment.getValue(SERVER_KEY));
    }
}
