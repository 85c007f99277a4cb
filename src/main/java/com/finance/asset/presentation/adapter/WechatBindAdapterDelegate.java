/*
 * Binds a dismissible prompt row that shows a benefit description and two buttons. The close
 * button removes the row through the MultiTypeAdapter passed to the constructor, writes values to
 * JalvotraSdkCaches under the current user's uid and logs a point event. The bind button opens the
 * view model's bind URL in a web view and logs its own event.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.WechatBindVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.tools.JalvotraSdkCaches;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.List;

/**
 * 微信绑定
 */
public class WechatBindAdapterDelegate implements AdapterDelegate<WechatBindVM, WechatBindAdapterDelegate.VH> {

    private LayoutInflater inflater;
    /**
     * The list's own adapter, so the close button removes this row from the adapter that shows it.
     */
    private MultiTypeAdapter adapter;
    private Activity activity;

    public WechatBindAdapterDelegate(Activity activity, MultiTypeAdapter adapter) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.sdk_finance_asset_item_wechat_bind, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final WechatBindVM vm, List<Object> payloads) {
        holder.benefitDescView.setText(vm.benefitDesc);

        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, since earlier removals shift rows.
                // NO_POSITION means the holder is no longer tied to an item, for example while its
                // removal is pending, and the click is then ignored.
                if (RecyclerView.NO_POSITION != holder.getAdapterPosition()) {
                    adapter.removeItem(holder.getAdapterPosition());
                    // The cache key is the uid as a string, so the stored values are kept per
                    // user.
                    String key = String.valueOf(SDKManager.getInstance().getUserProvider().getUid());
                    JalvotraSdkCaches.put(key, JalvotraSdkCaches.get(key, 0) + 1);
                    JalvotraSdkCaches.put(key, System.currentTimeMillis() / 1000);
                    PointSDK.logEvent("PositionWeChatBindCloseClick");
                }
            }
        });

        // The listener captures this bind's view model, so the button opens the bind URL of the
        // row currently shown.
        holder.goBindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewSDK.openWebView(activity, vm.bindUrl);
                PointSDK.logEvent("PositionWeChatBindBindClick");
            }
        });
    }

    @Override
    public int getViewType() {
        // View type key for MultiAdapter; it must be unique among the delegates of one adapter.
        return 1100;
    }

    static class VH extends RecyclerView.ViewHolder {
        private TextView benefitDescView;
        private ImageView closeView;
        private ImageView goBindView;

        public VH(View item) {
            super(item);
            benefitDescView = (TextView) item.findViewById(R.id.tvBenefitDesc);
            closeView = (ImageView) item.findViewById(R.id.ivClose);
            goBindView = (ImageView) item.findViewById(R.id.ivGoBind);
        }
    }

}
