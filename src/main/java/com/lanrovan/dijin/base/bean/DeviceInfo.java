package com.lanrovan.dijin.base.bean;

/**
 * The device information the fund server's device-info API takes, sent as JSON.
 */
public class DeviceInfo {
}
