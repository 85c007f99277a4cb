package com.lanrovan.wacwebview;

import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.vo.WebBtnData;

import java.util.List;

/**
 * Single callback that passes the host a list of WebBtnData along with the WebViewJavascriptBridge
 * of the same webview.
 */
public interface IFragmentCallback {
    //当有 按钮 的webview准备好之后，回调这个函数
    void onInitWebBtn(List<WebBtnData> webBtnDataList, WebViewJavascriptBridge jsBridge);
}
