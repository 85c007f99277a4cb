/*
 * Holds one organization record with its region codes, contact phone, ordering and pinyin search
 * fields, as a mutable bean with a full constructor, an empty constructor and a getter and setter
 * for each field. Every field is a boxed type, so null marks an absent value. The class does no
 * validation and derives no value from another.
 */
package com.lanrovan.dijin.base.greendao.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 主要用来展示银行、地区代码、服务电话等信息
 */
public class FundOrganization {

    /**
     * Boxed Long, so a record that has not been saved or parsed can carry a null id.
     */
    private Long id;
    /**
     * 银行ID
     */
    private String organizationId;
    /**
     * status, orderId and add are Integer rather than int, so a value missing from the input stays
     * null instead of turning into 0.
     */
    private Integer status;
    private String servicePhone;
    private String regionId;
    /**
     * 银行名称
     */
    private String organizationName;
    /**
     * 地区名称
     */
    private String regionName;
    /**
     * 城市代码
     */
    private String cityCode;
    /**
     * 省份代码
     */
    private String provinceCode;
    /**
     * Kept as an opaque string; nothing in this class parses it.
     */
    private String loginInfo;
    /**
     * Gson reads and writes this field under the JSON key "order" rather than "orderId", so
     * renaming the Java field leaves the JSON key unchanged.
     */
    @SerializedName("order")
    private Integer orderId;
    /**
     * 拼音首字母
     */
    private String pinyinInitial;
    /**
     * 拼音
     */
    private String pinyin;
    private Integer add;
    /**
     * 银行名称加地区的组合（用于展示）
     */
    private String displayName;
    /**
     * displayName的拼音首字母
     */
    private String displayNamePinyinInitial;
    /**
     * displayName的拼音
     */
    private String displayNamePinyin;

    /**
     * Arguments are assigned in the order the fields are declared, from id to displayNamePinyin.
     * Many neighbouring parameters are String, so swapping two of them still compiles but stores
     * the values in the wrong fields. displayName and its two pinyin forms are taken as given, not
     * built from organizationName and regionName, so callers must keep them consistent.
     */
    public FundOrganization(Long id, String organizationId, Integer status, String servicePhone, String regionId, String organizationName, String regionName, String cityCode, String provinceCode, String loginInfo, Integer orderId, String pinyinInitial, String pinyin, Integer add, String displayName, String displayNamePinyinInitial, String displayNamePinyin) {
        this.id = id;
        this.organizationId = organizationId;
        this.status = status;
        this.servicePhone = servicePhone;
        this.regionId = regionId;
        this.organizationName = organizationName;
        this.regionName = regionName;
        this.cityCode = cityCode;
        this.provinceCode = provinceCode;
        this.loginInfo = loginInfo;
        this.orderId = orderId;
        this.pinyinInitial = pinyinInitial;
        this.pinyin = pinyin;
        this.add = add;
        this.displayName = displayName;
        this.displayNamePinyinInitial = displayNamePinyinInitial;
        this.displayNamePinyin = displayNamePinyin;
    }

    /**
     * Leaves every field null. Gson can use this constructor to create an instance and then fill
     * the fields by reflection.
     */
    public FundOrganization() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * The getter keeps the Java name; only serialization uses "order".
     */
    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getPinyinInitial() {
        return pinyinInitial;
    }

    public void setPinyinInitial(String pinyinInitial) {
        this.pinyinInitial = pinyinInitial;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Sets only pinyin, so pinyinInitial must be updated separately to stay in step.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Integer getAdd() {
        return add;
    }

    public void setAdd(Integer add) {
        this.add = add;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets only displayName; displayNamePinyinInitial and displayNamePinyin are not recomputed and
     * can go stale.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayNamePinyinInitial() {
        return displayNamePinyinInitial;
    }

    public void setDisplayNamePinyinInitial(String displayNamePinyinInitial) {
        this.displayNamePinyinInitial = displayNamePinyinInitial;
    }

    public String getDisplayNamePinyin() {
        return displayNamePinyin;
    }

    public void setDisplayNamePinyin(String displayNamePinyin) {
        this.displayNamePinyin = displayNamePinyin;
    }
}
