/*
 * Binds the home-page announcement row. The item view is an AnnounceView filled from an
 * AnnounceItemVM, and a tap on it opens the item's URL in a web view and records a click event.
 * Its close button takes the row out of the MultiTypeAdapter given to the constructor and stores a
 * per-announcement flag through CacheManager, so that adapter must be the one showing these rows.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.widget.AnnounceView;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

import java.util.List;

/**
 * 首页-公告牌
 */
public class AnnounceAdapterDelegate implements AdapterDelegate<AnnounceItemVM, AnnounceAdapterDelegate.VH> {

    /**
     * Adapter that holds the rows; it is kept so the close button can remove the row it belongs
     * to.
     */
    private MultiTypeAdapter adapter;
    private LayoutInflater inflater;
    private Activity activity;

    public AnnounceAdapterDelegate(Activity activity, MultiTypeAdapter adapter) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public int getViewType() {
        return 10002;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item_announce, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final AnnounceItemVM item, List<Object> payloads) {
        // Listeners are set again on every bind, so a recycled holder acts on the item it
        // currently shows.
        holder.announceView.bind(item);

        // 点击跳转
        holder.announceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an announcement with a null or empty URL does nothing: no page opens
                // and no event is sent.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    WebViewSDK.openWebView(activity, item.getUrl());
                    // Appending "" turns the int id into the string value the event takes.
                    PointSDK.onEventValue("PositionNoticeClick", item.getId() + "");
                }
            }
        });

        // 关闭
        holder.announceView.getCloseBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the close button is clicked, not when the row
                // was bound, so the row removed is where this holder sits now even if rows above
                // it have moved.
                adapter.removeItem(holder.getAdapterPosition());
                CacheManager.putBoolean(buildCacheKey(item.getId()), true);

                PointSDK.onEvent("client_close_bulletin");
            }
        });
    }

    /**
     * Appends the id to "announceId", so an id of 42 gives the key "announceId42".
     */
    private String buildCacheKey(int announceId) {
        return String.format("announceId%s", announceId);
    }

    static class VH extends RecyclerView.ViewHolder {
        public AnnounceView announceView;

        public VH(View itemView) {
            super(itemView);

            // The root of the inflated layout must itself be an AnnounceView, or this cast throws.
            this.announceView = (AnnounceView)itemView;
        }
    }
}
