/*
 * Shows a paged list of trade records grouped under section titles, loaded from the network as the
 * user scrolls. onCreate creates the subscription set, builds the list with its load-more footer,
 * then requests the first page. Each later load-more event posts loadTradeRecords onto the main
 * looper. Results arrive on the main thread, where the adapter flattens each group into a title
 * row plus detail rows. The page counter only moves forward when the server reports another page,
 * and onDestroy unsubscribes every pending request.
 */
package com.jalvotra.financessdk.app.activity;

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

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.finance.asset.presentation.widget.BaseAdapterHelper;
import com.finance.asset.presentation.widget.loadmore.LoadMoreContainer;
import com.finance.asset.presentation.widget.loadmore.LoadMoreHandler;
import com.finance.asset.presentation.widget.loadmore.LoadMoreListViewContainer;
import com.sdk.finances.http.DataObservables;
import com.finance.asset.data.entity.PositionTradeBean;
import com.finance.asset.data.entity.TradeItemBean;
import com.finance.asset.data.entity.TradeListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 交易中心
 */
public class TransactionRecordActivity extends BaseActivity implements View.OnClickListener {

    private LoadMoreListViewContainer loadMoreContainer;

    private ListViewAdapter adapter;
    /***
     * 分页对应的请求页标判断
     */
    private int pageIndex = 1;
    private ListView listView;
    private CompositeSubscription subscriptions;
    private AtomicBoolean hasNextPage = new AtomicBoolean(true);
    /**
     * Bound to the main looper, so load-more callbacks always run loadTradeRecords on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before loadTradeRecords on the next lines adds the first request to it.
        subscriptions = new CompositeSubscription();
        setContentView(R.layout.fin_sdk_transaction_record_activity);
        initViews();
        loadTradeRecords();
    }

    @Override
    protected void onDestroy() {
        if (subscriptions != null) {
            // Stops pending requests from delivering results to views of a destroyed activity.
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    private void initViews() {
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMorelistviewContainer);
        loadMoreContainer.useDefaultFooter();
        // With a null bean the constructor's setData leaves one empty-state row (viewType 3) until
        // the first page arrives and replaces it.
        adapter = new ListViewAdapter(this, null);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Posting moves the request out of the container's callback into a later
                // main-thread message.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadTradeRecords();
                    }
                });
            }
        });
    }

    private void loadTradeRecords() {
        // pageIndex starts at 1 and names the page to fetch. subscribeOn(io) keeps the request off
        // the UI thread, and observeOn(mainThread) lets handleResult touch the adapter and footer
        // directly.
        Observable<TradeListBean> observable = DataObservables.getTradeList(pageIndex, 3);//访问网络
        subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TradeListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skips the footer update once the activity is finishing. The code -1 and
                        // the empty message go to the container unchanged.
                        if (!isFinishing()) {
                            loadMoreContainer.loadMoreError(-1, "");
                        }
                    }

                    @Override
                    public void onNext(TradeListBean tradeListBean) {
                        handleResult(tradeListBean);
                    }

                    public void handleResult(TradeListBean result) {
                        // A null result returns without changing the list, the page index or the
                        // footer.
                        if (isFinishing() || result == null) {
                            return;
                        }
                        hasNextPage.set(result.isHasNextPage());
                        // Page 1 replaces all rows, including the empty-state row, and later pages
                        // append. For example, after pages 1 and 2 the adapter holds both pages'
                        // rows.
                        adapter.setData(result, pageIndex == 1);
                        if (!hasNextPage.get()) {//无下一页，直接禁用上滑加载更多的功能
                            // The "no more data" toast is shown only when a later page is the last
                            // one, not when the first page already has no successor.
                            if (pageIndex != 1) {
                                JalvotraFundEnv.getToastHelper().show(getString(R.string.fin_sdk_txtHaveNoMoreData));
                            }
                            loadMoreContainer.loadMoreFinish(false, false);
                        } else {
                            // Advanced only after a successful page that has a successor, so a
                            // failed or null response makes the next load-more ask for the same
                            // page again.
                            pageIndex += 1;
                            loadMoreContainer.loadMoreFinish(false, true);
                        }
                    }
                })
        );

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vLeft) {
            finish();
        }
    }

    /**
     * Maps icon code 0, 1 and 2 to the bonus, buy and redeem drawables. Any other code keeps the
     * default icon.
     */
    private int getIconResId(TradeItemBean tradeItemBean) {
        int resid = R.drawable.fin_sdk_icon_default;
        switch (tradeItemBean.getIcon()) {
            case 0:
                resid = R.drawable.fin_sdk_icon_bonus;
                break;
            case 1:
                resid = R.drawable.fin_sdk_icon_buy;
                break;
            case 2:
                resid = R.drawable.fin_sdk_icon_redeem;
                break;
        }
        return resid;
    }

