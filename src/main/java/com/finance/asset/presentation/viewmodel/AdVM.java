package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * An ad row: its text, label and link, and the banner id its clicks and closing are reported
 * with.
 */
public class AdVM implements ViewModel {

    private final String bannerId;
    private final String text;
    private final String label;
    private final String link;

    public AdVM(String bannerId, String text, String label, String link) {
        this.bannerId = bannerId;
        this.text = text;
        this.label = label;
        this.link = link;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int getViewType() {
        return 1200;
    }
}
