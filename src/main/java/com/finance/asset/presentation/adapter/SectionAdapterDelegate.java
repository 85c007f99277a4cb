/*
 * Binds section title rows: each bind sets the title and description text and colors the divider
 * line from SectionItemVM. The holder captures the divider's layout background once, as a
 * ConstantState. Rows whose view model gives no line color can then get the original look back
 * after recycling.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.asset.presentation.viewmodel.SectionItemVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class SectionAdapterDelegate implements AdapterDelegate<SectionItemVM, SectionAdapterDelegate.VH> {
    private LayoutInflater inflater;

    public SectionAdapterDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.sdk_finance_asset_item_section_title, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, SectionItemVM vm, List<Object> payloads) {
        // Both texts are set on every bind, so a recycled holder never shows an earlier section's
        // title or description.
        vh.titleView.setText(vm.title);
        vh.descriptionView.setText(vm.description);
        // A null lineColor restores the divider's layout background, replacing a recycled holder's color.
        if (vm.lineColor != null) {
            // lineColor is a nullable boxed color and is unboxed only after the null check.
            vh.divider.setBackgroundColor(vm.lineColor);
        } else {
            // newDrawable makes a fresh drawable from the captured state, so the restored
            // background is not the instance that an earlier setBackgroundColor replaced.
            vh.divider.setBackgroundDrawable(vh.defaultDividerBackground != null
                    ? vh.defaultDividerBackground.newDrawable() : null);
        }
    }

    @Override
    public int getViewType() {
        return 100;
    }

    static class VH extends RecyclerView.ViewHolder {
        private View divider;
        private Drawable.ConstantState defaultDividerBackground;
        private TextView titleView;
        private LinearLayout tagsArea;
        private TextView descriptionView;

        public VH(View view) {
            super(view);
            divider = view.findViewById(R.id.view_tabSplitLine);
            // Read in the constructor, before any bind has recolored the view, so it holds the
            // layout's own background; a missing background is kept as null.
            Drawable background = divider.getBackground();
            defaultDividerBackground = background != null ? background.getConstantState() : null;
            titleView = (TextView) view.findViewById(R.id.tvTitleName);
            tagsArea = (LinearLayout) view.findViewById(R.id.llTags);
            descriptionView = (TextView) view.findViewById(R.id.tvDescription);
        }
    }
}
