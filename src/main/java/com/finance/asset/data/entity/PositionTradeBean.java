package com.finance.asset.data.entity;

import java.util.List;

/**
 * The trades of one group, under its title.
 */
public class PositionTradeBean {

    private String title;
    private List<TradeItemBean> trades;

    public String getTitle() {
        return title;
    }

    public List<TradeItemBean> getTrades() {
        return trades;
    }
}
