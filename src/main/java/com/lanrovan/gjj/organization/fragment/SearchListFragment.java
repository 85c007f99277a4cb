/*
 * Generic list fragment that shows items of type T as text through a DisplayBridge and forwards
 * clicks to an OnItemClick. Items arrive as EventBus BaseEvents named SHOW_QUERY_CHANGE_LIST, are
 * stored in items, and are pushed to SearchAdapter. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy. items is reapplied in onCreateView and onResume, so a
 * list received before the view exists is still shown.
 */
package com.lanrovan.gjj.organization.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.providentfundorganization.R;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.gjj.organization.adapter.DividerDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchListFragment<T> extends BaseFragment {
    private DisplayBridge<T> displayBridge;
    private OnItemClick<T> itemClickListener;

    private SearchAdapter adapter;

    /**
     * The bridge and listener go straight into fields, not an arguments bundle. Either may be
     * null, and CityViewHolder.bind handles both cases.
     */
    public static SearchListFragment newInstance(DisplayBridge displayBridge, OnItemClick itemClickListener) {
        SearchListFragment fragmengt = new SearchListFragment();
        fragmengt.displayBridge = displayBridge;
        fragmengt.itemClickListener = itemClickListener;
        return fragmengt;
    }

    private boolean showingDefaultList = true;
    private RecyclerView recyclerView;
    /**
     * Latest list from an event, and null until the first one arrives; SearchAdapter.setItems
     * ignores null.
     */
    private List items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets events arriving before onCreateView still be kept in items.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        adapter = new SearchAdapter();
        adapter.setItems(items);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_serach_city);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setItems(items);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(BaseEvent event) {
        // Other event names are ignored. Before onCreateView the adapter is null, so the list is
        // only stored.
        if ("SHOW_QUERY_CHANGE_LIST".equals(event.getName())) {
            showingDefaultList = false;
            items = (List) event.getObject();
            if (adapter != null) {
                adapter.setItems(items);
            }
        }
    }

    class SearchAdapter extends RecyclerView.Adapter {
        /**
         * The adapter's own list; setItems copies elements into it instead of keeping the caller's
         * list.
         */
        private List<T> items;

        public SearchAdapter() {
            this.items = new ArrayList<>();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCityHolder((CityViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCityHolder(parent, viewType);
        }


        public CityViewHolder createCityHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
        }

        public void bindCityHolder(CityViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public void setItems(Collection items) {
            // null leaves the current rows in place, while an empty collection clears them.
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView cityName;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.tv_city);
        }

        public void bind(final T item) {
            // Fallback text shown when no DisplayBridge was supplied.
            String cityName = "No displayBridge";
            if (displayBridge != null) {
                cityName = displayBridge.toDisplayText(item);
            }
            this.cityName.setText(cityName);
            // The listener is replaced on each bind, so a recycled holder reports the item it
            // currently shows.
            this.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    public interface DisplayBridge<T> {
        String toDisplayText(T item);
    }

    public interface OnItemClick<T> {
        void onItemClick(T item);
    }
}
