package com.finance.asset.data.entity;

import java.util.List;

/**
 * The explanations of the asset figures, one name and value each.
 */
public class MyAssetsInfoBean {

    private List<InfoIconBean> infoIcon;

    public List<InfoIconBean> getInfoIcon() {
        return infoIcon;
    }

    public static class InfoIconBean {
        private String infoIconItemName;
        private String infoIconItemValue;

        public String getInfoIconItemName() {
            return infoIconItemName;
        }

        public String getInfoIconItemValue() {
            return infoIconItemValue;
        }
    }
}
