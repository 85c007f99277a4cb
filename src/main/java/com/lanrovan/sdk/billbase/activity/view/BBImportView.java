package com.lanrovan.sdk.billbase.activity.view;

/**
 * The import progress screen as its presenter sees it.
 */
public interface BBImportView {

    void setLoadingText(String text);
}
