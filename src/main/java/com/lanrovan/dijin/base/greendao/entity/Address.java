package com.lanrovan.dijin.base.greendao.entity;

/**
 * A place of the address tree (ADDRESS table): its id, name, the id of its parent and its level (1 province ... 4 district).
 */
public class Address {

    private Integer cityId;
    private String name;
    private Integer parent;
    private Integer level;

    public Address(Integer cityId, String name, Integer parent, Integer level) {
        this.cityId = cityId;
        this.name = name;
        this.parent = parent;
        this.level = level;
    }

    public Address() {
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParent() {
        return parent;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
