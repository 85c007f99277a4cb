package com.lanrovan.dijin.base.network.response;

/**
 * The fund user id (wjfUserId) the server gives this device.
 */
public class WjfUserResponse extends ApiResponse {
    public WjfUser data;

    public WjfUser getData() {
        return data;
    }

    public static class WjfUser {
        public String wjfUserId;

        public String getWjfUserId() {
            return wjfUserId;
        }
    }
}
