package com.sdk.finances.http.model;

/**
 * A tab of the finance market: its name, the id of its products and its kind ("1" a native list,
 * "2" a web page at url).
 */
public class FpTabBean {

    private int classifyId;
    private String classifyName;
    private String type;
    private String url;

    public int getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
