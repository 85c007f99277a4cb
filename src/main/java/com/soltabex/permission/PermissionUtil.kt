/*
 * Central entry point for runtime permission requests. requestPermission checks a per-scene
 * request limit, then whether the permissions are already held, and only otherwise shows a
 * pre-request dialog. A click on that dialog is counted and may launch the RxPermissions system
 * request. Each system result settles the caller's promise, reports an event through
 * PermissionManager's delegate, and may offer a guide dialog to app settings after a permanent
 * denial.
 */
package com.soltabex.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.support.annotation.MainThread
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.util.Log

import com.tbruyelle.rxpermissions2.RxPermissions
import com.soltabex.permission.callback.IPermissionPromise
import com.soltabex.permission.model.IPermissionInfo
import com.soltabex.permission.model.Reject
import com.soltabex.permission.util.DialogUtils
import com.soltabex.permission.util.JsonObjectBuilder
import com.soltabex.permission.util.MeteringUtil
import com.soltabex.permission.util.PermissionSettingHelper

/**
 *
 * 权限请求统一入口
 */
object PermissionUtil {

    private val TAG = PermissionUtil::class.java.name

    /**
     * 判断集合中的权限是否全部授予
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.forEach { if (!isPermissionGranted(context, it)) return false }
            .run { true }

    /**
     * 判断集合中的权限是否全部授予
     * 入参为Activity时调用此方法
     * @param activity
     */
    @MainThread
    fun hasPermissions(activity: FragmentActivity, vararg permissions: String): Boolean =
        if (activity.supportFragmentManager.isStateSaved) {
            // With state already saved, the check skips RxPermissions and falls back to the
            // Context-based version.
            hasPermissions(activity as Context, *permissions)//状态已保存时，采用context进行校验
        } else {
            val rxPermissions = RxPermissions(activity)
            // forEach is inline, so return false leaves hasPermissions at the first denied
            // permission; if none is denied, run yields true, which also covers an empty list.
            permissions.forEach { if (!rxPermissions.isGranted(it)) return false }
                .run { true }
        }


