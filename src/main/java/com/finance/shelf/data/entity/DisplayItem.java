package com.finance.shelf.data.entity;

/**
 * One row of a product list: its type (a product type 0 to 3, 4 "more", 100 a group title, 600 a
 * space, 700 a divider, 800 the function bar) and its data, with the group it belongs to.
 */
public class DisplayItem {

    private int type;
    private Object data;
    private int classifyId;

    public DisplayItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public DisplayItem(int type, Object data, int classifyId) {
        this(type, data);
        this.classifyId = classifyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getViewType() {
        return type;
    }

    public int getProductType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getValue() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getClassifyId() {
        return classifyId;
    }
}
