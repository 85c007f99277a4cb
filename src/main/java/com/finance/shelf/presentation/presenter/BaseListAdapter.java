package com.finance.shelf.presentation.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Space;
import android.widget.TextView;

import com.finance.shelf.data.entity.DisplayItem;
import com.sdkfinanceshelf.R;

import java.util.ArrayList;

/**
 * The rows of a product list. Each row is made by getItemView for its type; this class makes the
 * group titles (100, with the group's flag color and tags), spaces (600) and dividers (700), and
 * subclasses the product rows. Rows are not recycled across types.
 */
public class BaseListAdapter extends BaseAdapter {

    protected ArrayList<DisplayItem> items = new ArrayList<>();

    public void setItems(ArrayList<DisplayItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public int getItemPosition(DisplayItem item) {
        return items.indexOf(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DisplayItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayItem item = items.get(position);
        return getItemView(item.getViewType(), convertView, parent, item);
    }

    protected View getItemView(int type, View convertView, ViewGroup parent, DisplayItem item) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            case 100:
                View title = inflater.inflate(R.layout.sdk_finance_shelf_fp_list_title, parent, false);
                title.findViewById(R.id.viewFlag).setBackgroundColor(getFlagColor(item));
                ((TextView) title.findViewById(R.id.tvTitleName)).setText(getTitle(item));
                String tags = getTagLine(item);
                TextView tagLine = (TextView) title.findViewById(R.id.tvTags);
                tagLine.setText(tags);
                tagLine.setVisibility(TextUtils.isEmpty(tags) ? View.GONE : View.VISIBLE);
                return title;
            case 600:
                return inflater.inflate(R.layout.sdk_finance_shelf_item_space, parent, false);
            case 700:
                return inflater.inflate(R.layout.sdk_finance_shelf_item_divider, parent, false);
            default:
                return new Space(parent.getContext());
        }
    }

    protected String getTitle(DisplayItem item) {
        return "";
    }

    protected String getTagLine(DisplayItem item) {
        return "";
    }

    protected int getFlagColor(DisplayItem item) {
        return 0;
    }
}
