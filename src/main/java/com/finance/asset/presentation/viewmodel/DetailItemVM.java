package com.finance.asset.presentation.viewmodel;

import android.view.View;

import com.finance.asset.data.entity.FpItemBean;

import java.util.List;

/**
 * A product of a position's detail; its first label is its product tag.
 */
public class DetailItemVM extends BaseItemVM {

    public String tagText;
    public int tagVisibility;
    public TagVM tagStyle;
    private final String productId;

    public DetailItemVM(FpItemBean bean) {
        super(bean);
        productId = bean.getCode();
        tagStyle = tagList.isEmpty() ? null : tagList.get(0);
        tagText = tagStyle == null ? null : tagStyle.text;
        tagVisibility = tagStyle == null ? View.GONE : View.VISIBLE;
    }

    public List<TagVM> getTags() {
        return tagList;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public int getViewType() {
        return 900;
    }
}
