/*
 * Starts the stock trade flow by passing a fixed action URL, the data and the request code to
 * UrlDistributorHelper, and reports failure only when dispatch returns -1.
 */
package com.lanrovan.sdk.stocktrade.link;

import android.app.Activity;

import com.lanrovan.lib.link.UrlDistributorHelper;
import com.lanrovan.sdk.stocktrade.link.vo.TDStockTradeActionData;

public class StockTradeLinkST {

    /**
     * 打开交易模块
     */
    public static boolean start(Activity context, TDStockTradeActionData data, int requestCode) {
        return UrlDistributorHelper.dispatch(context, "lanrovan://stockTradeAction", data, requestCode) != -1;
    }
}
