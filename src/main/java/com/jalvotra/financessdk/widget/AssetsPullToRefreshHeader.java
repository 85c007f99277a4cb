package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The pull header of the assets: a hint and the time of the last update, and the pulled height
 * handed to a listener that grows the assets head with it.
 */
public class AssetsPullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    private final TextView hintView;
    private final TextView subTextView;
    private OnHeaderSizeChangeListener sizeChangeListener;

    public AssetsPullToRefreshHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fin_sdk_assets_refresh_header, this);
        hintView = (TextView) findViewById(R.id.tvHint);
        subTextView = (TextView) findViewById(R.id.tvSubText);
    }

    public void setSubText(String text) {
        subTextView.setText(text);
        subTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnSizeChangeListener(OnHeaderSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        hintView.setText(R.string.sdk_finance_shelf_pull_to_refresh);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        hintView.setText(R.string.sdk_finance_shelf_pull_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hintView.setText(R.string.sdk_finance_asset_loading);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hintView.setText(R.string.sdk_finance_shelf_pull_to_refresh);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (indicator.getCurrentPosY() >= frame.getOffsetToRefresh() && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            hintView.setText(R.string.sdk_finance_shelf_release_to_refresh);
        } else if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            hintView.setText(R.string.sdk_finance_shelf_pull_to_refresh);
        }
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(indicator.getCurrentPosY());
        }
    }

    public interface OnHeaderSizeChangeListener {
        void onSizeChanged(int offset);
    }
}
