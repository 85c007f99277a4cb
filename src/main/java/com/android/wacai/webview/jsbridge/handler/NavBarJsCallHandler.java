package com.android.wacai.webview.jsbridge.handler;

import android.graphics.Color;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "setNavBar": the page sets its nav bar; the keys are those of {@link NavBarOption}, colours as
 * "#rrggbb" and style as "red", "white" or "blue".
 */
public class NavBarJsCallHandler implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback) {
        NavBarOption option = new NavBarOption();
        if (param.has("visible")) {
            option.visible = param.optBoolean("visible");
        }
        if (param.has("divider")) {
            option.divider = param.optBoolean("divider");
        }
        if (param.has("title")) {
            option.title = param.optString("title");
        }
        if (param.has("subTitle")) {
            option.subTitle = param.optString("subTitle");
        }
        String style = param.optString("style");
        for (NavBarOption.Style s : NavBarOption.Style.values()) {
            if (s.name().equalsIgnoreCase(style)) {
                option.style = s;
            }
        }
        option.backgroundColor = color(param, "backgroundColor");
        option.foregroundColor = color(param, "foregroundColor");
        option.titleColor = color(param, "titleColor");
        option.backButton = button(param.optJSONObject("backButton"));
        option.closeButton = button(param.optJSONObject("closeButton"));
        JSONArray buttons = param.optJSONArray("customButtons");
        if (buttons != null) {
            option.customButtons = new NavBarOption.MenuBtn[buttons.length()];
            for (int i = 0; i < buttons.length(); i++) {
                JSONObject button = buttons.optJSONObject(i);
                NavBarOption.MenuBtn menuBtn = new NavBarOption.MenuBtn();
                if (button != null) {
                    menuBtn.iconUrl = button.optString("iconUrl", null);
                    menuBtn.text = button.optString("text", null);
                    menuBtn.message = button.optString("message", null);
                }
                option.customButtons[i] = menuBtn;
            }
        }
        context.getHost().getNavBar().apply(context, option);
        callback.callback("");
    }

    private static NavBarOption.ActionBtn button(JSONObject json) {
        if (json == null) {
            return null;
        }
        NavBarOption.ActionBtn button = new NavBarOption.ActionBtn();
        button.iconUrl = json.optString("iconUrl", null);
        if (json.has("visible")) {
            button.visible = json.optBoolean("visible");
        }
        return button;
    }

    private static int color(JSONObject json, String key) {
        try {
            return json.has(key) ? Color.parseColor(json.optString(key)) : NavBarOption.INVALID_COLOR;
        } catch (IllegalArgumentException e) {
            return NavBarOption.INVALID_COLOR;
        }
    }
}
