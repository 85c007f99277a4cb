package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ServerTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's services: an icon and a name each.
 */
public class ServerAdapter extends BaseAdapter {

    private final Context context;
    private final List<ServerTab> serverTabs = new ArrayList<>();

    public ServerAdapter(Context context) {
        this.context = context;
    }

    public void setServerTabs(List<ServerTab> tabs) {
        serverTabs.clear();
        if (tabs != null) {
            serverTabs.addAll(tabs);
        }
        notifyDataSetChanged();
    }

    /**
     * Null for a position outside the services.
     */
    public ServerTab getServerTab(int position) {
        return position >= 0 && position < serverTabs.size() ? serverTabs.get(position) : null;
    }

    @Override
    public int getCount() {
        return serverTabs.size();
    }

    @Override
    public Object getItem(int position) {
        return getServerTab(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_server_view, parent, false);
        }
        ServerTab tab = serverTabs.get(position);
        ((TextView) convertView.findViewById(R.id.TextView_Server_Name)).setText(tab.typeName);
        Glide.with(context).load(tab.typeIcon).placeholder(R.drawable.pic_default)
                .into((ImageView) convertView.findViewById(R.id.ImageView_Server_Icon));
        return convertView;
    }
}
