/*
 * Feeds an AdapterView the rows of an import-step list. setData puts three blank placeholder rows
 * ahead of the step titles, appendData and appendSyncResult add rows at the end, and
 * setProcessingIndex moves the marker that bind uses to show each row as done, processing or
 * pending. lastIndex records where the setData rows end, so truncateData can drop anything
 * appended later. setData must run before the append methods, which ignore calls while the list is
 * empty.
 */
package com.lanrovan.sdk.billbase.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdkbillimportbase.R;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.ArrayList;

public class BBAdapter extends BaseAdapter {

    private ArrayList<String> items; //当前展示的所有元素
    private LayoutInflater inflater;
    private Context context;
    private final int placeholderCount = 3; //占位item数目
    private int lastIndex = 0; //所有数据的最后一个元素的下标
    /**
     * Starts at placeholderCount, so until it is updated the first real row (position 3) shows as
     * processing.
     */
    private int processingIndex = placeholderCount; //当前处理中的item下标

    /**
     * 设置当前处理中的item下标
     */
    public void setProcessingIndex(int processingIndex) {
        // Rows before this index read "完成" (done), and the row at it reads "处理中" (processing).
        // Passing lastIndex + 1 marks every setData row done.
        this.processingIndex = processingIndex;
        notifyDataSetChanged();
    }

    /**
     * 获取所有数据的最后一项元素的下标
     */
    public int getLastIndex() {
        return lastIndex;
    }


    /**
     * 设置item所有数据， 设置完毕后，自动往头部添加占位数据
     */
    public void setData(ArrayList<String> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // Example: 4 titles give items of size 7, with blanks at 0..2 and titles at 3..6, so
        // lastIndex = 4 + 3 - 1 = 6.
        lastIndex = items.size() + placeholderCount - 1;

        this.items = new ArrayList<String>();
        for (int i = 0; i < placeholderCount; i++) {
            this.items.add("");
        }

        for (String string : items) {
            this.items.add(string);
        }

        notifyDataSetChanged();
    }

    /**
     * 数据分页，后一页将直接插入到items后面
     */
    public void appendData(ArrayList<String> items) {
        // lastIndex is not moved here, so appended pages sit past it and truncateData removes
        // them.
        if (items == null || items.size() == 0 || this.items == null || this.items.size() == 0) {
            return;
        }

        for (String string : items) {
            int index = this.items.size();
            this.items.add(index, string);
        }
        notifyDataSetChanged();
        Log.d("seedata", this.items.toString());
    }

    /**
     * 抛弃lastIndex之后追加的数据
     */
    public void truncateData() {
        // Keeps positions 0..lastIndex and needs items to be non-null. There is no
        // notifyDataSetChanged call, so the list shows the change on its next refresh.
        items = new ArrayList<String>(items.subList(0, lastIndex + 1));
    }

    public void appendSyncResult(boolean success) {
        if (items == null || items.size() == 0) {
            return;
        }
        int index = items.size();
        // The text is not blank, so bind shows this row with a status from processingIndex like
        // any step.
        items.add(index, success ? "账单同步成功" : "账单同步失败");
        notifyDataSetChanged();
    }

    public int getPlaceholderCount() {
        return placeholderCount;
    }

    public BBAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row text.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Reuses a recycled row through its ViewHolder tag and inflates a new one only when there
        // is none.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_import_layout, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.bind(position);
        return convertView;
    }

    private class ViewHolder {
        TextView titleView;
        View iconView;
        TextView statusView;
        View lineView;


        ViewHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.titleTv);
            iconView = convertView.findViewById(R.id.iconIv);
            statusView = (TextView) convertView.findViewById(R.id.statusTv);
            lineView = convertView.findViewById(R.id.line);
        }

        /*
        根据item的position, 设置当前item的样式
         */
        void bind(int position) {
            // The divider is hidden on the three placeholder rows and shown on every row after
            // them.
            lineView.setVisibility(position < placeholderCount ? View.GONE : View.VISIBLE);
            // Blank strings, which are the placeholders, hide the title, icon and status and leave
            // an empty row.
            if (StrUtils.isEmpty(items.get(position))) {
                titleView.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                return;
            }

            titleView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);

            if (position < processingIndex) {
                iconView.setEnabled(true);
                statusView.setText("完成");
            } else if (position == processingIndex) {
                iconView.setEnabled(true);
                statusView.setText("处理中");
            } else {
                iconView.setEnabled(false);
                statusView.setText("");
            }

            titleView.setText(items.get(position));
        }
    }
}
