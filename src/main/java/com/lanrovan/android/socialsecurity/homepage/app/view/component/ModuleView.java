/*
 * Contract for home page modules: bind a flows result, then return the module view.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlowsResult;

public interface ModuleView {
    ModuleView bind(HomeFlowsResult homeFlowsResult, boolean isSkyline);
}
