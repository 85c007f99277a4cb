package com.jalvotra.financessdk.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.jalvotra.financessdk.R;

/**
 * The explanations of the asset figures, each name over its value; before they load, a line
 * telling so.
 */
public class AssetsInfoDialog {

    private final Context context;
    private MyAssetsInfoBean assetsInfo;

    public AssetsInfoDialog(Context context, MyAssetsInfoBean assetsInfo) {
        this.context = context;
        this.assetsInfo = assetsInfo;
    }

    public void setAssetsInfo(MyAssetsInfoBean assetsInfo) {
        this.assetsInfo = assetsInfo;
    }

    public void show() {
        StringBuilder message = new StringBuilder();
        if (assetsInfo == null || assetsInfo.getInfoIcon() == null) {
            message.append(context.getString(R.string.fin_sdk_assets_info_loading));
        } else {
            for (MyAssetsInfoBean.InfoIconBean info : assetsInfo.getInfoIcon()) {
                message.append(info.getInfoIconItemName()).append('\n').append(info.getInfoIconItemValue()).append("\n\n");
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.sdk_finance_asset_info_title)
                .setMessage(message.toString().trim())
                .setPositiveButton(R.string.sdk_finance_asset_info_ok, null)
                .show();
    }
}
