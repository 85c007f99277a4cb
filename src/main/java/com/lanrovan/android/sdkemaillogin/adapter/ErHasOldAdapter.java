/*
 * Backs a list of previously imported email accounts. Each row shows the address and its refresh
 * time formatted as yyyy/MM/dd HH:mm:ss. The row layout and time string are picked by comparing
 * EmailRefreshSDK.getLoginStep() with ErAppStyle.kuaidaiStyle. The list passed to the constructor
 * is kept by reference, so a caller changes it in place and then calls refresh to redraw the rows.
 * Recycled rows reuse a ViewHolder stored as the view's tag.
 */
package com.lanrovan.android.sdkemaillogin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 有老邮箱登录页面
 */
public class ErHasOldAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ErEmail> emails = new ArrayList<>();
    private SimpleDateFormat dateFormat;

    public ErHasOldAdapter(Context context,ArrayList<ErEmail> emails) {
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Replaces the empty list from the field initializer, so emails may end up null; getCount
        // and getItem both allow for that.
        this.emails = emails;
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return emails == null ? 0 : emails.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or the position is at or past its end, e.g. position
        // 3 with 3 items.
        if(null != emails && emails.size()>position)
            return emails.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The inflated layout must match the time string chosen below, since both depend on
            // the same getLoginStep check.
            if(EmailRefreshSDK.getLoginStep()== ErAppStyle.kuaidaiStyle){
                convertView = inflater.inflate(R.layout.er_kuaidai_item_has_old_email, parent, false);
            }else {
                convertView = inflater.inflate(R.layout.er_item_has_old_email, parent, false);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the list directly rather than through getItem, so it relies on the ListView asking
        // only for positions below getCount.
        final ErEmail item = emails.get(position);
        holder.emailNameView.setText(item.getEmail());
        if(EmailRefreshSDK.getLoginStep()== ErAppStyle.kuaidaiStyle){
            holder.importTimeView.setText(parent.getContext().getString(R.string.er_kuaidai_import_time, dateFormat.format(item.getRefreshTime())));
        }else {
            holder.importTimeView.setText(parent.getContext().getString(R.string.er_import_time, dateFormat.format(item.getRefreshTime())));
        }

        // Hides the divider only under the last row: with 3 items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the three findViewById lookups per row so recycled views skip them.
     */
    private class ViewHolder {
        private TextView emailNameView;
        private TextView importTimeView;
        private View dividerView;

        private ViewHolder(View itemView) {
            emailNameView = (TextView) itemView.findViewById(R.id.email_name);
            importTimeView = (TextView) itemView.findViewById(R.id.import_time);
            dividerView = itemView.findViewById(R.id.line);
        }

    }

}
