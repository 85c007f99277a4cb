package com.velvitro.android.proton;

/**
 * Settings of the Proton web container.
 */
public class ProtonConfig {
    /**
     * Lets the pages be debugged and their scripts logged.
     */
    public boolean debug;
}
