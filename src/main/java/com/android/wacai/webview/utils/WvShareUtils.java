/*
 * A JSON share request from the web view is turned into ShareData. When type is nonzero, the root
 * view is captured, cropped below the status bar and saved as a PNG whose path becomes the share
 * image. Otherwise the icon URL is used, or a saved logo when none is given.
 */
package com.android.wacai.webview.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.neutron.ShareData;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 分享工具类
 */
public class WvShareUtils {

    /**
     * 从json串中获取信息
     */
    public static ShareData resolveJson(JSONObject json, WacWebViewContext webViewContext) {

        String title = json.optString("title", "");
        String url = json.optString("url", "");
        String iconUrl = json.optString("iconUrl", "");
        String description = json.optString("description", "");
        // A missing type counts as 0, meaning no snapshot is taken.
        boolean isSnapshot = json.optInt("type", 0) != 0;

        ShareData data = new ShareData();
        data.setUrl(url);
        data.setTitle(title);
        // An empty description falls back to the title; for example, {"title":"Hi"} shares "Hi" as
        // both title and description.
        data.setDescription(TextUtils.isEmpty(description) ? title : description);
        if (isSnapshot) {
            String tmp = FileUtil.getFilesDir(webViewContext.getWebView().getContext()).getAbsolutePath() + "/tmp.png";
            boolean isStartSuccess = startSnapshot(webViewContext, tmp);
            // If saving the snapshot fails, iconUrl is used instead, and it may itself be empty.
            if (isStartSuccess) {
                data.setImagePath(tmp);
            } else {
                data.setImagePath(iconUrl);
            }
        } else {
            if (TextUtils.isEmpty(iconUrl)) {
                data.setImagePath(FileHelper.saveLogoTo(webViewContext.getWebView().getContext(), "webv_tmp_logo.png"));
            } else {
                data.setImagePath(iconUrl);
            }
        }
        return data;
    }

    /**
     * 完成整个截图和保存过程
     */
    private static boolean startSnapshot(WacWebViewContext webViewContext, String tmp) {
        File resultTempFile = new File(tmp);
        Bitmap snapshot = takeSnapshot(webViewContext);
        return FileUtil.saveBitmap(snapshot, resultTempFile);
    }

    /**
     * 完成截图的过程
     */
    private static Bitmap takeSnapshot(WacWebViewContext webViewContext) {
        View view = webViewContext.getHost().getRootView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap baseBitmap = view.getDrawingCache();
        // 去掉状态栏部分
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height. For example, with
        // heightPixels 1920 and a top of 72, rows 72 to 1919 are kept, 1848 in all.
        int statusBarHeight = frame.top;
        DisplayMetrics displayMetrics = webViewContext.getWebView().getContext().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(baseBitmap, 0, statusBarHeight, displayMetrics.widthPixels, displayMetrics.heightPixels - statusBarHeight);
        // The drawing cache is released only after the cropped bitmap has been created from it.
        view.destroyDrawingCache();
        return bitmap;
    }
}
