/*
 * Builds host white lists for the web view by joining built-in hosts with lists stored as JSON in
 * local storage. For SSL errors, each host is turned into a URL regular expression and handed to
 * the web view's SSL error white-list manager. The stored JSON is read again on every call, so
 * storage changes show up on the next build.
 */
package com.lanrovan.android.socialsecurity.bridge;

import com.android.wacai.webview.SSlErrorWhiteListManager;
import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.bridge.data.WhiteList;
import com.lanrovan.android.socialsecurity.bridge.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 内置白名单，并合并本地存储中的白名单
 *
 */
public class WebViewWhiteListManager {

    /**
     * Reads storage and builds the patterns again on each call, then adds every pattern one by
     * one.
     */
    public static void registerSslErrorUrls() {
        List<String> urls = buildUrlPatterns();
        for (String url : urls) {
            SSlErrorWhiteListManager.get().addUrl(url);
        }
    }

    /**
     * The ssl error white list
     */
    // 格式不要写错，最前面不能有协议和路径，只能是Host
    public static List<String> getSslWhiteHosts() {
        // A new list is built per call, so callers may change it; stored hosts are appended after
        // the built-in ones without removing duplicates.
        List<String> whiteHosts = new ArrayList<>();
        whiteHosts.add("app.xmhrss.gov.cn");
        whiteHosts.add("grcx.dgsi.gov.cn");
        whiteHosts.add("www.wzhrss.gov.cn");
        whiteHosts.add("e.szsi.gov.cn");
        whiteHosts.add("www.zhldj.gov.cn");
        whiteHosts.add("www.sdwfhrss.gov.cn");
        whiteHosts.add("gr.kf12333.cn");

        // A null or empty stored list leaves only the built-in hosts.
        final List<String> storedWhiteHosts = getStoredWhiteList(WhiteList.Type.SSL_ERROR);
        if (storedWhiteHosts != null && !storedWhiteHosts.isEmpty()) {
            whiteHosts.addAll(storedWhiteHosts);
        }
        return whiteHosts;
    }

    public static List<String> getCloseButtonWhiteList() {
        // Same shape as the SSL list but reads the close-button list from the same stored JSON.
        List<String> whiteHosts = new ArrayList<>();
        whiteHosts.add("main-site.example");
        whiteHosts.add("info-site.example");
        whiteHosts.add("cloud-site.example");
        whiteHosts.add("loan-site.example");

        final List<String> storedWhiteHosts = getStoredWhiteList(WhiteList.Type.CLOSE_BUTTON);
        if (storedWhiteHosts != null && !storedWhiteHosts.isEmpty()) {
            whiteHosts.addAll(storedWhiteHosts);
        }
        return whiteHosts;
    }

    private static List<String> getStoredWhiteList(WhiteList.Type type) {
        try {
            // Both lists live in one stored JSON value; any failure while reading or parsing is
            // caught and becomes null, which callers treat as no extra hosts.
            final String whiteListString = StorageUtils.getString("ssk_white_list");
            final WhiteList whiteList = new Gson().fromJson(whiteListString, WhiteList.class);
            return selectWhiteList(whiteList, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the list for the given type as held in the parsed object, so it may be null; a null
     * object or an unknown type also gives null.
     */
    public static List<String> selectWhiteList(WhiteList whiteList, WhiteList.Type type) {
        if (whiteList == null) {
            return null;
        }

        if (type == WhiteList.Type.SSL_ERROR) {
            return whiteList.sslError;

        } else if (type == WhiteList.Type.CLOSE_BUTTON) {
            return whiteList.closeButton;
        }
        return null;
    }

    /**
     * build the url regular expressions of the ssl white hosts
     *
     * @return the url regular expressions
     */
    public static List<String> buildUrlPatterns() {

        // Hosts come from the built-in list plus the stored one; null or blank entries are skipped
        // and the rest are trimmed.
        List<String> hosts = getSslWhiteHosts();

        List<String> formatUrlsStart = new ArrayList<>();

        for (String host : hosts) {
            if (host == null || host.trim().isEmpty()) {
                continue;
            }
            formatUrlsStart.add(String.format(
                    "^http(s?)://(?:[^/?#@\\s]*\\.)?%s(?::\\d+)?(?:[/?#][^\\s]*)?$",
                    Pattern.quote(host.trim())));
        }

        return formatUrlsStart;
    }

}
