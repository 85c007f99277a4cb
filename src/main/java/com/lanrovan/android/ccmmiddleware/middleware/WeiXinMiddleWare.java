/*
 * Intercepts URL loads whose text starts with weixin. If the target package is installed, it hands
 * the URL to the system as a VIEW intent; otherwise it shows a toast. Either way it stops further
 * handling and reports the URL as consumed.
 */
package com.lanrovan.android.ccmmiddleware.middleware;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Stop;

import java.util.List;

public class WeiXinMiddleWare implements IOnWebViewUrlLoad {

    public final String wechatPackageName;

    public WeiXinMiddleWare() {
        wechatPackageName = "com.tencent.mm";
    }

    @Override
    public boolean onUrlLoad(WacWebViewContext context, String url, Stop stop) {
        if (url.startsWith("weixin")) {
            if (isPackageInstalled(context, "com.tencent.mm")) {
                // Uri.parse keeps the whole URL, so the receiving app gets exactly what was
                // loaded.
                Intent weChatIntent = new Intent("android.intent.action.VIEW",Uri.parse(url));
                context.getHost().getAndroidContext().startActivity(weChatIntent);
                stop.stop();
            } else {
                Toast.makeText(context.getHost().getAndroidContext(), "检测到未安装微信", Toast.LENGTH_LONG).show();
                stop.stop();
            }
            return true;
        }
        // Returning false for every other URL leaves it to later handlers.
        return false;
    }

    private boolean isPackageInstalled(WacWebViewContext context, String packagename) {
        PackageManager pm = context.getHost().getAndroidContext().getPackageManager();
        // Scans the full installed-package list fetched with flags 0, comparing names
        // case-insensitively; an empty list yields false.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        boolean hasPackage = false;
        int i = 0;
        for (; i < packageInfoList.size(); i++) {
            if (packageInfoList.get(i).packageName.equalsIgnoreCase(packagename)) {
                hasPackage = true;
                break;
            }
        }
        return hasPackage;
    }


}
