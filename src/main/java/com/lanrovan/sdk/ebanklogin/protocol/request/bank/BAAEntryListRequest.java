package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

/**
 * Asks the crawler for the user's bound bank entries.
 */
public class BAAEntryListRequest {
}
