/*
 * Shows one web page in a WebView, taking the page url and an optional title from the fragment
 * arguments. onCreateView reads the arguments, and onViewCreated binds the views, configures the
 * WebView and sets the no-network layout. The page loads when the fragment first becomes visible,
 * and again when the retry view is tapped. Navigation away from the starting url does not stay in
 * the WebView: such links go to dispatchUrl, which starts whatever Intent UrlDispatchEvent
 * produces, and some wait for a login check first. loadPage uses the views bound in onViewCreated,
 * so it must not run before that.
 */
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
  /**
   * Null when no arguments were given; loadPage then loads nothing.
   */
  private String url;
  /**
   * When non-empty, this fixed title takes precedence over the page's own title in
   * onReceivedTitle.
   */
  private String title;
  private ProgressBar progressBar;
  /**
   * Visible only while WvNetUtil reports no network; updateNetworkState switches it.
   */
  private RelativeLayout noNetLayout;

  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    // Arguments are read before the view exists, so url and title are already set by the time
    // loadPage runs.
    loadArguments();
    return inflater.inflate(R.layout.webview_fragment, container, false);
  }

  private void loadArguments()
  {
    Bundle arguments = getArguments();
    if (arguments == null)
      return;
    this.url = arguments.getString("url");
    this.title = arguments.getString("title");
  }

  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    this.webView = ((WebView)view.findViewById(R.id.h5WebView));
    this.titleView = ((TextView)view.findViewById(R.id.webTitle));
    this.netCheckView = ((TextView)view.findViewById(R.id.netChecke));
    this.progressBar = ((ProgressBar)view.findViewById(R.id.progressBar));
    this.noNetLayout = ((RelativeLayout)view.findViewById(R.id.rl_notNet));
    // Settings and clients are attached before any page can load, so the first request already has
    // the custom user agent and URL routing.
    configureWebView(this.webView);
    // Initial state only; the layout changes again only when the retry view is tapped.
    updateNetworkState();
    this.netCheckView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Offline: only a toast appears, and the no-network layout is left as it was. Online: the
        // layout is hidden and the page is reloaded.
        if (!WvNetUtil.isNetworkAvailable())
        {
          Toast.makeText(WebViewFragment.this.getActivity(), "网络异常,请稍后再试!", Toast.LENGTH_SHORT).show();
          return;
        }
        WebViewFragment.this.updateNetworkState();
        WebViewFragment.this.loadPage();
      }
    });
  }

  /**
   * LazyFragment hook; this is the only automatic call to loadPage, so the page is not loaded at
   * view creation.
   */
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
    // Without a passed title the view stays empty until onReceivedTitle fills it from the page.
    if (!StrUtils.isEmpty(this.title))
      this.titleView.setText(this.title);
    // The load is skipped silently when offline or when url is empty; only the retry click calls
    // loadPage again.
    if ((WvNetUtil.isNetworkAvailable()) && (!StrUtils.isEmpty(this.url)))
      this.webView.loadUrl(this.url, buildRequestHeaders());
  }

  /**
   * The headers go only with the loadUrl call in loadPage. String.valueOf turns a null value from
   * SDKManager into the text "null" rather than throwing.
   */
  public Map<String, String> buildRequestHeaders()
  {
    HashMap<String, String> headers = new HashMap<>();
    headers.put("X-Platform", String.valueOf(SDKManager.getInstance().getPlatform()));
    headers.put("X-Appver", String.valueOf(SDKManager.getInstance().getAppVersion()));
    headers.put("X-Deviceid", String.valueOf(SDKManager.getInstance().getDeviceId()));
    return headers;
  }

  /**
   * 初始化WebView
   */
  private void configureWebView(WebView webView)
  {
    WebSettings settings = webView.getSettings();
    settings.setGeolocationEnabled(true);//设置定位是否可用
    settings.setJavaScriptEnabled(true);//是否可以运行JavaScript
    settings.setBuiltInZoomControls(true);//是否显示缩放
    settings.setBlockNetworkImage(false);//是否显示网络图像
    settings.setSupportZoom(true);//是否支持缩放,默认为true
    settings.setUseWideViewPort(true);//是否启用对HTML中的viewport标签的支持
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//渲染的次序
    settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js是否可以自动的打开窗口
    settings.setAppCacheEnabled(true);//设置是否启用应用程序缓存api
    settings.setDomStorageEnabled(true);//是否开启这个应用程序开启了一个dom存储api
    settings.setDatabaseEnabled(true);//是否开启数据库存储API权限
    settings.setAllowFileAccess(true);//启用或禁用在webview的文件系统访问
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setTextSize(WebSettings.TextSize.NORMAL);//控制中的字体大小
    // Mixed content mode exists only from Lollipop; compatibility mode lets some HTTP resources
    // load inside HTTPS pages.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    // removeJavascriptInterface exists from Honeycomb on, so the three names are removed only on
    // those versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    {
      settings.setDisplayZoomControls(false);//设置缩放工具的显示
      webView.removeJavascriptInterface("searchBoxJavaBridge_");//移除js接口
      webView.removeJavascriptInterface("accessibility");//移除js接口
      webView.removeJavascriptInterface("accessibilityTraversal");//移除js接口
    }
    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//使用软件层渲染
    // The default user agent gets a suffix appended, for example "<default> lanrovan/<app version>
    // platform/<platform> mc/<mc> imei/<device id>".
    webView.getSettings().setUserAgentString(new StringBuilder(webView.getSettings().getUserAgentString()).append(" lanrovan/").append(SDKManager.getInstance().getAppVersion()).append(" platform/").append(SDKManager.getInstance().getPlatform()).append(" mc/").append(SDKManager.getInstance().getMc()).append(" imei/").append(SDKManager.getInstance().getDeviceId()).toString());
    // The activity is captured once, at configuration time, and passed to the login check below.
    final Activity activity = getActivity();
    webView.setWebViewClient(new WebViewClient()
    {
      // Returning false lets the WebView load the url itself. Returning true means the fragment
      // has taken it over.
      public boolean shouldOverrideUrlLoading(WebView view, final String url)
      {
        if (url.startsWith("nt://"))
        {
          WebViewFragment.this.dispatchUrl(url);
          return true;
        }
        // Only an exact match with the starting url loads in place; every other address leaves
        // this WebView.
        if (WebViewFragment.this.url.equals(url))
          return false;
        // When UriUtil.isSupportQueryParams(url, "need_login") is false, the url is dispatched at
        // once; otherwise dispatch waits for a login check.
        if (!UriUtil.isSupportQueryParams(url, "need_login"))
        {
          WebViewFragment.this.dispatchUrl(url);
          return true;
        }
        // If checkLogin reports true, the url is dispatched. If it reports false, login() is
        // called and the url is dispatched only when that listener gets true; a false result drops
        // the navigation.
        LoginRegisterManager.checkLogin(activity, new LoginRegisterManager.OnLoginListener()
        {
          public void onLogin(boolean isLogin)
          {
            if (isLogin)
            {
              WebViewFragment.this.dispatchUrl(url);
              return;
            }
            LoginRegisterManager.login(WebViewFragment.this.getActivity(), new LoginRegisterManager.OnLoginListener()
            {
              public void onLogin(boolean loggedIn)
              {
                if (loggedIn)
                {
                  WebViewFragment.this.dispatchUrl(url);
                  return;
                }
              }
            });
          }
        });
        // Returns true before the login result arrives, so the WebView never loads this url
        // itself.
        return true;
      }

      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
      {
        // Any SSL error cancels the request, so a page with a certificate error is not shown.
        handler.cancel();
      }
    });
    webView.setWebChromeClient(new WebChromeClient()
    {
      public void onReceivedTitle(WebView view, String title)
      {
        super.onReceivedTitle(view, title);
        // The page title is shown only when no title came in the arguments.
        if (StrUtils.isEmpty(WebViewFragment.this.title))
          WebViewFragment.this.titleView.setText(title);
      }

      public void onProgressChanged(WebView view, int newProgress)
      {
        // At 100 the bar hides. Any lower value shows the bar at that value; for example, 40 shows
        // it at 40.
        if (newProgress == 100)
        {
          WebViewFragment.this.progressBar.setVisibility(View.GONE);
          return;
        }
        WebViewFragment.this.progressBar.setVisibility(View.VISIBLE);
        WebViewFragment.this.progressBar.setProgress(newProgress);
      }
    });
  }

  /**
   * 交给UrlDispatchEvent处理地址，得到Intent时启动对应页面
   */
  public void dispatchUrl(String url)
  {
    // Nothing starts when processUrl returns false or no Intent results, so an unhandled url is
    // dropped silently.
    UrlDispatchEvent urlDispatchEvent = new UrlDispatchEvent(getActivity(), url);
    if (urlDispatchEvent.processUrl() && urlDispatchEvent.getIntent() != null)
    {
      startActivity(urlDispatchEvent.getIntent());
    }
  }
}
