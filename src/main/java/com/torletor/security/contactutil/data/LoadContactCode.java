package com.torletor.security.contactutil.data;

/**
 * The server's answer to an upload of the contacts: how many it took.
 */
public class LoadContactCode {

    public int count;
}
