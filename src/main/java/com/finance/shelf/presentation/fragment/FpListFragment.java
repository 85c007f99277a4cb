/*
 * Base fragment for a pull-to-refresh product list. onViewCreated finds the ListView and refresh
 * layout, creates the list presenter and the function bar presenter, sets the adapter and then
 * starts the first load. A pull gesture and onVisible both reach refreshData, which reloads the
 * list and forces the function bar to reload. The adapter keeps a function bar row of view type
 * 800 at position 0 and puts the converted items after it. Subclasses supply convertItems and may
 * replace the adapter, the presenter or the refresh-on-visible policy; an item click sends a
 * tracking event and opens the product link.
 */
package com.finance.shelf.presentation.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.presentation.presenter.AbListFragmentPresenter;
import com.finance.shelf.presentation.presenter.BaseListAdapter;
import com.finance.shelf.presentation.presenter.DefaultFpListPresenter;
import com.finance.shelf.presentation.presenter.FunctionBarPresenter;
import com.finance.shelf.presentation.view.list.controllers.FunctionBarCell;
import com.finance.shelf.presentation.widget.FpSoldOutView;
import com.finance.shelf.presentation.widget.PtrClassicFrameLayoutExt;
import com.finance.shelf.presentation.widget.PullToRefreshHeader;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.BaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public abstract class FpListFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener{

    /**
     * Simple name of the runtime class, so a subclass instance reports its own name, not
     * FpListFragment.
     */
    public final String className = getClass().getSimpleName();


    /**
     * 列表数据的来源标识
     */
    private int cachedDataId = -1;
    /**
     * 列表视图
     */
    public ListView listView;
    /**
     * 下拉刷新视图
     */
    public PtrClassicFrameLayoutExt refreshLayout;
    /**
     * 列表的适配器
     */
    public FpListAdapter adapter;
    /**
     * 监听列表View完成初始化
     */
    protected OnListViewReadyListener listViewReadyListener;
    /***
     * 数据展示的Presenter
     */
    protected AbListFragmentPresenter presenter;

    /**
     * Loads the function bar row, separately from the list presenter; both are called together in
     * loadData and refreshData.
     */
    private FunctionBarPresenter functionBarPresenter;

    /**
     * 控制请求的生命周期.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Called from onListViewReady after the list is found but before setAdapter, so a listener
     * sees the list with no adapter yet.
     */
    public interface OnListViewReadyListener {
        void onListViewReady(ListView listView);
    }

    /**
     * Fallback colour for the flag bar when an item has no colour of its own.
     */
    private static final int shadowColor = Color.parseColor("#33000000");


    /**
     * Hook called once per onViewCreated, so a recreated view gets a fresh adapter with a new
     * function bar row.
     */
    protected FpListAdapter createAdapter(){
        return new FpListAdapter();
    }


    /**
     * The presenter gets this fragment, so it can call back into convertItems, adapter and
     * stopRefreshing.
     */
    protected AbListFragmentPresenter createPresenter(){
        return new DefaultFpListPresenter(this);
    }

    private FunctionBarPresenter createFunctionBarPresenter() {
        return new FunctionBarPresenter(this);
    }


    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root element gets no layout params from a
        // parent here.
        return inflater.inflate(R.layout.sdk_finance_shelf_fp_list_fragment, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) findView(R.id.pull_refresh_listview);
        refreshLayout = (PtrClassicFrameLayoutExt) findView(R.id.pull_refresh_scrollview);


        //报备点击事件
        listView.setOnItemClickListener(this);
        //报备列表的滑动
        listView.setOnScrollListener(this);

        // Both presenters must exist before loadData at the end of this method and before any pull
        // can call refreshData.
        presenter = createPresenter();
        functionBarPresenter = createFunctionBarPresenter();

        if(refreshLayout != null){
            // One header object serves as both the visible header and the UI handler, so it
            // follows the pull state it draws.
            final PullToRefreshHeader ptrHeader = new PullToRefreshHeader(getActivity());
            refreshLayout.setHeaderView(ptrHeader);
            refreshLayout.addPtrUIHandler(ptrHeader);
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refreshData();
                }
            });
        }

        //设置适配器
        adapter = createAdapter();
        // Runs before the adapter is set, matching the OnListViewReadyListener contract.
        onListViewReady(listView);
        if(listView != null){
            listView.setAdapter(adapter);
        }

        // Runs last, after the adapter is attached, so loaded data has a list to go into.
        loadData();
    }




    /**
     * 列表View初始化完成后通知监听器.
     */
    protected void onListViewReady(ListView listView) {
        if (null != this.listViewReadyListener) {
            listViewReadyListener.onListViewReady(listView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared, not unsubscribed, so a countdown added after the view is created again still runs.
        this.subscriptions.clear();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Glide requests are paused for both finger scrolling and flinging and resumed only once
        // the list is idle; other states leave Glide unchanged.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                //滚动时暂停加载图片
               Glide.with(getContext()).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                //停止滚动时恢复加载图片
                Glide.with(getContext()).resumeRequests();
                break;
            default:
        }
    }

    /**
     * Sends the product code and the type as strings, e.g. code "A1" and id 3 become
     * lc_product_code "A1" and lc_product_type "3".
     */
    protected void reportProductClick(String code, int id) {
        Map<String,String> properties = new HashMap<>();
        properties.put("code", code);
        properties.put("type", id + "");
        Map<String, String> propertiesSkyline = new HashMap<>();
        propertiesSkyline.put("lc_product_code", code);
        propertiesSkyline.put("lc_product_type", id + "");
        SkylineHelper.track("finance_wcb_shelf_product_click", propertiesSkyline);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row comes from the adapter, so the function bar row and rows whose data is not an
        // FpItemBean are ignored and open nothing.
        Object object = parent.getAdapter().getItem(position);
        if (object instanceof DisplayItem) {
            DisplayItem displayItem = (DisplayItem) object;
            if (displayItem.getData() instanceof FpItemBean) {
                // The tracking event is sent before the link opens.
                reportProductClick(((FpItemBean) displayItem.getData()).getCode(), displayItem.getProductType());
                openLink(((FpItemBean) displayItem.getData()).getUrl());
            }
        }
    }


    protected void openLink(String url) {
        FinanceLink.open(getActivity(),url);
    }

    /**
     * 数据来源的id，从arguments中读取，默认为1
     */
    public int getDataId() {

        // Read only once. With no arguments, or no dataId key, the result is 1; with dataId 5 it
        // is 5, and later calls return the cached 5 without reading arguments again. A stored
        // dataId of -1 looks unset, so it is read on every call and returned as -1.
        if (-1 == cachedDataId) {
            if (getArguments() != null) {
                cachedDataId = getArguments().getInt("dataId", 1);
            } else {
                cachedDataId = 1;
            }
        }
        return cachedDataId;
    }






    /**
     * 子类可以重写此方法，定义列表展示的数据来源
     */
    protected void loadData() {
        // First load, with the function bar in non-forced mode; the pull handler and onVisible use
        // refreshData instead.
        presenter.loadData();
        functionBarPresenter.loadFunctions(false);
    }

    protected void refreshData() {
        // Same two presenters as loadData, but the function bar load is passed true.
        presenter.refreshData();
        functionBarPresenter.loadFunctions(true);
    }

    /**
     * 页面变为可视状态触发的回调，源于{@link com.lanrovan.android.financelib.ui.BaseFragment#onVisible()}
     */
    @Override
    public void onVisible() {

        super.onVisible();
        // By default every visible transition reloads; subclasses turn this off by overriding
        // shouldRefreshOnVisible.
        if (shouldRefreshOnVisible()) {
            refreshData();
        }
    }

    /**
     * 子类可以重写此方法，定义页面变为visible时，是否要刷新数据
     */
    protected boolean shouldRefreshOnVisible() {

        return true;
    }

    /**
     * 停止下拉刷新
     */
    public void stopRefreshing() {

        // Only completes when a pull refresh is running, so a load that did not start from a pull
        // leaves the layout untouched.
        if (this.refreshLayout.isRefreshing()) {
            this.refreshLayout.refreshComplete();
        }
    }


    /**
     * 子类必须实现该方法，以处理接口返回的数据和显示样式(DisplayItem)之间的转换
     */
    public abstract ArrayList<DisplayItem> convertItems(ArrayList<FpClassifyBean> data);


    /**
     * Inner class, so it can reach the fragment's context and shadowColor.
     */
    public class FpListAdapter extends BaseListAdapter {

        public FpListAdapter(){
            // Placeholder function bar row of type 800 with null data; updateFunctionBar fills it
            // in later.
            DisplayItem barItem = new DisplayItem(800, null);
            items.add(barItem);
        }

        @Override
        public void setItems(ArrayList<DisplayItem> newItems) {
            // Keeps the function bar row across reloads: items [bar, a, b] with newItems [c]
            // become [bar, c]. Without a bar row at position 0 the list is replaced outright.
            if (items != null && items.size() > 0 && 800 == items.get(0).getViewType()) {
                DisplayItem barItem = items.get(0);
                items.clear();
                items.add(barItem);
                items.addAll(newItems);
            } else {
                items.clear();
                items.addAll(newItems);

            }
            notifyDataSetChanged();
        }

        /**
         * Updates only when the bar row sits at position 0; otherwise funcBeans are dropped and no
         * redraw happens.
         */
        public void updateFunctionBar(List<ShelfFunc> funcBeans) {
            if (items != null && items.size() > 0 && 800 == items.get(0).getViewType()) {
                items.get(0).setData(funcBeans);
                notifyDataSetChanged();
            }

        }
        View createFunctionBarView(View convertView, ViewGroup parent, DisplayItem item) {
            // A new FunctionBarCell is built on every call, whatever convertView holds, and the
            // row data is cast to a ShelfFunc list.
            return new FunctionBarCell(FpListFragment.this.getContext()).bind((List<ShelfFunc>) item.getData());
        }


        @Override
        protected String getTagLine(DisplayItem item) {

            // Null tags give an empty tag line.
            return  joinTags(getTags(item));

        }

        protected View createSoldOutView(View convertView, ViewGroup parent, DisplayItem item) {

            // A recycled FpSoldOutView is bound again rather than inflating a new one.
            if (convertView instanceof FpSoldOutView) {

                return ((FpSoldOutView) convertView).bind(item);
            }

            return new FpSoldOutView(parent).bind(item);
        }


        /**
         * 获取该项显示在flag竖线上的颜色
         */
        @Override
        protected int getFlagColor(DisplayItem item) {

            // Returns shadowColor when the data is not an FpClassifyBean, has no BusinessComp, or
            // has an empty flag colour; otherwise the string is parsed with Color.parseColor.
            if (item.getData() instanceof FpClassifyBean) {
                FpClassifyBean.BusinessCompBean businessComp = ((FpClassifyBean) item.getData()).getBusinessComp();
                if (businessComp != null && !TextUtils.isEmpty(businessComp.getFlagColor())) {
                    return Color.parseColor(businessComp.getFlagColor());

                } else {
                    return shadowColor;
                }
            }
            return shadowColor;
        }


        /*
         * 获取该项的标题文案
         */
        @Override
        protected String getTitle(DisplayItem item) {
            // Rows whose data is not an FpClassifyBean get an empty title.
            if (item.getData() instanceof FpClassifyBean) {
                return ((FpClassifyBean) item.getData()).getName();
            }

            return "";
        }


        /**
         * 获取标签tag
         */
        protected List<String> getTags(DisplayItem item) {
            // Returns null for other data types, which joinTags turns into "".
            if (item.getData() instanceof FpClassifyBean) {
                return ((FpClassifyBean) item.getData()).getTags();
            }
            return null;
        }


        /**
         * 拼接标签
         */
        private String joinTags(List<String> tags) {
            // Joins with single spaces, e.g. ["A", "B", "C"] gives "A B C"; an empty or null list
            // gives "".
            StringBuffer builder = new StringBuffer(10);
            if (tags == null) {
                return builder.toString();
            }
            for (int i=0; i<tags.size(); i++) {
                if (i == 0) {
                    builder.append(tags.get(i));
                } else {
                    builder.append(" ").append(tags.get(i));
                }
            }
            return builder.toString();
        }


    }



    /**
     * Returns 0 for anything Long.parseLong rejects, including null: "42" gives 42, "12a" gives 0
     * after the stack trace is printed.
     */
    public static long parseLong(String value){
        long price = 0;
        try {
            price = Long.parseLong(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return price;
    }

}
