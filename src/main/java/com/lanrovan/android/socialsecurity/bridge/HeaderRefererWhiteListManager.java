/*
 * Keeps an in-memory list of hosts and checks whether a URL's host exactly matches one of them.
 * The single instance is created when the class loads, and addDefaultWhiteList seeds one host.
 */
package com.lanrovan.android.socialsecurity.bridge;

import android.net.Uri;

import com.lanrovan.android.neutron.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * referer白名单
 */

public class HeaderRefererWhiteListManager {

    private static HeaderRefererWhiteListManager instance = new HeaderRefererWhiteListManager();
    private List<String> whiteList;

    private HeaderRefererWhiteListManager() {
        whiteList = new ArrayList<>();
    }

    public static HeaderRefererWhiteListManager getInstance() {
        return instance;
    }

    public void addWhiteList(String host) {
        // Duplicates are not rejected; they only repeat an existing match.
        whiteList.add(host);
    }

    /**
     * 将默认的白名单添加进去
     */
    public static void addDefaultWhiteList() {
        getInstance().addWhiteList("wx.tenpay.com");
    }

    public boolean isInWhiteList(String url) {
        if (StringUtils.isEmpty(url) || whiteList.isEmpty()) {
            return false;
        }
        try {
            String host = Uri.parse(url).getHost();
            for (String h : whiteList) {
                if (host.equals(h)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
