/*
 * Builds a vertical list of home feed modules, one child view for each HomeFlowType, and later
 * swaps or rebinds single modules as their data arrives. renderTypes creates the views, optionally
 * pre-binding them from cached results keyed by position. updateFlow finds the child whose
 * position matches a fresh result, then rebinds it in place or replaces it with a view of the new
 * display type at the same index. Each child is treated as a ModuleViewImpl, and failures are
 * reported through DjMonitor.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanrovan.android.socialsecurity.homepage.app.utils.ModuleViewUtil;
import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlowRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlowType;
import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlowsResult;
import com.lanrovan.android.socialsecurity.homepage.data.util.CacheUtil;
import com.lanrovan.android.socialsecurity.homepage.data.util.HomeFlowUtil;
import com.lanrovan.android.socialsecurity.homepage.data.util.JsonObjectBuilder;
import com.lanrovan.lib.djMonitor.DjMonitor;

import java.util.List;

public class HomeFlowTypesView extends LinearLayout {

    private Context context;

    public HomeFlowTypesView(Context context) {
        super(context);
        initContext(context);
    }

    public HomeFlowTypesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public HomeFlowTypesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    /**
     * A null or empty list keeps the current children. Otherwise every child is rebuilt, and null
     * types or display types that ModuleViewUtil cannot build are skipped.
     */
    public void renderTypes(List<HomeFlowType> typeList, boolean checkCache) {
        if (typeList == null || typeList.isEmpty()) {
            return;
        }
        if (getChildCount() > 0) {
            removeAllViewsInLayout();
        }

        HomeFlowRequest request;
        HomeFlowsResult result;
        ModuleViewImpl flowView;
        for (HomeFlowType type : typeList) {
            if (type == null) {
                continue;
            }
            flowView = null;

            // Prefer the cached result's display type when it is valid
            if (checkCache) {
                // The cache key comes from a request that carries only the type's position.
                request = new HomeFlowRequest();
                request.position = type.position;
                result = CacheUtil.loadObject(request.getCacheKey(), HomeFlowsResult.class);
                if (result != null && HomeFlowUtil.isValidDisplayType(result.displayType)) {
                    flowView = ModuleViewUtil.createModuleView(getContext(), result.displayType);
                    if (flowView != null) {
                        // The type takes the cached position and display type so that later
                        // updateFlow matching uses them.
                        type.updateType(result.position, result.displayType);
                        flowView.bind(result, true);
                    }
                }
            }
            if (flowView == null) {
                // Built from the type's own display type and left unbound until updateFlow
                // delivers data for it.
                flowView = ModuleViewUtil.createModuleView(getContext(), type.displayType);
            }
            if (flowView != null) {
                flowView.setHomeFlowType(type);
                addView(flowView);
            }
        }
    }

    /**
     * Null results are ignored. A result whose style and data do not line up is reported and
     * dropped. A position matching no child is also reported, and then nothing changes.
     */
    public void updateFlow(HomeFlowsResult result){
        if (result == null){
            return;
        }
        if (!HomeFlowUtil.isDisplayable(result)){
            DjMonitor.report("Home", "SS_Home_flow_fail", "5025",
                    "信息流样式和数据不对齐", new JsonObjectBuilder().put("params",result.toString()).build());
            return;
        }
        int count = getChildCount();
        if (count <= 0 ){
            return;
        }
        int index = -1;
        ModuleViewImpl view = null;
        for (int i = 0; i < count; i++) {
            // The cast requires every child to be a ModuleViewImpl, which holds as long as only
            // this class adds children.
            view = (ModuleViewImpl) getChildAt(i);
            if (view.matchesPosition(result.position)){
                index = i;
                break;
            }
        }
        if (index == -1){
            DjMonitor.report("Home", "SS_Home_flow_fail", "5024",
                    "信息流更新位置错误", new JsonObjectBuilder().put("params",result.toString()).build());
        }
        if (index > -1 && view != null) {
            if (view.matchesDisplayType(result.displayType)){
                view.bind(result, false);
            } else {
                // Display type changed: replace the child with a new module view
                HomeFlowType flowType = view.getHomeFlowType();
                removeViewAt(index);
                view = ModuleViewUtil.createModuleView(getContext(), result.displayType);
                if(flowType != null) {
                    flowType.updateType(result.position,result.displayType);
                    if(view != null) {
                        view.setHomeFlowType(flowType);
                    }
                }
                if(view != null) {
                    view.bind(result, false);
                    addView(view, index);
                }
            }
            requestLayout();
        }

    }
}
