package com.finance.asset.presentation.viewmodel;

import android.graphics.Color;
import android.text.TextUtils;

import com.finance.asset.data.entity.PositionClassifyBean;

/**
 * A holding of the asset list: its icon, amount (text1), two descriptions (text2, text3), the
 * earnings beside them (tag1) and the event its click is tracked under.
 */
public class AssetVM extends BaseItemVM {

    public String iconUrl;
    public String eventName;

    public AssetVM(PositionClassifyBean bean) {
        super(bean);
        iconUrl = bean.getIcon();
        eventName = bean.getEventId();
    }

    public int getMainTextSize() {
        return 18;
    }

    /**
     * The main text's size when the extra text shares its line.
     */
    public int getCompactTextSize() {
        return 15;
    }

    public CharSequence getDescText() {
        return text2;
    }

    public CharSequence getSecondDescText() {
        return text3;
    }

    public CharSequence getExtraText() {
        return tag1;
    }

    /**
     * Red for a gain ("+..."), green for a loss ("-..."), grey otherwise.
     */
    public int getExtraTextColor() {
        if (!TextUtils.isEmpty(tag1) && tag1.startsWith("+")) {
            return Color.parseColor("#F04B3C");
        } else if (!TextUtils.isEmpty(tag1) && tag1.startsWith("-")) {
            return Color.parseColor("#25A548");
        }
        return Color.parseColor("#999999");
    }

    @Override
    public int getViewType() {
        return 500;
    }
}
