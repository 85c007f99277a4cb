package com.lanrovan.sdk.ebanklogin.utils;

/**
 * Extra keys of the results the e-bank screens hand back to a route's caller.
 */
public class BAANeutronKey {
    /** The result text a parse screen returns with its error result. */
    public static final String NEUTRON_RESULT = "neutron_result";
}
