package com.lanrovan.android.socialsecurity.bridge.fragment;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrovan.android.rn.bridge.ui.LazyFragment;
import com.lanrovan.android.socialsecurity.bridge.LoginRegisterManager;
import com.lanrovan.android.socialsecurity.bridge.R;
import com.lanrovan.android.socialsecurity.bridge.utils.UrlDispatchEvent;
import com.android.wacai.webview.utils.WvNetUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends LazyFragment
{
  private WebView webView;
  private TextView titleView;
  private TextView netCheckView;
  private String url;
  private String title;
  private ProgressBar progressBar;
  private RelativeLayout noNetLayout;

  @Nullable
  public View onCreateView(LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle)
  {
    loadArguments();
    return paramLayoutInflater.inflate(R.layout.webview_fragment, paramViewGroup, false);
  }

  private void loadArguments()
  {
    Bundle localBundle = getArguments();
    if (localBundle == null)
      return;
    this.url = localBundle.getString("url");
    this.title = localBundle.getString("title");
  }

  public void onViewCreated(View paramView, @Nullable Bundle paramBundle)
  {
    this.webView = ((WebView)paramView.findViewById(R.id.h5WebView));
    this.titleView = ((TextView)paramView.findViewById(R.id.webTitle));
    this.netCheckView = ((TextView)paramView.findViewById(R.id.netChecke));
    this.progressBar = ((ProgressBar)paramView.findViewById(R.id.progressBar));
    this.noNetLayout = ((RelativeLayout)paramView.findViewById(R.id.rl_notNet));
    configureWebView(this.webView);
    updateNetworkState();
    this.netCheckView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        if (!WvNetUtil.isNetworkAvailable())
        {
          Toast.makeText(WebViewFragment.this.getActivity(), "网络异常,请稍后再试!", 0).show();
          return;
        }
        WebViewFragment.this.updateNetworkState();
        WebViewFragment.this.loadPage();
      }
    });
  }

  protected void onFragmentFirstVisible()
  {
    super.onFragmentFirstVisible();
    loadPage();
  }

  private void updateNetworkState()
  {
    if (!WvNetUtil.isNetworkAvailable())
    {
      this.noNetLayout.setVisibility(View.VISIBLE);
      return;
    }
    this.noNetLayout.setVisibility(View.GONE);
  }

  private void loadPage()
  {
    if (!StrUtils.isEmpty(this.title))
      this.titleView.setText(this.title);
    if ((WvNetUtil.isNetworkAvailable()) && (!StrUtils.isEmpty(this.url)))
      this.webView.loadUrl(this.url, buildRequestHeaders());
  }

  public Map<String, String> buildRequestHeaders()
  {
    HashMap<String, String> localHashMap = new HashMap<>();
    localHashMap.put("X-Platform", String.valueOf(SDKManager.getInstance().getPlatform()));
    localHashMap.put("X-Appver", String.valueOf(SDKManager.getInstance().getAppVersion()));
    localHashMap.put("X-Deviceid", String.valueOf(SDKManager.getInstance().getDeviceId()));
    return localHashMap;
  }

  /**
   * 初始化WebView
   */
  private void configureWebView(WebView paramWebView)
  {
    WebSettings localWebSettings = paramWebView.getSettings();
    localWebSettings.setGeolocationEnabled(true);//设置定位是否可用
    localWebSettings.setJavaScriptEnabled(true);//是否可以运行JavaScript
    localWebSettings.setBuiltInZoomControls(true);//是否显示缩放
    localWebSettings.setBlockNetworkImage(false);//是否显示网络图像
    localWebSettings.setSupportZoom(true);//是否支持缩放,默认为true
    localWebSettings.setUseWideViewPort(true);//是否启用对HTML中的viewport标签的支持
    localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//渲染的次序
    localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js是否可以自动的打开窗口
    localWebSettings.setAppCacheEnabled(true);//设置是否启用应用程序缓存api
    localWebSettings.setDomStorageEnabled(true);//是否开启这个应用程序开启了一个dom存储api
    localWebSettings.setDatabaseEnabled(true);//是否开启数据库存储API权限
    localWebSettings.setAllowFileAccess(true);//启用或禁用在webview的文件系统访问
    localWebSettings.setCacheMode(-1);
    localWebSettings.setTextSize(WebSettings.TextSize.NORMAL);//控制中的字体大小
    if (Build.VERSION.SDK_INT >= 21)
      localWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    if (Build.VERSION.SDK_INT >= 11)
    {
      localWebSettings.setDisplayZoomControls(false);//设置缩放工具的显示
      paramWebView.removeJavascriptInterface("searchBoxJavaBridge_");//移除js接口
      paramWebView.removeJavascriptInterface("accessibility");//移除js接口
      paramWebView.removeJavascriptInterface("accessibilityTraversal");//移除js接口
    }
    paramWebView.setLayerType(1, null);//使用软件层渲染
    paramWebView.getSettings().setUserAgentString(new StringBuilder(paramWebView.getSettings().getUserAgentString()).append(" lanrovan/").append(SDKManager.getInstance().getAppVersion()).append(" platform/").append(SDKManager.getInstance().getPlatform()).append(" mc/").append(SDKManager.getInstance().getMc()).append(" imei/").append(SDKManager.getInstance().getDeviceId()).toString());
    final Activity activity = getActivity();
    paramWebView.setWebViewClient(new WebViewClient()
    {
      public boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView, final String paramAnonymousString)
      {
        if (paramAnonymousString.startsWith("nt://"))
        {
          WebViewFragment.this.dispatchUrl(paramAnonymousString);
          return true;
        }
        String str = WebViewFragment.this.url;
        boolean flag = str.equals(paramAnonymousString);
        if (flag)
          return false;
        if (!UriUtil.isSupportQueryParams(paramAnonymousString, "need_login"))
        {
          WebViewFragment.this.dispatchUrl(paramAnonymousString);
          return true;
        }
        LoginRegisterManager.checkLogin(activity, new LoginRegisterManager.OnLoginListener()
        {
          public void onLogin(boolean paramAnonymous2Boolean)
          {
            if (paramAnonymous2Boolean)
            {
              WebViewFragment.this.dispatchUrl(paramAnonymousString);
              return;
            }
            LoginRegisterManager.login(WebViewFragment.this.getActivity(), new LoginRegisterManager.OnLoginListener()
            {
              public void onLogin(boolean paramAnonymous3Boolean)
              {
                if (paramAnonymous3Boolean)
                {
                  WebViewFragment.this.dispatchUrl(paramAnonymousString);
                  return;
                }
              }
            });
          }
        });
        return true;
      }

      public void onReceivedSslError(WebView paramAnonymousWebView, SslErrorHandler paramAnonymousSslErrorHandler, SslError paramAnonymousSslError)
      {
        paramAnonymousSslErrorHandler.cancel();
      }
    });
    paramWebView.setWebChromeClient(new WebChromeClient()
    {
      public void onReceivedTitle(WebView paramAnonymousWebView, String paramAnonymousString)
      {
        super.onReceivedTitle(paramAnonymousWebView, paramAnonymousString);
        if (StrUtils.isEmpty(WebViewFragment.this.title))
          WebViewFragment.this.titleView.setText(paramAnonymousString);
      }

      public void onProgressChanged(WebView paramAnonymousWebView, int paramAnonymousInt)
      {
        if (paramAnonymousInt == 100)
        {
          WebViewFragment.this.progressBar.setVisibility(View.GONE);
          return;
        }
        WebViewFragment.this.progressBar.setVisibility(View.VISIBLE);
        WebViewFragment.this.progressBar.setProgress(paramAnonymousInt);
      }
    });
  }

  /**
   * 交给UrlDispatchEvent处理地址，得到Intent时启动对应页面
   */
  public void dispatchUrl(String paramString)
  {
    UrlDispatchEvent localUrlDispatchEvent = new UrlDispatchEvent(getActivity(), paramString);
    if (localUrlDispatchEvent.processUrl() && localUrlDispatchEvent.getIntent() != null)
    {
      startActivity(localUrlDispatchEvent.getIntent());
    }
  }
}
