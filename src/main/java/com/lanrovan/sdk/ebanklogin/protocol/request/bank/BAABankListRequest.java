package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

/**
 * Asks the crawler for the online banks it supports.
 */
public class BAABankListRequest {
}
