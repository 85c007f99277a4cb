/*
 * Shows one home-page module: a title, an optional link label and two side-by-side images taken
 * from the first two flows of a HomeFlowsResult. bindResult stores the result and both flows,
 * loads the images and sends an exposure event for each image. onClick later reads those stored
 * values to dispatch the tapped link and send a click event.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualedex.R;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlow;
import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlowsResult;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ImageDisplay;
import com.lanrovan.android.socialsecurity.homepage.data.util.HomeFlowUtil;
import com.lanrovan.android.socialsecurity.homepage.data.util.JsonObjectBuilder;

import java.util.List;

public class DoubleModuleView extends ModuleViewImpl implements
        View.OnClickListener {

    private TextView titleView;
    private TextView moreView;
    private ImageView leftImage;
    private ImageView rightImage;
    private View placeHolderView;

    /**
     * Set by bindResult to the first and second flow. A field is null when its slot has no flow,
     * and a tap on that image then does nothing.
     */
    private HomeFlow leftFlow;
    private HomeFlow rightFlow;

    /**
     * Kept for image loading and for link dispatch in onClick.
     */
    private Context context;

    @Override
    public ModuleView bind(HomeFlowsResult result, boolean isPullRefresh) {
        return bindResult(result, isPullRefresh);
    }

    public DoubleModuleView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_double_module, this, true);

        titleView = (TextView) findViewById(R.id.TextView_Title);
        moreView = (TextView) findViewById(R.id.TextView_More);
        leftImage = (ImageView) findViewById(R.id.ImageView_Left);
        rightImage = (ImageView) findViewById(R.id.ImageView_Right);
        placeHolderView = findViewById(R.id.PlaceHolder);

        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        moreView.setOnClickListener(this);
    }

    /**
     * 绑定模块数据
     *
     * @param result 模块数据
     * @param isPullRefresh 为 true 时不上报曝光
     * @return 当前 view
     */
    public DoubleModuleView bindResult(HomeFlowsResult result, boolean isPullRefresh) {
        // Stored so onClick can read result.link later. Both result and result.homeFlows must be
        // non-null here.
        setHomeFlowsResult(result);
        titleView.setText(result.title);

        // moreView
        if (!TextUtils.isEmpty(result.link)) {
            ViewUtils.show(moreView);
            // The label shows linkName, or the default text when linkName is empty. When there is
            // no link, the view is hidden and its text cleared.
            moreView.setText(TextUtils.isEmpty(result.linkName) ? "更多" : result.linkName);
        } else {
            ViewUtils.hide(moreView);
            moreView.setText("");
        }

        ViewUtils.hide(placeHolderView);

        // 左右两张图
        List<HomeFlow> flows = result.homeFlows;
        leftFlow = null;
        rightFlow = null;
        // Slots with no flow are cleared so a rebound view shows no old picture. With one flow,
        // only the right image is cleared.
        if (flows.size() < 2) {
            rightImage.setImageDrawable(null);
        }
        if (flows.isEmpty()) {
            leftImage.setImageDrawable(null);
        }
        // Only the first two flows are used; any later ones are ignored. A null entry still takes
        // its slot, leaving that field null and its image untouched.
        for (int i = 0; i < flows.size() && i <= 1; i++) {
            HomeFlow flow = flows.get(i);
            if (i == 0) {
                leftFlow = flow;
            } else {
                rightFlow = flow;
            }

            if (flow != null) {
                ImageDisplay imageDisplay;
                // 左右图片都用 489 / 240
                imageDisplay = new ImageDisplay(context, i == 0 ? leftImage : rightImage, flow.imgUrl, 489, 240);
                imageDisplay.display(HomeFlowUtil.getInnerCardWidth(context));

                // Each non-null flow sends one exposure event carrying the module id, its
                // materialId and its title.
                if (!isPullRefresh) {
                    Skyline.track("show_half_feeds_on_home_page", new JsonObjectBuilder()
                            .put("module_id", Integer.valueOf(getModuleId()))
                            .put("ad_id", String.valueOf(flow.materialId))
                            .put("ss_ad_name", flow.title)
                            .build());
                }
            }
        }

        return this;
    }

    @Override
    public void onClick(View view) {
        // The link label dispatches result.link without requiring login and sends no click event.
        int viewId = view.getId();
        if (viewId == R.id.TextView_More) {
            NeutronUtil.dispatchHomeEvent(context, getHomeFlowsResult().link, false);
            return;
        }

        String adId = "";
        String adName = "";
        // A tap on an image whose flow is null returns before any event is sent.
        if (viewId == R.id.ImageView_Left) {
            if (leftFlow == null) {
                return;
            }

            adId = String.valueOf(leftFlow.materialId);
            adName = leftFlow.title;
            NeutronUtil.dispatchHomeEvent(
                    context, leftFlow.linkUrl, leftFlow.isNeedLogin());
        } else if (viewId == R.id.ImageView_Right) {
            if (rightFlow == null) {
                return;
            }

            adId = String.valueOf(rightFlow.materialId);
            adName = rightFlow.title;
            NeutronUtil.dispatchHomeEvent(
                    context, rightFlow.linkUrl, rightFlow.isNeedLogin());
        }
        // The click event carries the tapped flow's materialId and title.
        Skyline.track("click_half_feeds_on_home_page", new JsonObjectBuilder()
                .put("module_id", Integer.valueOf(getModuleId()))
                .put("ad_id", adId)
                .put("ss_ad_name", adName)
                .build());
    }
}
