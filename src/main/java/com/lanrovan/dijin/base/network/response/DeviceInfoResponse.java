package com.lanrovan.dijin.base.network.response;

/**
 * The answer to a device information upload.
 */
public class DeviceInfoResponse extends ApiResponse {
}
