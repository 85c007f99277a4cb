/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.soltabex.permission

object PermissionInfoFactory
