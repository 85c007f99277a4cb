package com.lanrovan.android.sdkemaillogin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;

import java.util.ArrayList;
import java.util.List;

/**
 * The mail services to choose from, one row each with its address suffix.
 */
public class ErMailBrandAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ErSupportEmail> emails;

    public ErMailBrandAdapter(Context context, List<ErSupportEmail> emails) {
        inflater = LayoutInflater.from(context);
        this.emails = emails == null ? new ArrayList<ErSupportEmail>() : emails;
    }

    @Override
    public int getCount() {
        return emails.size();
    }

    @Override
    public ErSupportEmail getItem(int position) {
        return emails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.er_item_mail_brand, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.er_brand_name)).setText(getItem(position).getMailSuffix());
        return convertView;
    }
}
