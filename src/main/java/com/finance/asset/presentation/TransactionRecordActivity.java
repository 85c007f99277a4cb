/*
 * Shows a paged list of trade records, loading the next page each time the list's load-more footer
 * asks for it. onCreate creates the subscription set, builds the views and requests page 1. Each
 * later load-more request is posted to the main thread and calls the same loadData. loadData
 * fetches the current page on the io scheduler and hands the result to the adapter, which flattens
 * it into title, trade and empty rows. The page number only advances when the server reports
 * another page, and onDestroy cancels any request still running.
 */
package com.finance.asset.presentation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.finance.asset.data.entity.PositionTradeBean;
import com.finance.asset.data.entity.TradeItemBean;
import com.finance.asset.data.entity.TradeListBean;
import com.finance.asset.data.net.ApiImp;
import com.finance.asset.presentation.widget.BaseAdapterHelper;
import com.finance.asset.presentation.widget.loadmore.LoadMoreContainer;
import com.finance.asset.presentation.widget.loadmore.LoadMoreHandler;
import com.finance.asset.presentation.widget.loadmore.LoadMoreListViewContainer;
import com.sdkfinanceasset.R;
import com.lanrovan.lib.common.assist.Toaster;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TransactionRecordActivity extends Activity implements View.OnClickListener {

    /**
     * One-based number of the next page to request; it is only incremented after a successful
     * response that reports more pages, so a failed load retries the same page.
     */
    private int page = 1;
    private ListViewAdapter adapter;
    private LoadMoreListViewContainer loadMoreContainer;
    private ListView listView;
    /**
     * Set from every non-null response and read straight afterwards to decide between finishing
     * the footer and advancing the page.
     */
    private AtomicBoolean hasNextPage = new AtomicBoolean(true);
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds every request subscription so onDestroy can cancel them all at once.
     */
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before loadData runs below, because loadData adds its subscription to this
        // set.
        subscriptions = new CompositeSubscription();
        setContentView(R.layout.sdk_finance_asset_activity_transaction_record);
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    private void initViews() {
        TextView vTitle = (TextView) findViewById(R.id.vTitle);
        // The activity title is only used when the layout leaves the title text empty.
        if (vTitle != null && TextUtils.isEmpty(vTitle.getText().toString())) {
            vTitle.setText(getTitle());
        }
        TextView vLeft = (TextView) findViewById(R.id.vLeft);
        if (vLeft != null) {
            vLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Cast and used without a null check, so the layout must contain this container.
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMorelistviewContainer);
        loadMoreContainer.useDefaultFooter();

        // Passing null data makes the adapter start with a single empty-placeholder row (type 3).
        adapter = new ListViewAdapter(this, null);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Runs loadData on a later main-looper pass instead of inside the container's
                // callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        });

    }

    private void loadData() {
        // The request runs on the io scheduler and its callbacks on the main thread, so the
        // adapter and footer are only touched on the UI thread.
        subscriptions.add(ApiImp.getInstance().getTradeList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TradeListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Skips footer updates once the activity is finishing, because its views are being
                // torn down.
                if (isFinishing()) {
                    return;
                }
                // Reports the failure with code -1 and an empty message; page stays unchanged.
                loadMoreContainer.loadMoreError(-1, "");
            }

            @Override
            public void onNext(TradeListBean tradeListBean) {
                // A null response changes nothing, so neither the list nor the footer is updated.
                if (isFinishing() || tradeListBean == null) {
                    return;
                }
                hasNextPage.set(tradeListBean.isHasNextPage());
                // Page 1 replaces the rows and later pages append to them.
                adapter.updateItems(tradeListBean, page == 1);
                // Example: page 1 with no next page finishes the footer quietly, while page 3 with
                // no next page also shows the no-more-data toast; page 3 with a next page sets
                // page to 4 and keeps load-more enabled.
                if (!hasNextPage.get()) {
                    if (page != 1) {
                        Toaster toaster = new Toaster(TransactionRecordActivity.this);
                        toaster.show(R.string.sdk_finance_asset_no_more_data);
                    }
                    loadMoreContainer.loadMoreFinish(false, false);
                } else {
                    page++;
                    loadMoreContainer.loadMoreFinish(false, true);
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vLeft) {
            finish();
        }
    }

    /**
     * Row model: title is filled only for type 0, item only for types 1 and 2, and neither for
     * type 3.
     */
    class TradePositionItem {
        TradeItemBean item;
        String title;
        int type;//0:是title；1：交易的中间item；2：中间item最后一项；3：空数据
    }

    class ListViewAdapter extends BaseAdapter {
        private List<TradePositionItem> items = new ArrayList<>();
        private Context context;

        public ListViewAdapter(Context context, TradeListBean items) {
            this.context = context;
            updateItems(items, true);
        }

        /**
         * Flattens each position group into one optional title row followed by its trades.
         * Example: a group titled "A" with three trades adds rows of types 0, 1, 1, 2. Empty or
         * null data only adds the placeholder when no rows remain, so an empty later page leaves
         * the list unchanged and does not notify.
         */
        public void updateItems(TradeListBean trades, boolean replace) {
            if (replace) {
                items.clear();
            }
            if (trades == null || trades.getPositionTrades() == null || trades.getPositionTrades().size() == 0) {
                if (items.size() == 0) {
                    TradePositionItem item = new TradePositionItem();
                    item.type = 3;
                    items.add(item);
                    notifyDataSetChanged();
                }
                return;
            }



            for (PositionTradeBean item : trades.getPositionTrades()) {
                if (!TextUtils.isEmpty(item.getTitle())) {
                    TradePositionItem t = new TradePositionItem();
                    t.title = item.getTitle();
                    t.type = 0;
                    items.add(t);
                }

                // A group with null trades still adds its title row.
                if (item.getTrades() == null) {
                    continue;
                }
                for (int i = 0, size = item.getTrades().size(); i < size; i++) {
                    TradePositionItem o = new TradePositionItem();
                    o.item = (TradeItemBean) item.getTrades().get(i);
                    // The last trade of each group gets type 2, so its half divider is hidden
                    // below.
                    if (i == item.getTrades().size() - 1) {
                        o.type = 2;
                    } else {
                        o.type = 1;
                    }
                    items.add(o);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new BaseAdapterHelper on every call and never uses convertView; the layout is
         * chosen by the row type.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            TradePositionItem item = items.get(position);

            BaseAdapterHelper helper;
            if (item.type == 0) {
                helper = new BaseAdapterHelper(context, viewGroup, R.layout.sdk_finance_asset_item_section_title, position)
                        .setText(R.id.tvTitleName, item.title);
            } else if (item.type == 3) {
                helper = new BaseAdapterHelper(context, viewGroup, R.layout.sdk_finance_asset_item_transaction_record_empty, position);
            } else {
                TradeItemBean data = item.item;

                String desc = data.getStatusTips();

                helper = new BaseAdapterHelper(context, viewGroup, R.layout.sdk_finance_asset_item_transaction_record, position)
                        .setText(R.id.tvProductName, data.getProductName())
                        .setText(R.id.amountValue, data.getAmountValue())
                        .setText(R.id.operationDesc, data.getOperationDesc())
                        .setImageResource(R.id.ivOperationStatus, getIconResource(data))
                        .setText(R.id.operationStatus, data.getOperationStatus())//操作状态
                        .setTextColor(R.id.operationStatus, Color.parseColor(data.getColor()))
                        .setText(R.id.tvDescription, desc);


                // Only rows in the middle of a group show the half divider.
                helper.getView(R.id.halfDivider)
                        .setVisibility(item.type == 1 ? View.VISIBLE : View.GONE);

                helper.getView(R.id.tvDescription)
                        .setVisibility(!TextUtils.isEmpty(desc) ? View.VISIBLE : View.GONE);

            }
            return helper.getView();
        }
    }

    /**
     * Maps icon codes 0 to 3 to their drawables and every other code to the default icon; for
     * example, code 2 gives the redeem icon.
     */
    private int getIconResource(TradeItemBean item) {
        int result = R.drawable.sdk_finance_asset_icon_default;
        switch (item.getIcon()) {
            case 0:
                result = R.drawable.sdk_finance_asset_icon_bonus;
                break;

            case 1:
                result = R.drawable.sdk_finance_asset_icon_buy;
                break;

            case 2:
                result = R.drawable.sdk_finance_asset_icon_redeem;
                break;

            case 3:
                result = R.drawable.sdk_finance_asset_icon_withdraw;
                break;

            default:
                result = R.drawable.sdk_finance_asset_icon_default;
                break;
        }
        return result;
    }

}
