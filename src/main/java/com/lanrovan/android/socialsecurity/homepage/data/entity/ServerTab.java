package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * A service of the home page grid.
 */
public class ServerTab {
    public String typeCode;
    public String typeName;
    public String typeIcon;
    public String typeUrl;
    /** 0 when the service asks for a logged-in user. */
    public int needLogin;
}
