/*
 * Holds three domains that applyHosts can set and returns a fixed fallback address for any that is
 * null or empty.
 */
package com.lanrovan.socialsecurity;

import com.lanrovan.android.neutron.utils.StringUtils;

public class HostManager
{
    private static HostManager instance;
    private String mirageTankDomain;
    private String messageCenterDomain;
    private String skylineDomain;

    /**
     * Creates the instance on first call and returns that same object afterwards, so values set
     * through HostDelegate are seen by later callers.
     */
    public static HostManager getInstance()
    {
        if ( instance == null )
        {
            instance = new HostManager();
        }
        return instance;
    }

    public String getMirageTankDomain() {
        // Null or empty gives the fallback, which is the same one the message center uses.
        return StringUtils.isEmpty( mirageTankDomain ) ? "https://www.app.example" : mirageTankDomain;
    }

    public void setMirageTankDomain(String mirageTankDomain) {
        this.mirageTankDomain = mirageTankDomain;
    }

    public String getMessageCenterDomain() {
        return StringUtils.isEmpty( messageCenterDomain ) ? "https://www.app.example" : messageCenterDomain;
    }

    public void setMessageCenterDomain(String messageCenterDomain) {
        this.messageCenterDomain = messageCenterDomain;
    }

    public String getSkylineDomain() {
        // This fallback adds a path and a query string to the base host.
        return StringUtils.isEmpty( skylineDomain ) ? "https://www.app.example/sensor/sa?project=socialsecurity" : skylineDomain;
    }

    public void setSkylineDomain(String skylineDomain) {
        this.skylineDomain = skylineDomain;
    }
}
