package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions 2's answer for one permission (served by no registry):
 * {@code granted} whether it was granted, {@code shouldShowRequestPermissionRationale} whether the
 * system would still show its dialog (false after "don't ask again").
 */
public class Permission {
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
