package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * Counts one view of an article.
 */
public class ViewAmountRequest {
    public String materialId;
    public int contentType;

    public ViewAmountRequest(String materialId, int contentType) {
        this.materialId = materialId;
        this.contentType = contentType;
    }
}
