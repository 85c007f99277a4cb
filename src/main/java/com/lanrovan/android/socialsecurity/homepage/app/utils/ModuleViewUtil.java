package com.lanrovan.android.socialsecurity.homepage.app.utils;

import android.content.Context;

import com.lanrovan.android.socialsecurity.homepage.app.view.component.DoubleModuleView;
import com.lanrovan.android.socialsecurity.homepage.app.view.component.ListModuleView;
import com.lanrovan.android.socialsecurity.homepage.app.view.component.ModuleViewImpl;
import com.lanrovan.android.socialsecurity.homepage.data.util.HomeFlowUtil;

/**
 * Makes the view of a home page module for its display type (null for an unknown type).
 */
public class ModuleViewUtil {

    public static ModuleViewImpl createModuleView(Context context, int displayType) {
        if (displayType == HomeFlowUtil.DISPLAY_TYPE_LIST) {
            return new ListModuleView(context);
        } else if (displayType == HomeFlowUtil.DISPLAY_TYPE_DOUBLE) {
            return new DoubleModuleView(context);
        }
        return null;
    }
}
