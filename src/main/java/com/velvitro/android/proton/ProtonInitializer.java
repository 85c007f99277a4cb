package com.velvitro.android.proton;

import com.velvitro.android.common.a.Logger;

/**
 * Applies the container's config.
 */
class ProtonInitializer {
    static void init() {
        Logger.debug = Proton.getConfig() != null && Proton.getConfig().debug;
    }
}
