/*
 * Describes an organization by name and id, with an integer operate status.
 */
package com.lanrovan.sdk.socialsecurity.data;

public class CityData {
    public String orgName;
    public int operateStatus;
    public String orgId;
}
