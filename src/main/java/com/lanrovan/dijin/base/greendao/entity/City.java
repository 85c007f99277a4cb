package com.lanrovan.dijin.base.greendao.entity;

/**
 * A city of the fund service (CITY table); hot cities have hotSpot set.
 */
public class City {

    private Integer id;
    private Integer version;
    private Integer areaOrder;
    private String firstLetter;
    private String areaName;
    private String areaPinyin;
    private String abbreAreaName;
    private String cityCode;
    private String provinceCode;
    private Long createdTime;
    private Long updatedTime;
    private Boolean hotSpot;

    public City(Integer id, Integer version, Integer areaOrder, String firstLetter, String areaName, String areaPinyin, String abbreAreaName, String cityCode, String provinceCode, Long createdTime, Long updatedTime, Boolean hotSpot) {
        this.id = id;
        this.version = version;
        this.areaOrder = areaOrder;
        this.firstLetter = firstLetter;
        this.areaName = areaName;
        this.areaPinyin = areaPinyin;
        this.abbreAreaName = abbreAreaName;
        this.cityCode = cityCode;
        this.provinceCode = provinceCode;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.hotSpot = hotSpot;
    }

    public City() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getAreaOrder() {
        return areaOrder;
    }

    public void setAreaOrder(Integer areaOrder) {
        this.areaOrder = areaOrder;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaPinyin() {
        return areaPinyin;
    }

    public void setAreaPinyin(String areaPinyin) {
        this.areaPinyin = areaPinyin;
    }

    public String getAbbreAreaName() {
        return abbreAreaName;
    }

    public void setAbbreAreaName(String abbreAreaName) {
        this.abbreAreaName = abbreAreaName;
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

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public Long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(Long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public Boolean getHotSpot() {
        return hotSpot;
    }

    public void setHotSpot(Boolean hotSpot) {
        this.hotSpot = hotSpot;
    }
}
