/*
 * Base home page module layout that holds the bound result and its flow type. Position and display
 * type matching return false until a type is set. getModuleId turns the result's bid into an int
 * for tracking.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.widget.LinearLayout;

import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlowType;
import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlowsResult;

public abstract class ModuleViewImpl extends LinearLayout implements ModuleView {

    private HomeFlowsResult flowsResult;
    private HomeFlowType flowType;

    public ModuleViewImpl(Context context) {
        super(context);
    }

    public void setHomeFlowType(HomeFlowType homeFlowType) {
        this.flowType = homeFlowType;
    }

    public HomeFlowType getHomeFlowType() {
        return flowType;
    }

    public HomeFlowsResult getHomeFlowsResult() {
        return flowsResult;
    }

    public void setHomeFlowsResult(HomeFlowsResult flowsResult) {
        this.flowsResult = flowsResult;
    }

    public boolean matchesPosition(int position) {
        if (flowType == null) {
            return false;
        }
        return flowType.position == position;
    }

    public boolean matchesDisplayType(int displayType) {
        if (flowType == null) {
            return false;
        }
        return flowType.displayType == displayType;
    }

    /**
     * Returns 0 when no result is bound or when converting bid throws for any reason. For example,
     * a bid of "12" gives 12 and "abc" gives 0, so 0 can mean either a real id or failure.
     */
    public int getModuleId() {
        if (flowsResult == null) {
            return 0;
        }
        try {
            return Integer.valueOf(flowsResult.bid);
        } catch (Exception e) {
            return 0;
        }
    }
}
