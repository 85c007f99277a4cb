package com.finance.asset.data.entity;

import java.util.List;

/**
 * One page of trade records, and whether a next page exists.
 */
public class TradeListBean {

    private boolean hasNextPage;
    private List<PositionTradeBean> positionTrades;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<PositionTradeBean> getPositionTrades() {
        return positionTrades;
    }
}
