/*
 * Holds the config file name, computed from basePath once when the class loads.
 */
package com.lanrovan.android.dynamicpoint;

public class DPConstants {
    public static String basePath = "";
    public static final String configFileName = basePath + "dynamic_point_config.json";
}
