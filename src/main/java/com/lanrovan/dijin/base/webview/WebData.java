package com.lanrovan.dijin.base.webview;

import java.util.HashMap;

/**
 * What the next fund web page is opened with: the JSON handed to the page (djLoadParams), the
 * HTML to show in place of its URL, the HTTP method, headers and body to load the URL with, and
 * the text its share carries.
 */
public class WebData {
    private static final WebData INSTANCE = new WebData();

    private String json;
    private String html;
    private String httpMethod;
    private HashMap<String, String> httpHeaders = new HashMap<>();
    private String httpBody;
    private String content;

    public static WebData getInstance() {
        return INSTANCE;
    }

    public String getJson() {
        return json;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public HashMap<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public String getHttpBody() {
        return httpBody;
    }

    public String getContent() {
        return content;
    }

    /** Forgets the HTTP method, headers and body, which serve one load. */
    public void clear() {
        httpMethod = null;
        httpHeaders = new HashMap<>();
        httpBody = null;
    }
}
