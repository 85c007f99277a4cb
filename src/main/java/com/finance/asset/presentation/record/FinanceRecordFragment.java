/*
 * Shows the user's trade records as a paged list. onViewCreated resets page to 1 and loads the
 * first page, and the load-more container triggers each later page. Every request runs on the io
 * scheduler, delivers on the main thread, and is held in a CompositeSubscription. handleTrades
 * either replaces or appends the adapter's rows, advances page only while more pages remain, and
 * tells the container whether to keep offering load-more. The adapter flattens grouped trades into
 * title, trade, last-trade and empty rows.
 */
package com.finance.asset.presentation.record;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

public class FinanceRecordFragment extends Fragment{

    private LoadMoreListViewContainer loadMoreContainer;
    private ListView listView;
    /**
     * The next page to request, starting at 1; handleTrades increments it after each page that
     * reports a next page, and page == 1 also decides whether rows are replaced or appended.
     */
    private int page = 1;
    private ListViewAdapter listAdapter;
    /**
     * Mirrors the last response's isHasNextPage flag.
     */
    private AtomicBoolean hasNextPage = new AtomicBoolean(true);
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private CompositeSubscription subscriptions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created here so that loadTrades in onViewCreated can add to it; every request is
        // unsubscribed in onDestroy, or here when the view is created again.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = new CompositeSubscription();
        return inflater.inflate(R.layout.sdk_finance_asset_fragment_finance_record, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so that a recreated view starts again from the first page, and its first result
        // replaces the rows instead of being appended.
        page = 1;
        initViews(view);
        loadTrades();
    }

