package com.lanrovan.android.finance.domain.model;

/**
 * The event a click on a product is tracked under.
 */
public class PointEvent {

    private final String name;

    public PointEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
