package com.lanrovan.dijin.base.network.response;

/**
 * The answer of the phone number's place query, which also gives the fund user id.
 */
public class MobileBandResponse extends WjfUserResponse {
}
