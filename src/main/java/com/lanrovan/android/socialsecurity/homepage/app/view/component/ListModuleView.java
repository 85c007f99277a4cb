/*
 * Draws one home page module as a title, an optional "more" link and a vertical list of HomeFlow
 * rows. Until data arrives it shows three blank rows. bind delegates to updateFromResult, which
 * stores the result in the base class, sets the title and link, hides the placeholder and rebuilds
 * the rows through the adapter and QuickLinearLayout. It logs one exposure event per non-null row
 * unless the caller says exposure is already tracked. Row clicks and "more" clicks open their
 * links and log events that carry the module id from ModuleViewImpl.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualedex.R;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.HomeListModuleAdapter;
import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlow;
import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlowsResult;
import com.lanrovan.android.socialsecurity.homepage.data.util.HomeFlowUtil;
import com.lanrovan.android.socialsecurity.homepage.data.util.JsonObjectBuilder;

import java.util.ArrayList;
import java.util.List;

public class ListModuleView extends ModuleViewImpl implements View.OnClickListener, QuickLinearLayout.OnItemClickListener<HomeFlow> {

    private Context context;
    private TextView titleView;
    private TextView moreView;
    private QuickLinearLayout listLayout;
    private HomeListModuleAdapter listAdapter;
    private View placeHolder;

    @Override
    public ModuleView bind(HomeFlowsResult result, boolean isSkyline) {
        return updateFromResult(result, isSkyline);
    }

    public ListModuleView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Three empty HomeFlow objects are shown as skeleton rows, so the list has height before the
     * first bind.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_list_module, this, true);
        titleView = (TextView) findViewById(R.id.TextView_Title);
        moreView = (TextView) findViewById(R.id.TextView_More);
        listLayout = (QuickLinearLayout) findViewById(R.id.QuickLinearLayout);
        placeHolder = findViewById(R.id.PlaceHolder);
        listAdapter = new HomeListModuleAdapter(this.context);
        listLayout.setOnItemClickListener(this);
        moreView.setOnClickListener(this);
        List<HomeFlow> homeFlows = new ArrayList<>();
        homeFlows.add(new HomeFlow());
        homeFlows.add(new HomeFlow());
        homeFlows.add(new HomeFlow());
        populateFlows(homeFlows);
    }

    /**
     * setAdapter in QuickLinearLayout removes and rebuilds every child, so each call replaces all
     * rows even though the adapter instance is the same.
     */
    private void populateFlows(List<HomeFlow> homeFlows) {
        listAdapter.setItems(homeFlows);
        listLayout.setAdapter(listAdapter);
    }

    /**
     * result must be non-null, since its fields are read without a check. Storing it first lets
     * getModuleId and the click handlers below use it.
     */
    public ListModuleView updateFromResult(HomeFlowsResult result, boolean isSkylineExpose) {
        this.setHomeFlowsResult(result);
        // With an empty link the "more" view is hidden and cleared. With a link but no linkName it
        // is shown with empty text rather than null.
        if (TextUtils.isEmpty(result.link)) {
            ViewUtils.hide(this.moreView);
            this.moreView.setText("");
        } else {
            ViewUtils.show(this.moreView);
            this.moreView.setText(TextUtils.isEmpty(result.linkName) ? "" : result.linkName);
        }
        this.titleView.setText(result.title);
        ViewUtils.hide(this.placeHolder);

        populateFlows(result.homeFlows);
        // Exposure is logged only when isSkylineExpose is false, so a caller that rebinds an
        // already tracked module can pass true to avoid duplicate events. Null rows are skipped.
        if (HomeFlowUtil.hasHomeFlows(result) && !isSkylineExpose) {
            for (HomeFlow homeFlow : result.homeFlows) {
                if (homeFlow == null) {
                    continue;
                }
                Skyline.trackWithParams("show_list_feeds_on_home_page", new JsonObjectBuilder()
                        .put("module_id", getModuleId())
                        .put("", String.valueOf(homeFlow.materialId))
                        .put("ss_ad_name", homeFlow.title)
                        .build());
            }
        }

        return this;
    }

    @Override
    public void onItemClick(View view, HomeFlow homeFlow, int position) {
        // Rows with no linkUrl are ignored entirely, so neither navigation nor the click event
        // happens for them. The placeholder rows from initView fall in this case if their linkUrl
        // starts empty.
        if (homeFlow == null || TextUtils.isEmpty(homeFlow.linkUrl)) {
            return;
        }
        NeutronUtil.openUrl(context, homeFlow.linkUrl, homeFlow.isNeedLogin());
        Skyline.trackWithParams("click_list_feeds_on_home_page", new JsonObjectBuilder()
                .put("module_id", getModuleId())
                .put("", String.valueOf(homeFlow.materialId))
                .put("ss_ad_name", homeFlow.title)
                .build());
    }

    @Override
    public void onClick(View view) {
        // Does nothing before the first bind, because there is no link to open yet.
        if (getHomeFlowsResult() == null) {
            return;
        }
        if (NeutronUtil.isNeutronUrl(getHomeFlowsResult().link)) {
            // This branch casts context to Activity, so the view must be built with an Activity
            // context when the module link is a Neutron URL. Other links open with no login
            // requirement.
            NeutronUtil.openUrl((Activity) context, getHomeFlowsResult().link);
        } else {
            NeutronUtil.openUrl(context, getHomeFlowsResult().link, false);
        }

        Skyline.trackWithParams("click_more_list_feeds_on_home_page", new JsonObjectBuilder()
                .put("module_id", getModuleId())
                .build());
    }
}
