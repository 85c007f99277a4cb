/*
 * Holds the event delegate that PermissionUtil uses to report statistics.
 */
package com.soltabex.permission

import com.soltabex.permission.delegate.PermissionEventDelegate

object PermissionManager {
    private var tag = ""

    var eventDelegate: PermissionEventDelegate? = null
        private set
}
