/*
 * City entry made of an organisation id, its name and an integer operate status.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class CityData {

    public String orgId;

    public String orgName;

    public int operateStatus;
}
