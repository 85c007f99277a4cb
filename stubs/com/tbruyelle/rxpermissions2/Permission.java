package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions 2's answer for one permission (served by no registry), with the
 * field names its caller reads: {@code b} whether it was granted, {@code c} whether the system
 * would still show its dialog (false after "don't ask again").
 */
public class Permission {
    public final boolean b;
    public final boolean c;

    public Permission(boolean b, boolean c) {
        this.b = b;
        this.c = c;
    }
}
