package com.soltabex.permission.model;

/**
 * Why a permission request was rejected.
 */
public enum Reject {
    /** The user refused in the explaining dialog, before the system was asked. */
    PRE_REJECT,
    /** The user refused in the system dialog. */
    NORMAL_REJECT,
    /** The user refused in the system dialog and asked not to be asked again. */
    ALWAYS_REJECT,
    /** The scene has used up its requests. */
    TIME_OVER_REJECT
}
