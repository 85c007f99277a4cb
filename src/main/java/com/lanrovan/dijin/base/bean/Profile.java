package com.lanrovan.dijin.base.bean;

/**
 * The common parameters handed to the fund pages as one JSON string ("profile").
 */
public class Profile {
    public Integer cityid;
    public String cityname;
    public String citycode;
    public String openimid;
    public Integer cityversion;
    public String version;
    public String address;
    public String uuid;
    public String imei;
    public String deviceid;
    public String mobile;
    public String wacToken;
    public String channel;
    public String platform;
    public String selectedOrgId;
    public String ip;

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setOpenimid(String openimid) {
        this.openimid = openimid;
    }

    public void setCityversion(Integer cityversion) {
        this.cityversion = cityversion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWacToken(String wacToken) {
        this.wacToken = wacToken;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSelectedOrgId(String selectedOrgId) {
        this.selectedOrgId = selectedOrgId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
