/*
 * Renders a section header row in a RecyclerView. onCreateViewHolder inflates the section layout
 * into a VH that looks up its child views once. onBindViewHolder then copies the title,
 * description and line color from a SectionItemVM into those views. The inflater is taken from the
 * Activity at construction and reused for every row.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.presentation.viewmodel.SectionItemVM;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class SectionAdapterDelegate implements AdapterDelegate<SectionItemVM, SectionAdapterDelegate.VH> {
    private LayoutInflater layoutInflater;

    public SectionAdapterDelegate(Activity activity) {
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout params resolve against it.
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_shelf_item_section, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, SectionItemVM sectionItemVM, List<Object> payloads) {
        // Payloads are ignored, so every bind resets all three views in full, whether or not they
        // changed.
        holder.title.setText(sectionItemVM.title);
        holder.description.setText(sectionItemVM.description);
        holder.splitLine.setBackgroundColor(sectionItemVM.lineColor);
    }

    @Override
    public int getViewType() {
        // Must differ from the other delegates' view types. 100 is also the type the fragment
        // gives its classify header rows.
        return 100;
    }

    static class VH extends RecyclerView.ViewHolder{
        private View splitLine;
        private TextView title;
        private LinearLayout tagsLayout;
        private TextView description;

        public VH(View itemView) {
            super(itemView);
            splitLine = itemView.findViewById(R.id.view_tabSplitLine);
            title = (TextView) itemView.findViewById(R.id.tvTitleName);
            tagsLayout = (LinearLayout) itemView.findViewById(R.id.llTags);
            description = (TextView) itemView.findViewById(R.id.tvDescription);
        }
    }
}
