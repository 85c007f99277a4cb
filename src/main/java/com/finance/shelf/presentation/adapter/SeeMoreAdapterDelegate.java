/*
 * Shows a see-more row whose click opens the row's URL and reports a tracking event.
 * onCreateViewHolder inflates the see-more layout through the Activity held since construction.
 * onBindViewHolder sets the text and installs a click listener that captures the bound SeeMoreVM.
 * The Activity serves both for inflating and as the context passed to FinanceLink.open.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.finance.shelf.presentation.viewmodel.SeeMoreVM;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.HashMap;
import java.util.List;

public class SeeMoreAdapterDelegate implements AdapterDelegate<SeeMoreVM, SeeMoreAdapterDelegate.VH> {
    private Activity activity;

    public SeeMoreAdapterDelegate(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.sdk_finance_shelf_item_see_more,
                parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final SeeMoreVM seeMoreVM, List<Object> payloads) {
        holder.moreText.setText(seeMoreVM.getText());
        // A new listener replaces the previous one on every bind, so a recycled row always acts on
        // the model it was last bound to.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinanceLink.open(activity, seeMoreVM.getUrl());
                // The same map, holding only the classify id, goes to both tracking calls under
                // one event name.
                HashMap<String, String> map = new HashMap<>();
                map.put("lc_classifyid", seeMoreVM.getClassifyId());
                SkylineHelper.track("finance_wcb_shelf_viewmore_click", map);
                PointSDK.onEvent("finance_wcb_shelf_viewmore_click", map);
            }
        });
    }

    @Override
    public int getViewType() {
        // 4 matches the type the fragment gives the see-more row it builds from a classify URL.
        return 4;
    }

    /**
     * VH is an inner class, not a static one, so each holder keeps a reference to its delegate.
     */
    class VH extends RecyclerView.ViewHolder{
        RelativeLayout container;
        TextView moreText;
        public VH(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rlSeeMore);
            moreText = (TextView) itemView.findViewById(R.id.tvMore);
        }
    }
}
