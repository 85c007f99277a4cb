/*
 * Binds a reward row. The base class fills its texts and its row click, and this delegate adds an
 * icon loaded from imageUrl. A click keeps the base routing and then logs the item's pointEvent.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.AwardVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

/**
 * 资产 - 奖励
 */
public class AwardAdapterDelegate extends BaseItemAdapterDelegate<AwardVM, AwardAdapterDelegate.VH> {

    public AwardAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public int getViewType() {
        return 520;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AwardAdapterDelegate.VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_award, parent, false));
    }

    @Override
    public void onBindViewHolder(final AwardAdapterDelegate.VH vh, final AwardVM item, List<Object> payloads) {
        super.onBindViewHolder(vh, item, payloads);

        ImageUtil.loadImage(activity, item.imageUrl, vh.icon);
    }

    @Override
    protected void onItemClick(AwardVM item) {
        // Routes or opens the url first and then logs the event, so the event is logged whichever
        // path opened the page.
        super.onItemClick(item);

        PointSDK.logEvent(item.pointEvent);
    }

    static class VH extends BaseItemAdapterDelegate.VH {

        private ImageView icon;

        public VH(View view) {
            super(view);

            icon = (ImageView) view.findViewById(R.id.ivIcon);
        }
    }
}
