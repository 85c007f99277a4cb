/*
 * Answers a pre-request dialog for a fragment: any click first counts a request, then positive
 * runs the system request and negative rejects with PRE_REJECT.
 */
package com.soltabex.permission

import android.content.DialogInterface
import android.support.v4.app.Fragment

import com.soltabex.permission.callback.IPermissionPromise
import com.soltabex.permission.model.IPermissionInfo
import com.soltabex.permission.model.Reject

internal class PermissionFragmentClickListener : DialogInterface.OnClickListener {

    /**
     * Both lateinit fields must be set before the first click, or onClick throws.
     */
    lateinit var fragment: Fragment
    lateinit var info: IPermissionInfo
    var promise: IPermissionPromise? = null

    override fun onClick(di: DialogInterface, which: Int) {
        PermissionUtil.recordRequest(fragment.requireContext(), info)
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                PermissionUtil.request(fragment, info, promise)
            }
            DialogInterface.BUTTON_NEGATIVE -> promise?.reject(Reject.PRE_REJECT)
        }
    }
}
