package com.lanrovan.socialsecurity;

/**
 * Only the exact value "TEST" selects the staging URL; anything else, null included, gets
 * sensorUrl.
 */
public class SkylineHost {
    public static String stagingSensorUrl = "http://sensordata.staging.example/sensor/sa?project=skyline";
    public static String sensorUrl = "https://www.service-host.example/sensor/sa?project=socialsecurity";

    public static String getSensorUrl() {
        return "TEST".equals(AppDelegate.getEnvironment()) ? stagingSensorUrl : sensorUrl;
    }

}
