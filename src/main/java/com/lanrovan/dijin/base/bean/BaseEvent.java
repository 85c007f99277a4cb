package com.lanrovan.dijin.base.bean;

/**
 * An EventBus event of the fund SDKs: its name, and the object it carries (may be null).
 */
public class BaseEvent {

    private final String name;
    private final Object object;

    public BaseEvent(String name, Object object) {
        this.name = name;
        this.object = object;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return object;
    }
}
