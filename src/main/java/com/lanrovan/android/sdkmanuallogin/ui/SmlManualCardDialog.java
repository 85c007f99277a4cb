/*
 * Dialog that shows a title and a list of the days 1 to 28. Tapping a day hands its number to the
 * DialogItemClick set through setItemClickListener and closes the dialog, while the close view
 * closes it without a choice. The inner adapter both supplies the list rows and handles their
 * clicks, reading the listener from the outer dialog. The listener must be set before the user can
 * tap an item, since onItemClick calls it directly.
 */
package com.lanrovan.android.sdkmanuallogin.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.sdkmanuallogin.R;

import java.util.ArrayList;
import java.util.List;

public class SmlManualCardDialog extends SmlBaseLifeDialog {

    private TextView titleView;
    private ListView listView;

    private Context context;
    private MyAdapter adapter;
    DialogItemClick itemClickListener;

    public SmlManualCardDialog(Context context, String title) {
        super(context, R.style.CBBaseDialog);
        this.context = context;
        // The adapter is filled before setContentView and bindViews, so the list already has its
        // items when bindViews attaches it.
        adapter = new MyAdapter(context);
        List<Integer> list = createDayNumbers();
        adapter.setItems(list);

        setContentView(R.layout.sml_dialog_manual_card);
        bindViews(title);
    }

    private void bindViews(String title) {
        titleView = (TextView) this.findViewById(R.id.titleView);
        titleView.setText(title);
        listView = (ListView) this.findViewById(R.id.dialog_listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);

        View closeView = this.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private List<Integer> createDayNumbers() {
        List<Integer> list = new ArrayList<>();
        // The upper bound is exclusive, so i runs from 1 to 28, giving 28 entries.
        for (int i = 1; i < 29; i++) {
            list.add(i);
        }

        return list;
    }

    public void setItemClickListener(DialogItemClick clickListener) {
        itemClickListener = clickListener;
    }

    public class MyAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        private List<Integer> items;
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setItems(List<Integer> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            // A new row is inflated only when there is none to reuse; a reused row carries its
            // ViewHolder in its tag, which avoids repeated findViewById calls.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.sml_dialog_text, null);
                holder.titleText = (TextView) view.findViewById(R.id.item_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Each row shows the stored day, so row 0 reads 1.
            holder.titleText.setText(String.valueOf(items.get(i)));
            return view;
        }

        class ViewHolder {
            TextView titleText;
        }


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Positions outside 0 to count-1 are ignored; with 28 items, position 27 maps to day
            // 28.
            final boolean positionValid = (0 <= position) && (position < getCount());
            if (!positionValid) {
                return;
            }


            itemClickListener.onItemSelected(items.get(position));
            dismiss();
        }
    }

    public interface DialogItemClick {
        void onItemSelected(int day);
    }
}
