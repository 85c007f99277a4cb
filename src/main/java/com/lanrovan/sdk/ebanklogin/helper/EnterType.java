/*
 * Three entry modes, each tied to a fixed code from 1 to 3 that getCode returns.
 */
package com.lanrovan.sdk.ebanklogin.helper;

public enum EnterType {
    SILENT(1),
    NEWADD(2),
    LOAN(3);

    private int code;

    EnterType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