    @Override
    public void onDestroy() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    private void initViews(View root){

        loadMoreContainer = (LoadMoreListViewContainer)root.findViewById(R.id.loadMorelistviewContainer);
        loadMoreContainer.useDefaultFooter();
        // Built with null data, so setData puts in the single empty row until the first page
        // arrives.
        listAdapter = new ListViewAdapter(getContext(), null);
        listView = (ListView)root.findViewById(R.id.listview);
        listView.setAdapter(listAdapter);

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // loadTrades is posted to the main-thread handler rather than called directly, so
                // the request starts on a later main-loop pass and not inside the container's
                // callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadTrades();
                    }
                });
            }
        });
    }

    private void loadTrades(){

        subscriptions.add(ApiImp.getInstance().getTradeRecords(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are ignored once the activity is finishing; otherwise the
                        // container shows its load-more error state with code -1 and an empty
                        // message.
                        if (getActivity().isFinishing()) return;

                        loadMoreContainer.loadMoreError(-1, "");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleTrades((TradeListBean) o);
                    }
                }));
    }

    /**
     * Example: page 1 reports a next page, so rows are replaced, page becomes 2 and the footer
     * stays active. Page 2 then reports none, so rows are appended, the no-more-data toast shows,
     * page stays 2 and the container is told nothing more is left.
     */
    private void handleTrades(TradeListBean data) {
        if (getActivity().isFinishing() || data == null) return;

        hasNextPage.set(data.isHasNextPage());
        listAdapter.setData(data, page == 1);

        if (!hasNextPage.get()) {
            // The no-more toast is skipped on the first page, because a short first page was not
            // reached by scrolling.
            if (page != 1) {
                new Toaster(getContext()).show(R.string.sdk_finance_asset_no_more_data);
            }
            loadMoreContainer.loadMoreFinish(false, false);
        } else {
            page++;
            loadMoreContainer.loadMoreFinish(false, true);
        }
    }

    /**
     * Maps the icon code to a drawable: 0 is bonus, 1 buy and 2 redeem. Code 3 and any unknown
     * value get the default icon, because default falls through into case 3.
     */
    private int getIconRes(TradeItemBean item) {
        switch (item.getIcon()) {
            default:
            case 3:
                return R.drawable.sdk_finance_asset_icon_default;
            case 0:
                return R.drawable.sdk_finance_asset_icon_bonus;
            case 1:
                return R.drawable.sdk_finance_asset_icon_buy;
            case 2:
                return R.drawable.sdk_finance_asset_icon_redeem;
        }
    }

    /**
     * One flattened row; title is filled only for type 0 rows and trade only for types 1 and 2.
     */
    class TradePositionItem {
        String title;
        TradeItemBean trade;
        int type; // 0 表示Title，1 表示交易项，2 表示分组内最后一项, 3 表示empty
    }

    class ListViewAdapter extends BaseAdapter {

        private List<TradePositionItem> items = new ArrayList<>();
        private Context context;

        public ListViewAdapter(Context context, TradeListBean data) {
            super();
            this.context = context;

           // initViews passes null here, which leaves the single empty row.
           setData(data, true);
        }

        /**
         * Example: a group with a title and three trades yields a title row, two type 1 rows and a
         * final type 2 row. A group with a blank title adds no title row, and a group whose trades
         * are null adds nothing more.
         */
        public void setData(TradeListBean tradeList, boolean injectSection) {
            if (injectSection) {
                items.clear();
            }

            if (tradeList == null || tradeList.getPositionTrades() == null || tradeList.getPositionTrades().size() == 0) {
                // An empty response adds the empty row only when no rows exist. An empty later
                // page keeps the rows already shown, while on page 1 the clear above makes the
                // empty row the only one.
                if (items.size() == 0) {
                    TradePositionItem item = new TradePositionItem();
                    item.type = 3;
                    items.add(item);
                    notifyDataSetChanged();
                }
                return;
            }
            List<PositionTradeBean> positionTradeList = tradeList.getPositionTrades();

            for (PositionTradeBean positionTradeBean : positionTradeList) {
                if (!TextUtils.isEmpty(positionTradeBean.getTitle())) {
                    TradePositionItem item = new TradePositionItem();
                    item.title = positionTradeBean.getTitle();
                    item.type = 0;
                    items.add(item);
                }

                if (positionTradeBean.getTrades() == null) continue;
                int count = positionTradeBean.getTrades().size();
                for (int i = 0; i < count; i++) {
                    TradePositionItem item = new TradePositionItem();
                    item.trade = (TradeItemBean) positionTradeBean.getTrades().get(i);
                    // Only the last trade of each group gets type 2, which hides the half divider
                    // in getView.
                    item.type = (i == (positionTradeBean.getTrades().size()-1)) ? 2 : 1;
                    items.add(item);
                }
            }

            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row's position doubles as its id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            BaseAdapterHelper helper;
            TradePositionItem tradeItem = items.get(i);

            // The layout is chosen by row type: 0 gives a section title, 3 the empty placeholder,
            // and types 1 and 2 a trade row.
            if (tradeItem.type == 0){
                helper = new BaseAdapterHelper(context, parent, R.layout.sdk_finance_asset_item_section_title, i)
                        .setText(R.id.tvTitleName, tradeItem.title);
            }else if (tradeItem.type == 3) {
                helper = new BaseAdapterHelper(context, parent, R.layout.sdk_finance_asset_item_transaction_record_empty, i);
            } else {
                TradeItemBean item = tradeItem.trade;
                String status = item.getStatusTips();
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // getColor must hold a valid color string.
                helper = new BaseAdapterHelper(context, parent, R.layout.sdk_finance_asset_item_transaction_record, i)
                        .setText(R.id.tvProductName, item.getProductName())
                        .setText(R.id.amountValue, item.getAmountValue())
                        .setText(R.id.operationDesc, item.getOperationDesc())
                        .setText(R.id.operationStatus, item.getOperationStatus())
                        .setTextColor(R.id.operationStatus, Color.parseColor(item.getColor()))
                        .setText(R.id.tvDescription, status)
                        .setVisible(R.id.ivOperationStatus, false);

                TextView tvOperationDesc = (TextView) helper.getView(R.id.operationDesc);
                tvOperationDesc.setCompoundDrawablesWithIntrinsicBounds(getIconRes(item), 0, 0, 0);

                View halfDivider = helper.getView(R.id.halfDivider);
                // The half divider shows between trades of a group and is hidden on the group's
                // last row.
                halfDivider.setVisibility(tradeItem.type == 1 ? View.VISIBLE : View.GONE);

                View tvDescription = helper.getView(R.id.tvDescription);
                // The description line collapses when the status tips are null or empty.
                tvDescription.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
            }

            return helper.getConvertView();
        }
    }
}
