package com.finance.asset.presentation.viewmodel;

import android.graphics.Color;
import android.text.TextUtils;

import com.finance.asset.data.entity.FpItemBean;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A product row: title, three texts, three tags, the labels beside the title and its link. A
 * null bean gives a row with nothing to show.
 */
public class BaseItemVM implements ViewModel {

    protected String title;
    protected String text1;
    protected String text2;
    protected String text3;
    protected String tag1;
    protected String tag2;
    protected String tag3;
    protected String url;
    protected List<TagVM> tagList = new ArrayList<>();

    public BaseItemVM(FpItemBean bean) {
        if (bean == null) {
            return;
        }
        title = bean.getTitle();
        text1 = bean.getText1();
        text2 = bean.getText2();
        text3 = bean.getText3();
        tag1 = bean.getTag1();
        tag2 = bean.getTag2();
        tag3 = bean.getTag3();
        url = bean.getUrl();
        if (bean.getTags() != null) {
            for (FpItemBean.TagBean tag : bean.getTags()) {
                tagList.add(new TagVM(tag));
            }
        }
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getText1() {
        return text1;
    }

    public CharSequence getText2() {
        return text2;
    }

    public CharSequence getText3() {
        return text3;
    }

    public CharSequence getTag1() {
        return tag1;
    }

    public CharSequence getTag2() {
        return tag2;
    }

    public CharSequence getTag3() {
        return tag3;
    }

    public List<TagVM> getTagList() {
        return tagList;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    /**
     * A label: colors 0 where the server gave none, which the delegates read as their default.
     */
    public static class TagVM {
        public String text;
        public int textColor;
        public int bgColor;
        public int strokeColor;

        public TagVM(FpItemBean.TagBean tag) {
            text = tag.getText();
            textColor = parseColor(tag.getTextColor());
            bgColor = parseColor(tag.getBgColor());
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
