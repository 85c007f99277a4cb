package com.lanrovan.wacwebview.vo;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A button a page puts in the title bar: an icon or a text; a tap calls the page handler named by
 * {@code callback}.
 */
public class WebBtnData {

    public enum Type {
        IMAGE, TEXT
    }

    private final String iconUrl;
    private final String text;
    private final String callback;

    public WebBtnData(JSONObject json) {
        iconUrl = json == null ? null : json.optString("iconUrl", null);
        text = json == null ? null : json.optString("text", null);
        callback = json == null ? null : json.optString("callback", null);
    }

    /** The icon's url. */
    public String getIconUrl() {
        return iconUrl;
    }

    /** The text. */
    public String getText() {
        return text;
    }

    /** The page handler a tap calls. */
    public String getCallback() {
        return callback;
    }

    public Type getType() {
        return TextUtils.isEmpty(iconUrl) ? Type.TEXT : Type.IMAGE;
    }
}
