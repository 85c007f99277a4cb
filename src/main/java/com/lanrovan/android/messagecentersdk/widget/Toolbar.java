package com.lanrovan.android.messagecentersdk.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.messagecentersdk.R;

/**
 * The message page's title bar: back, the title and a menu button.
 */
public class Toolbar implements View.OnClickListener {

    public interface OnMenuClickListener {
        /** menuId: the id of the button clicked (R.id.ivBack or R.id.ivMore). */
        boolean onMenuClick(int menuId);
    }

    private final View view;
    private final TextView titleView;
    private OnMenuClickListener listener;

    public Toolbar(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.mc_lay_toolbar, container, true);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        view.findViewById(R.id.ivBack).setOnClickListener(this);
        view.findViewById(R.id.ivMore).setOnClickListener(this);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public int getHeight() {
        return view.getHeight();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onMenuClick(v.getId());
        }
    }
}