    /**
     * 明细列表条目
     */
    class TradePositionItem {
        /**
         * Null for title rows (type 0) and the empty-state row (type 3). Only set for detail rows.
         */
        TradeItemBean tradeItem;
        int viewType;//0 标题, 1 明细, 2 分组末条明细, 3 空列表
        String title;
    }

    /**
     * Backs the list with a flat list of rows that getView renders by viewType.
     */
    class ListViewAdapter extends BaseAdapter {

        private Context context;

        public ListViewAdapter(Context context, TradeListBean tradeListBean) {
            this.context = context;
            setData(tradeListBean, true);
        }

        /**
         * Field initializers run before the constructor body, so the setData call in the
         * constructor already sees an empty list here.
         */
        private List<TradePositionItem> items = new ArrayList<>();

        /**
         * A group with title "A" and three trades adds the rows title, 1, 1, 2. A group with an
         * empty title adds only its trade rows.
         */
        public void setData(TradeListBean tradeListBean, boolean isFirstPage) {
            if (isFirstPage) {
                items.clear();
            }

            if (tradeListBean != null
                    && tradeListBean.getPositionTrades() != null
                    && tradeListBean.getPositionTrades().size() != 0) {
                for (PositionTradeBean positionTradeBean : tradeListBean.getPositionTrades()) {
                    if (!TextUtils.isEmpty(positionTradeBean.getTitle())) {//小标题
                        TradePositionItem titleItem = new TradePositionItem();
                        titleItem.title = positionTradeBean.getTitle();
                        titleItem.viewType = 0;
                        items.add(titleItem);
                    }
                    if (positionTradeBean.getTrades() != null) {
                        int len = positionTradeBean.getTrades().size();
                        for (int i = 0; i < len; i++) {
                            //明细
                            TradePositionItem tradePositionItem = new TradePositionItem();
                            tradePositionItem.tradeItem = (TradeItemBean) positionTradeBean.getTrades().get(i);
                            tradePositionItem.viewType = (i == (positionTradeBean.getTrades().size() - 1)) ? 2 : 1;
                            items.add(tradePositionItem);
                        }

                    }
                }
                notifyDataSetChanged();
            } else {
                // The empty-state row is added only when nothing is shown yet. An empty later page
                // leaves the list unchanged and triggers no refresh.
                if (items.size() == 0) {
                    TradePositionItem tradePositionItem = new TradePositionItem();
                    tradePositionItem.viewType = 3;
                    items.add(tradePositionItem);
                    notifyDataSetChanged();
                }
            }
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row's viewType picks the layout: 0 uses the title layout, 3 uses the empty
            // layout, and 1 or 2 use the trade layout.
            TradePositionItem tradePositionItem = items.get(position);
            BaseAdapterHelper helper = null;
            if (tradePositionItem.viewType == 0) {
                helper = new BaseAdapterHelper(context, parent, R.layout.fin_sdk_product_list_title, position)
                        .setText(R.id.tvTitleName, tradePositionItem.title);
            } else if (tradePositionItem.viewType == 3) {
                helper = new BaseAdapterHelper(context, parent, R.layout.fin_sdk_transaction_record_empty_position, position);
            } else {
                TradeItemBean mTradeItem = tradePositionItem.tradeItem;
                String statusTips = mTradeItem.getStatusTips();
                // getColor must return a string that Color.parseColor accepts, such as "#FF0000";
                // otherwise parseColor throws IllegalArgumentException while the row is built.
                helper = new BaseAdapterHelper(context, parent,
                        R.layout.fin_sdk_transaction_record_listview_item, position)
                        .setText(R.id.tvProductName, mTradeItem.getProductName())
                        .setText(R.id.amountValue, mTradeItem.getAmountValue())
                        .setText(R.id.operationDesc, mTradeItem.getOperationDesc())
                        .setText(R.id.operationStatus, mTradeItem.getOperationStatus())
                        .setTextColor(R.id.operationStatus, Color.parseColor(mTradeItem.getColor()))
                        .setText(R.id.tvDescription, statusTips);
                TextView textView = (TextView) helper.getView(R.id.operationDesc);
                textView.setCompoundDrawablesWithIntrinsicBounds(getIconResId(mTradeItem), 0, 0, 0);
                // The half divider shows only between items of a group (type 1) and is hidden
                // under a group's last item (type 2).
                helper.getView(R.id.halfDivider).setVisibility(tradePositionItem.viewType == 1 ? View.VISIBLE : View.GONE);
                // The description line is hidden when statusTips is null or empty.
                helper.getView(R.id.tvDescription).setVisibility(!TextUtils.isEmpty(statusTips) ? View.VISIBLE : View.GONE);
            }
            return helper.getView();
        }
    }
}
