package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The "more" row under a product group: its text, the page of the whole group and the group's
 * id.
 */
public class SeeMoreVM implements ViewModel {

    private final String text;
    private final String url;
    private final String classifyId;

    public SeeMoreVM(String text, String url, String classifyId) {
        this.text = text;
        this.url = url;
        this.classifyId = classifyId;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getClassifyId() {
        return classifyId;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
