package com.lanrovan.lib.djMonitor.constants;

/** The monitor environments other than production. */
public enum EnvEnum {
    DJMonitorEnvAtm1
}
