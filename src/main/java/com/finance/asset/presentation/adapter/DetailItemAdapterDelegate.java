/*
 * Binds the detail rows of a holdings list, choosing layout and tag rendering by productType. A
 * productType of -1 inflates a layout with one prebuilt tag view that is filled from the view
 * model. Any other value builds a row of tag TextViews at bind time from the view model's tag
 * list. Both paths then hand the holder to the base class binding. Clicks send a point event keyed
 * by product id, plus a second tracking event chosen by productType.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.BaseItemVM;
import com.finance.asset.presentation.viewmodel.DetailItemVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 持仓明细项代理器
 */

public class DetailItemAdapterDelegate extends BaseItemAdapterDelegate<DetailItemVM, DetailItemAdapterDelegate.VH> {
    /**
     * Chooses both the layout and the binding path: -1 gets the single-tag layout and any other
     * value the layout with a tag row. It also picks which extra tracking event a click sends.
     */
    private int productType;
    private int layoutRes;

    public DetailItemAdapterDelegate(Activity activity, int productType) {
        super(activity);
        this.productType = productType;
        // -1 表示理财金
        layoutRes = productType == -1 ? R.layout.sdk_finance_asset_item_licaijin : R.layout.sdk_finance_asset_item_fund;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // layoutRes was fixed in the constructor, so every holder from one delegate shares one
        // layout; addTagArea checks tagArea for null, so a layout without the tag row still binds.
        View item = this.layoutInflater.inflate(layoutRes, parent, false);
        return new VH(item);
    }

    @Override
    public void onBindViewHolder(VH h, DetailItemVM vm, List<Object> payloads) {
        // For -1 the tag's text, visibility and style all come from the view model; the style is
        // applied only when the tag is VISIBLE.
        if (productType == -1) {
            h.productTagView.setText(vm.tagText);
            h.productTagView.setVisibility(vm.tagVisibility);
            if (vm.tagVisibility == View.VISIBLE) {
                setTagStyle(h.productTagView, vm.tagStyle);
            }
        } else {
            addTagArea(vm.getTags(), h.tagArea);
        }
        super.onBindViewHolder(h, vm, payloads);
    }

    private void addTagArea(List<BaseItemVM.TagVM> tagVMs, LinearLayout tagArea) {
        // Recycled holders still carry the previous item's tags, so the row is cleared first; a
        // null or empty tag list then leaves it empty rather than stale.
        if (tagArea != null) {
            tagArea.removeAllViews();
        }

        if (tagArea == null || tagVMs == null || tagVMs.size() == 0) {
            return;
        }

        for (int i = 0; i < tagVMs.size(); i++) {
            BaseItemVM.TagVM tagVM = tagVMs.get(i);
            // Tags with null or whitespace-only text get no view; for example a list of "New" and
            // "  " yields one tag.
            if (tagVM.text == null || tagVM.text.trim().length() == 0) {
                continue;
            }

            TextView tagView = new TextView(activity);
            tagView.setText(tagVM.text);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size5), 0, 0, 0);
            setTagStyle(tagView, tagVM);
            tagView.setGravity(Gravity.CENTER);
            tagView.setMaxLines(1);
            // The dimension is already in pixels, so the unit is PX to keep it from being scaled a
            // second time.
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_txtSize10));
            // A color of 0 is treated as unset and falls back to white.
            tagView.setTextColor(tagVM.textColor == 0 ? Color.WHITE : tagVM.textColor);
            int paddingVertical = activity.getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size1);
            int paddingHorizontal = activity.getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size2);
            tagView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            tagView.setLayoutParams(lp);
            tagArea.addView(tagView);
        }
    }

    @Override
    protected void onItemClick(DetailItemVM vm) {
        super.onItemClick(vm);
        // Every click sends this id-keyed point event; a second tracking event follows only for
        // productType 1 or -1, so for example type 0 sends just this one.
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("number", vm.getProductId());
        PointSDK.logEvent("FinancialGoldPositionFinancialGoldClick", valueMap);
        if (1 == productType) {
            HashMap<String, String> value = new HashMap<>();
            value.put("lc_loan_id", vm.getProductId());
            SkylineHelper.trackEvent("finance_wcb_wdjh_product_click", value);
        } else if (-1 == productType) {
            HashMap<String, String> value = new HashMap<>();
            value.put("lc_financialmoneyid", vm.getProductId());
            SkylineHelper.trackEvent("finance_wcb_financialgoldposition_financialgold_click", value);
        }
    }

    @Override
    public int getViewType() {
        // Key under which MultiAdapter finds this delegate; it must differ from every other
        // delegate registered in the same adapter.
        return 900;
    }

    static class VH extends BaseItemAdapterDelegate.VH {
        private LinearLayout tagArea;
        private TextView productTagView;

        public VH(View item) {
            super(item);
            tagArea = (LinearLayout) item.findViewById(R.id.tagArea);
            productTagView = (TextView) item.findViewById(R.id.tvProductTag);
        }
    }
}
