/*
 * Holds an agreement URL in a single public mutable field.
 */
package com.lanrovan.android.usersdksocialsecurity.model.pigeon;

public class AgreementInfo {

    public String url; // 协议URL
}
