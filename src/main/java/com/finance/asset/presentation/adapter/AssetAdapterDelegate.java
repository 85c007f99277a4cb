/*
 * Binds asset summary rows (view type 500) on top of BaseItemAdapterDelegate. The base class does
 * the shared binding first, then this class adjusts the main text size, the extra text color, and
 * the visibility of up to three description lines and their container. It then loads the icon from
 * its URL. Clicks run the base handling and then send the item's event name to both trackers.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.AssetVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

public class AssetAdapterDelegate extends BaseItemAdapterDelegate<AssetVM, AssetAdapterDelegate.VH> {

    public AssetAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH holder, AssetVM item, List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);

        // The normal size is applied first; when extra text is present it is replaced by the
        // compact size, so a row with extra text always ends up compact.
        setTextSize(holder.mainText, item.getMainTextSize());

        if (holder.extraText != null && !TextUtils.isEmpty(item.getExtraText())) {
            setTextSize(holder.mainText, item.getCompactTextSize());
            setTextColor(holder.extraText, item.getExtraTextColor());
        }

        // The non-short-circuit | makes all three calls run, so every line is shown or hidden even
        // after an earlier one returns true; with ||, stale lines from a recycled holder could
        // stay visible.
        boolean bindSuccess =  bindVisibility(holder.descText, item.getDescText())
                             | bindVisibility(holder.secondDescText, item.getSecondDescText())
                             | bindVisibility(holder.extraText, item.getExtraText());

        // The container is hidden only when none of the three lines has text.
        holder.descArea.setVisibility(bindSuccess ? View.VISIBLE : View.GONE);

        ImageUtil.load(activity, item.iconUrl, holder.icon);
    }

    @Override
    protected void onItemClick(AssetVM item) {
        // The base click handling runs first, and then the same event name goes to both trackers.
        super.onItemClick(item);
        //埋点
        PointSDK.onEvent(item.eventName);
        SkylineHelper.track(item.eventName);

    }

    @Override
    public int getViewType() {
        return 500;
    }

    protected void setTextSize(TextView textView, int textSize) {
        if (textView != null) {
            textView.setTextSize(textSize);
        }
    }

    protected void setTextColor(TextView textView, int textColor) {
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    /**
     * Returns true only when the view exists and the text is non-empty; a missing view is left
     * untouched and counts as not shown.
     */
    private boolean bindVisibility(View view, CharSequence text) {
        if (view != null) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    static class VH extends BaseItemAdapterDelegate.VH {
        private ImageView icon;
        private View descArea;
        private TextView mainText;
        private TextView descText;
        private TextView secondDescText;
        private TextView extraText;

        public VH(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            descArea = itemView.findViewById(R.id.llDescArea);
            // The main text reuses the base holder's text1 view instead of looking up its own.
            mainText = text1;
            descText = (TextView) itemView.findViewById(R.id.tvDescText);
            secondDescText = (TextView) itemView.findViewById(R.id.tvSecondDescText);
            extraText = (TextView) itemView.findViewById(R.id.tvExtraText);
        }

    }

}
