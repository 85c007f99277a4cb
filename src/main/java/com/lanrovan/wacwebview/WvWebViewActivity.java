package com.lanrovan.wacwebview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.point.page.ParamValue;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.android.wacai.webview.utils.WvDensityUtil;
import com.android.wacai.webview.utils.WvImageManager;
import com.android.wacai.webview.utils.WvNetUtil;
import com.lanrovan.wacwebview.vo.WebBtnData;

import java.util.List;

/**
 * Webview Activity<br />
 * 1,Support to display with Android native style<br />
 * 2,Activity code is simple,mainly to deal with the life cycle of Callback,Universal Callback client Web<br />
 */
public class WvWebViewActivity extends FragmentActivity implements
		IFragmentCallback {
	private static final String TAG = WvWebViewActivity.class.getSimpleName();
	/**
	 * Intent extra key holding the URL to load
	 */
	public final static String FROM_URL = "from_url";
	/**
	 * Intent extra key for the title shown in the action bar when the URL gives none.
	 * String
	 */
	public final static String TITLE = "title";
	/**
	 *
	 * Intent extra key for the loading style, Integer
	 */
	public static final String LOAD_STYLE = "WvWebViewLoadStyle";
	/**
	 * Intent extra key that decides whether the close button is shown, see initActionBar()
	 */
	public static final String SHOW_CLOSE = "show_close";
	private WvWebViewFragment mWebFragment;
	protected String mOriginUrl; // Initialized from the Intent extra from_url
	private View mActionBar;
	private TextView mRightTitleView;
	private TextView mLeftTitleView;
	private TextView mTitleView;
	private TextView mSubTitleView;
	private LinearLayout mWebBtnContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Network detection
		if (!WvNetUtil.isNetworkAvailable()) {
			WVSdkApplication.showToast(R.string.wv_txtNoNetworkPrompt);
			finish();
		} else {
			//Hides the title bar, using a custom title bar
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if (getActionBar() != null) {
					getActionBar().hide();
				}
			}
			String fromUrl = getIntent().getStringExtra(FROM_URL);
			if (fromUrl == null) {
				fromUrl = "";
			} else {
				fromUrl = fromUrl.trim();
			}
			if (TextUtils.isEmpty(fromUrl)) {
				finish();
			} else {
				mOriginUrl = fromUrl;
				setContentView(R.layout.wv_custom_title);
				//Initialize Action Bar
				initActionBar();
				//Installation of WebViewFragment to display a web page
				mWebFragment = installWebViewFragment();
				// Loading style 3 is used when the Intent carries no LOAD_STYLE.
				mWebFragment.setLoadingStyle(getIntent().getIntExtra(LOAD_STYLE, 3));
			}
		}
	}

	private void initActionBar() {
		mActionBar = findViewById(R.id.wv_actionBar);
		if (!isShowActionBar()) {
			mActionBar.setVisibility(View.GONE);
		} else {
			mActionBar.setVisibility(View.VISIBLE);
			mTitleView = (TextView) findViewById(R.id.wv_titleMain);
			mSubTitleView = (TextView) findViewById(R.id.wv_titleSub);
			String urlTitle = getTitleFromUrl();
			String nativeTitle = getIntent().getStringExtra(WvWebViewActivity.TITLE);
			// A navTitle taken from the URL takes priority over the TITLE extra. getTitleFromUrl
			// returns null when the parameter is absent, and isEmpty treats that as no title.
			if(!TextUtils.isEmpty(urlTitle)) {
				setCustomTitle(urlTitle);
			} else if(!TextUtils.isEmpty(nativeTitle)){
				setCustomTitle(nativeTitle);
			}
			mLeftTitleView = (TextView) findViewById(R.id.wv_head_left_text);
			mLeftTitleView.setOnClickListener(new View.OnClickListener() {
				@Override
				@TargetApi(5)
				public void onClick(View v) {
					//Back
					onBackPressed();
				}

			});
			mRightTitleView = (TextView) findViewById(R.id.wv_close_text);
			mRightTitleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onCloseClick();
				}
			});
			boolean isShow = getIntent().getBooleanExtra(WvWebViewActivity.SHOW_CLOSE, false)
					|| isShowCloseBtn();
			mRightTitleView.setVisibility(isShow ? View.VISIBLE : View.GONE);
			mWebBtnContainer = (LinearLayout) findViewById(R.id.wv_web_btn_container);
		}
	}

	protected WvWebViewFragment installWebViewFragment() {

		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag(TAG);
		WvWebViewFragment webViewFragment;
		// A WvWebViewFragment already returned for TAG is reused, so a recreated activity does not
		// build a second page. Anything else, including null, leads to a new fragment for
		// mOriginUrl.
		if (fragment != null && fragment instanceof WvWebViewFragment) {
			webViewFragment = (WvWebViewFragment) fragment;
		} else {
			webViewFragment = WvWebViewFragment.getInstance(mOriginUrl);
		}
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.wv_content, webViewFragment, TAG);
		transaction.commit();
		return webViewFragment;
	}

	/**
	 * get {@link WebView}. This WebView has been completed on the basis of Activity in Fragment the CallBack,
	 * Easy to modify the settings according to the service needs of your {@link WebView}
	 * @return {@link WebView}
	 */
	public WebView getWebView() {
		return mWebFragment == null? null: mWebFragment.mWebView;
	}

	/**
	 * whether the current page displays the action bar
	 */
	private boolean isShowActionBar() {
		boolean isShow = true;
		try {
			String url = mOriginUrl;
			if (!TextUtils.isEmpty(url)) {
				String value = Uri.parse(url).getQueryParameter("lanrovanClientNav");
				if(TextUtils.isEmpty(value)) {
					value = Uri.parse(url).getQueryParameter("wacaiclientNav");
				}
				// The bar is shown unless the flag is present and is not "1", ignoring case. Both
				// spellings of the key are checked, camel case first. For example,
				// lanrovanClientNav=0 hides the bar, while an absent flag or "1" keeps it. Any parse
				// error leaves the bar shown.
				if (!TextUtils.isEmpty(value) && !"1".equalsIgnoreCase(value)) {
					isShow = false;
				}
			}
		} catch (Throwable t) {

		}
		return isShow;
	}

	/**
	 * whether the current page displays the close button
	 */
	private boolean isShowCloseBtn() {
		boolean isShow = false;
		try {
			String url = mOriginUrl;
			if (TextUtils.isEmpty(url)) {
				isShow = true;
			} else {
				String value = Uri.parse(url).getQueryParameter("navClose");
				// Only navClose=1 (any case) shows the button. It is OR-ed with the SHOW_CLOSE
				// extra in initActionBar.
				isShow = "1".equalsIgnoreCase(value);
			}
		} catch (Throwable t) {

		}
		return isShow;
	}


	/**
	 * from the Url acquisition parameters navTitle
	 */
	public String getTitleFromUrl() {
		String url = mOriginUrl;
		if (TextUtils.isEmpty(url)) {
			return "";
		} else {
			return Uri.parse(url).getQueryParameter("navTitle");
		}
	}

	@Override
	public void onBackPressed() {
		// Give priority to WebViewFragment processing,such as: webView in page WebView
		if (null != mWebFragment && !mWebFragment.onBackPressed()) {
			onMyBackPressed();
		}
	}

	protected void onMyBackPressed() {
		super.onBackPressed();
	}

	protected void onCloseClick() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
																	Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Processing Activity CallBack
		if (null != mWebFragment) {
			// Only the result code is passed on. The request code and the returned Intent are not
			// used, so every returning activity triggers the page callback.
			mWebFragment.callClientCallBack(resultCode);
		}
	}

	/**
	 * Every start goes through startActivityForResult so the result reaches the web page
	 */
	@Override
	public void startActivity(Intent intent) {
		// Every start is routed through startActivityForResult with request code 10000, so
		// onActivityResult runs when the started screen returns and its result code reaches the
		// web page.
		startActivityForResult(intent, WvBaseWebFragment.REQUEST_CODE_NONE);
	}

	/**
	 * 输出页面标识：URL Authority + Path
	 * @return Authority + Path
	 */
    @ParamValue
	public String getBIPageStartParam() {
		String authorityAndPath = "";
		try {
			Uri uri = Uri.parse(mOriginUrl);
			// Produces authority plus path with no scheme or query, e.g. "host/a/b" for a URL with
			// host "host" and path "/a/b".
			authorityAndPath = uri.getAuthority() + uri.getPath();
		} catch (Exception e) {
		}
		return authorityAndPath;
	}

	/**
	 * 修改自定义标题的具体内容，默认分割规则为： "-"<br/>
	 *
	 * @param title 标题字符串
	 */
	protected void setCustomTitle(CharSequence title) {
		// Only String titles are handled, and only once initActionBar has looked up the title
		// views. When the action bar is hidden, those views stay null and this does nothing.
		if (!TextUtils.isEmpty(title) && title instanceof String
				&& mTitleView != null && mSubTitleView != null) {
			// A dash splits the title into main and sub title. For example, "Loan - Detail" shows
			// "Loan" at 16 and "Detail" at 13. Parts after the second piece are dropped, so
			// "A-B-C" shows only "A" and "B". Without a dash, the whole title is shown at 18 and
			// the sub title is hidden.
			String[] spitTitle = ((String) title).split("-");
			if (spitTitle.length >= 2) {
				mTitleView.setTextSize(16);
				mSubTitleView.setTextSize(13);
				mTitleView.setText(spitTitle[0].trim());
				mSubTitleView.setText(spitTitle[1].trim());
				mSubTitleView.setVisibility(View.VISIBLE);
			} else {
				mTitleView.setTextSize(18);
				mTitleView.setText(((String) title).trim());
				mSubTitleView.setVisibility(View.GONE);
			}
		}
	}



	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		setCustomTitle(title);
	}

	@Override
	public void setTitle(int titleId) {
		// Resolves the resource and goes through setTitle(CharSequence), so the custom title bar
		// is updated as well.
		setTitle(this.getText(titleId));
	}

	/**
	 * Colours the title bar: "red" and "blue" bars have white titles, any other style is white
	 * with black titles.
	 */
	public void setActionBarStyle(String style) {
		int background = "red".equals(style) ? Color.parseColor("#d94b40")
				: "blue".equals(style) ? Color.parseColor("#0097FF") : Color.WHITE;
		int text = background == Color.WHITE ? Color.BLACK : Color.WHITE;
		setTitleBarBackgroundColor(background);
		for (TextView view : new TextView[]{mTitleView, mSubTitleView, mLeftTitleView, mRightTitleView}) {
			if (view != null) {
				view.setTextColor(text);
			}
		}
	}

	/**
	 * 设置页面返回时的行为，交由WebViewFragment处理
	 * @param isFinish 返回时是否关闭Activity
	 */
	public void setBackFinish(boolean isFinish) {
		if (null != mWebFragment) {
			mWebFragment.setBackFinish(isFinish);
		}
	}

	/*
	 * ActionBar 显示的相关属性
	 */
	protected void setLeftTitle(CharSequence title) {
		if (mLeftTitleView != null && !TextUtils.isEmpty(title)) {
			mLeftTitleView.setText(title);
		}
	}


	/**
	 * These title bar helpers do nothing when the bar was hidden at creation, because the views
	 * were never looked up.
	 */
	protected void hideActionBar() {
		if (mActionBar != null) {
			mActionBar.setVisibility(View.GONE);
		}
	}

	protected void showActionBar() {
		if (mActionBar != null) {
			mActionBar.setVisibility(View.VISIBLE);
		}
	}

	protected void setTitleBarBackgroundResource(int resId) {
		if (mActionBar != null) {
			mActionBar.setBackgroundResource(resId);
		}
	}

	protected void setTitleBarHeight(int dimenId) {
		if (mActionBar != null) {
			mActionBar.getLayoutParams().height = getResources().getDimensionPixelSize(
					dimenId);
		}
	}

	protected void setTitleBarBackgroundColor(int resId) {
		if (mActionBar != null) {
			mActionBar.setBackgroundColor(resId);
		}
	}

	@SuppressWarnings("deprecation")
	protected void setTitleTextAppearance(int resId) {
		if (mLeftTitleView != null && mTitleView != null) {
			mLeftTitleView.setTextAppearance(mLeftTitleView.getContext(), resId);
			mTitleView.setTextAppearance(mTitleView.getContext(), resId);
		}
	}

	@SuppressWarnings("deprecation")
	protected void setSubTitleTextAppearance(int resId) {
		if (mSubTitleView != null) {
			mSubTitleView.setTextAppearance(mSubTitleView.getContext(), resId);
		}
	}

	@SuppressWarnings("deprecation")
	protected void setLeftTextAppearance(int resId) {
		if (mLeftTitleView != null) {
			mLeftTitleView.setTextAppearance(mLeftTitleView.getContext(), resId);
		}
	}

	@SuppressWarnings("deprecation")
	protected void setRightTextAppearance(int resId) {
		if (mRightTitleView != null) {
			mRightTitleView.setTextAppearance(mRightTitleView.getContext(),
					resId);
		}
	}

	protected void setBackButtonDrawable(int resId) {
		if (mLeftTitleView != null) {
			mLeftTitleView.setCompoundDrawablesWithIntrinsicBounds(mLeftTitleView.getContext().getResources().getDrawable(resId), null, null, null);
		}
	}
	
	protected void showRightClose() {
		if(mRightTitleView != null) {
			mRightTitleView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onInitWebBtn(List<WebBtnData> webBtnDataList, WebViewJavascriptBridge webViewJavascriptBridge) {
		initWebBtn(webBtnDataList,webViewJavascriptBridge);

	}

	/**
	 * 在标题栏添加网页按钮，按钮的点击直接传递给WebViewJavascriptBridge，由js完成按钮的业务逻辑
	 */
	protected void initWebBtn(final List<WebBtnData> webBtnDataList,
							  final WebViewJavascriptBridge handler) {
		if(mWebBtnContainer != null) {
			// Existing buttons are removed first, so each call replaces the set. A null or empty
			// list leaves the container empty.
			mWebBtnContainer.removeAllViews();
		}
		if(webBtnDataList != null && webBtnDataList.size() != 0) {
			LayoutInflater inflater = LayoutInflater.from(this);
			for(final WebBtnData webBtnData :webBtnDataList) {
				WebBtnData.Type type = webBtnData.getType();
				View view = null;
				LinearLayout.LayoutParams layoutParams = null;
				switch (type) {
					case IMAGE:
						view = inflater.inflate(getWebImageBtnRes(), null);
						WvImageManager.getInstance().load((NetworkImageView) view, webBtnData.getIconUrl());
						// Image buttons are 47dp wide, and text buttons wrap their content. Both
						// fill the bar height. Unknown types are skipped.
						layoutParams = new LinearLayout.LayoutParams(WvDensityUtil.dip2px(this, 47), LinearLayout.LayoutParams.MATCH_PARENT);
						break;
					case TEXT:
						view = inflater.inflate(getWebTextBtnRes(), null);
						((TextView) view).setText(webBtnData.getText());
						layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
						break;
					default:
						break;

				}
				if(view != null && mWebBtnContainer != null) {
					mWebBtnContainer.addView(view, layoutParams);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							handler.callHandler(webBtnData.getCallback());
						}
					});
				}
			}
		}
	}

	/**
	 * 图片按钮的布局资源
	 */
	protected int getWebImageBtnRes() {
		return R.layout.wv_web_image_btn;
	}

	protected int getWebTextBtnRes() {
		return R.layout.wv_web_text_btn;
	}

}
