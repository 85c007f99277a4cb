package com.finance.shelf.presentation.viewmodel;

import android.graphics.Color;
import android.text.TextUtils;

import com.finance.shelf.data.entity.FpItemBean;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A product row of the shelf; its view type is the product's type (1 plain, 2 with a pie, 3 sold
 * out).
 */
public class BaseItemVM implements ViewModel {

    private final FpItemBean bean;
    private final List<TagVM> tags = new ArrayList<>();

    public BaseItemVM(FpItemBean bean) {
        this.bean = bean;
        if (bean.getTags() != null) {
            for (FpItemBean.TagBean tag : bean.getTags()) {
                tags.add(new TagVM(tag));
            }
        }
    }

    public String getId() {
        return bean.getId();
    }

    public CharSequence getTitleName() {
        return bean.getTitle();
    }

    public CharSequence getText1() {
        return bean.getText1();
    }

    public CharSequence getText2() {
        return bean.getText2();
    }

    public CharSequence getText3() {
        return bean.getText3();
    }

    public CharSequence getTag1() {
        return bean.getTag1();
    }

    public CharSequence getTag2() {
        return bean.getTag2();
    }

    public CharSequence getTag3() {
        return bean.getTag3();
    }

    public List<TagVM> getTags() {
        return tags;
    }

    public String getUrl() {
        return bean.getUrl();
    }

    public String getProductCode() {
        return bean.getCode();
    }

    public int getProductType() {
        return bean.getType();
    }

    @Override
    public int getViewType() {
        return bean.getType();
    }

    /**
     * A label: colors 0 where the server gave none, which the delegates read as their default.
     */
    public static class TagVM {
        public String text;
        public int textColor;
        public int backgroundColor;
        public int strokeColor;

        public TagVM(FpItemBean.TagBean tag) {
            text = tag.getText();
            textColor = parseColor(tag.getTextColor());
            backgroundColor = parseColor(tag.getBgColor());
            strokeColor = parseColor(tag.getStrokeColor());
        }

        private static int parseColor(String color) {
            try {
                return TextUtils.isEmpty(color) ? 0 : Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }
    }
}
