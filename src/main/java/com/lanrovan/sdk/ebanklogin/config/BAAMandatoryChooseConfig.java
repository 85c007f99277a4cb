package com.lanrovan.sdk.ebanklogin.config;

/**
 * Choices of the bind screen the host fixes for every caller; null leaves a choice to the caller.
 */
public class BAAMandatoryChooseConfig {
    public Boolean showEmail;
    public Boolean bankOnly;
    public Boolean brokerOnly;
    public Boolean showProvidentFund;
}
