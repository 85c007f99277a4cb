package com.alvovik.permisssion;

import android.Manifest;

/**
 * The permissions the authorize page asks for.
 */
public class PermissionConfig {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
}
