/*
 * Holds one agreement URL string, with no behavior of its own.
 */
package com.lanrovan.android.socialsecurity.model.pigeon;

public class AgreementInfo {
    public String url;
}