    /**
     * 检查单个权限是否获取,简单的封装方法
     * @param name
     */
    private fun isPermissionGranted(context: Context, name: String): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Android M permissions are granted at install time, so any name counts as
            // granted there.
            ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
        } else true

    /**
     * 前往应用设置页
     */
    private fun openAppSettings(context: Context) = PermissionSettingHelper.openSettings(context)

    /**
     * 上报埋点统计事件
     * eventNameSuffix event事件的后缀
     */
    private fun reportEvent(eventNameSuffix: String, permissionInfo: IPermissionInfo) =
        PermissionManager.eventDelegate?.let {
            // The event name joins prefix and suffix with an underscore, e.g. prefix p and suffix
            // system_popup_agree give p_system_popup_agree, and the scene is sent as popup_scenes;
            // with no delegate only a debug line is logged.
            it.onEvent("${permissionInfo.eventPrefix()}_$eventNameSuffix",
                JsonObjectBuilder().put("popup_scenes", permissionInfo.scene())
                    .build()
            )
        } ?: Log.d(TAG, "PermissionEventDelegate is null!")


    /**
     * RxJava Fragment模式权限判断
     * @param permissionInfo
     * @param promise 承诺
     */
    @SuppressLint("CheckResult")
    internal fun request(
        fragment: Fragment,
        permissionInfo: IPermissionInfo,
        promise: IPermissionPromise?
    ) {
        val rxPermissions = RxPermissions(fragment)
        // requestEach emits one result per requested permission, so with several permissions this
        // callback runs several times and the promise may get more than one resolve or reject.
        rxPermissions.requestEach(*permissionInfo.permissions()).subscribe { permission ->
            if (permission.granted) {
                promise?.resolve()
                reportEvent("system_popup_agree", permissionInfo)
            } else {
                // After a denial, a false rationale flag means the system will no longer show its
                // dialog, so this is treated as a permanent refusal.
                val noRemind = !permission.shouldShowRequestPermissionRationale//不再提醒
                if (noRemind) {
                    reportEvent("system_popup_refuse_noremind", permissionInfo)
                } else {
                    reportEvent("system_popup_refuse", permissionInfo)
                }
                // Permanent refusals map to ALWAYS_REJECT and ordinary ones to NORMAL_REJECT; the
                // event is reported before the promise is told.
                promise?.reject(if (noRemind) Reject.ALWAYS_REJECT else Reject.NORMAL_REJECT)
                // The settings guide is offered only when the info asks for it and the refusal is
                // permanent, since the system dialog can no longer help.
                if (permissionInfo.needGuideDialog() && noRemind) {
                    showPermissionGuideDialog(fragment.requireActivity(), permissionInfo)
                }
            }
        }
    }

    /**
     * RxJava权限判断
     * @param permissionInfo
     * @param promise 承诺
     */
    @SuppressLint("CheckResult")
    private fun request(
        activity: FragmentActivity,
        permissionInfo: IPermissionInfo,
        promise: IPermissionPromise?
    ) {
        val rxPermissions = RxPermissions(activity)
        // Same flow as the fragment overload, but the guide dialog uses the given activity
        // directly.
        rxPermissions.requestEach(*permissionInfo.permissions()).subscribe { permission ->
            if (permission.granted) {
                promise?.resolve()
                reportEvent("system_popup_agree", permissionInfo)
            } else {
                val noRemind = !permission.shouldShowRequestPermissionRationale//不再提醒
                if (noRemind) {
                    reportEvent("system_popup_refuse_noremind", permissionInfo)
                } else {
                    reportEvent("system_popup_refuse", permissionInfo)
                }
                promise?.reject(if (noRemind) Reject.ALWAYS_REJECT else Reject.NORMAL_REJECT)
                if (permissionInfo.needGuideDialog() && noRemind) {
                    showPermissionGuideDialog(activity, permissionInfo)
                }
            }
        }
    }

    /**
     * 记录申请次数
     */
    internal fun recordRequest(context: Context, permissionInfo: IPermissionInfo) {
        // Counting happens only for limited infos; the count is stored per scene, so e.g. a stored
        // 2 becomes 3.
        if (permissionInfo.isRequestLimited()) {
            val result = MeteringUtil.getRequestCount(
                context,
                permissionInfo.scene()
            )
            MeteringUtil.setRequestCount(
                context,
                permissionInfo.scene(),
                result + 1
            )
        }
    }

    /**
     * 判断是否在申请次数限制内
     * @return true 可申请(在限制内), false 不可申请(超出限制)
     */
    private fun requestValid(context: Context, permissionInfo: IPermissionInfo): Boolean {
        if (permissionInfo.isRequestLimited()) {
            // The comparison uses <=, so with maxRequestCount 3, requests are allowed at counts 0
            // through 3 and refused from 4 on.
            return MeteringUtil.getRequestCount(context, permissionInfo.scene()) <= permissionInfo.maxRequestCount()
        }
        return true
    }

    /**
     * 外层统一权限请求方法
     * 此方法只接受activity
     * @param permissionInfo  权限内容详情
     */
    fun requestPermission(
        activity: FragmentActivity,
        permissionInfo: IPermissionInfo,
        promise: IPermissionPromise?
    ) {
        //申请次数判断
        if (!requestValid(activity, permissionInfo)) {
            // Over the limit the caller gets TIME_OVER_REJECT and no dialog is shown.
            promise?.reject(Reject.TIME_OVER_REJECT)
            return
        }
        //校验权限是否已授予,若授予则回调通知
        if (!hasPermissions(activity, *permissionInfo.permissions())) {
            // Only missing permissions lead to the pre-request dialog; an already granted set
            // resolves at once without counting a request.
            DialogUtils.showRequestDialog(activity, permissionInfo,
                DialogInterface.OnClickListener { _, which ->
                    recordRequest(activity, permissionInfo)
                    // recordRequest above runs for any button, so a negative click uses up an
                    // attempt too; other buttons are only counted.
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            request(activity, permissionInfo, promise)
                        }
                        DialogInterface.BUTTON_NEGATIVE -> promise?.reject(Reject.PRE_REJECT)
                    }
                })
        } else {
            promise?.resolve()
        }
    }

    /**
     * 权限引导对话框
     */
    private fun showPermissionGuideDialog(
        activity: FragmentActivity,
        permissionInfo: IPermissionInfo
    ) = DialogUtils.showGuideDialog(activity, permissionInfo,
        DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) openAppSettings(activity)
        })
}
