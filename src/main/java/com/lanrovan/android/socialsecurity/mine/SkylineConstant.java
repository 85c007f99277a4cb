/*
 * Holds the tracking key sent when the mine tab route runs.
 */
package com.lanrovan.android.socialsecurity.mine;

public interface SkylineConstant {
    String CLICK_MINE_TAB = "click_mine_tab";
}
