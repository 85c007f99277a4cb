package com.lanrovan.android.messagecentersdk.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.messagecentersdk.R;

/**
 * "Loading" at the foot of a list while its next page loads.
 */
public class BottomLoadingIndicator {

    private final View view;

    public BottomLoadingIndicator(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.mc_lay_bottom_loading, container, false);
        container.addView(view);
        hide();
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
