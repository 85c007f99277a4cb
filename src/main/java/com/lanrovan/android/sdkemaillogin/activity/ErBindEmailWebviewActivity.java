package com.lanrovan.android.sdkemaillogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.bridge.IQQRefresh;
import com.lanrovan.android.sdkemaillogin.view.ErLoadingView;
import com.lanrovan.android.sdkemaillogin.view.ErQQRefreshWebView;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;

public class ErBindEmailWebviewActivity extends ErBaseActivity implements View.OnClickListener {
  private final String tag = "BindEmailWebActivity";
  private String email;
  private String password;
  public boolean autoRefresh = false;

  protected ErQQRefreshWebView webView = null;
  private Button reloadButton = null;
  private View errorNetworkLayout = null;
  private View syncingLayout = null;
  private ErLoadingView loadingView;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    PointSDK.onEvent("ER_QQ_PAGE");
    setContentView(R.layout.er_activity_base_web);
    loadingView = (ErLoadingView) findViewById(R.id.er_loading);
    // Must run after loadingView is assigned, because the web view callback hands it out through
    // getLoadingView.
    init();
  }

  protected void init() {
    initActionBar();
    // initViews has to run before initWebView: it reads email, password and autoRefresh from the
    // intent and finds the error and syncing layouts that the web view is given.
    initViews();
    initWebView();
  }

  private void initWebView() {
    webView = (ErQQRefreshWebView) findViewById(R.id.base_web_webview);
    webView.setEmail(email);
    webView.setPwd(password);
    webView.setQQRefresh(new IQQRefresh() {
      @Override
      public void onLoginSuccess(String account) {
        if (!autoRefresh) {
          // Skip the status update and the parse screen once this activity is already closing.
          if (isFinishing()) return;
          PointSDK.onEvent("VALIDATE_EMAIL_SUCCESS");
          ErStatusManager.getInstance().getWarehouse().updateStatus(account, 886);
          Intent intent = new Intent(ErBindEmailWebviewActivity.this, ErPraseActivity.class);
          intent.putExtra("key_account", account);
          intent.putExtra("key_tid", EmailRefreshSDK.getNowTid());
          // The parse screen's result is passed back to the caller in onActivityResult.
          startActivityForResult(intent, 67);
        } else {
          // In auto refresh no screen is opened: the auto refresh wrapper is told of success for
          // the email from the intent, and this screen closes.
          EmailRefreshSDK.getAutoRefreshWrap().onSuccess(email);
          finish();
        }
      }

      @Override
      public void onLoginFailed(final String account, String message, int type) {
        if (autoRefresh) {
          // Auto refresh failures are reported for the intent's email, not the callback's account.
          EmailRefreshSDK.getAutoRefreshWrap().onFailed(email);
          HashMap<String, String> params = new HashMap<String, String>();
          params.put("type", "email");
          params.put("uid", "" + SDKManager.getInstance().getUserInfo().getUid());
          params.put("reason", "qq导入:" + type);
          PointSDK.onEvent("AUTO_REFRSH_FAILED_REASON", params);
        }
        // type 4: QQ login timed out
        if (!isFinishing() && type == 4) {
          // UI work is posted through runOnUiThread, so it runs on the UI thread whichever thread
          // delivers the callback.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              HashMap<String, String> params = new HashMap<String, String>();
              params.put("email", account);
              params.put("uid", "" + SDKManager.getInstance().getUserInfo().getUid());
              PointSDK.onEvent("ER_QQ_FAILED_TIMEOUT", params);
              Toast.makeText(ErBindEmailWebviewActivity.this, R.string.er_bind_qq_timeout, Toast.LENGTH_SHORT).show();
            }
          });
          PointSDK.onEvent("VALIDATE_EMAIL_FAILURE");
          PointSDK.onEvent("MAIL_IMPORT_QQ_LOGIN_TIMEOUT");
        } else {
          if (!autoRefresh) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("email", account);
                params.put("uid", "" + SDKManager.getInstance().getUserInfo().getUid());
                PointSDK.onEvent("ER_QQ_FAILED_SERVICE_ERROR", params);
                PointSDK.onEvent("VALIDATE_EMAIL_FAILURE");
                Toast.makeText(ErBindEmailWebviewActivity.this, R.string.er_bind_qq_login_failed, Toast.LENGTH_SHORT).show();
              }
            });
          }
        }
        // Every failure closes the screen, whatever the type or mode.
        finish();
      }

      @Override
      public View getErrorNetworkView() {
        return errorNetworkLayout;
      }

      @Override
      public View getSyncingView() {
        return syncingLayout;
      }

      @Override
      public View getLoadingView() {
        return loadingView;
      }

      @Override
      public boolean isEnabled() {
        return true;
      }
    });
    webView.start();
  }

  protected void initActionBar() {
    View actionbar = findViewById(R.id.rlActionBar);
    TextView titleView = (TextView) actionbar.findViewById(R.id.tvTitle);
    titleView.setText("QQ邮箱授权登录页");
    actionbar.findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    actionbar.findViewById(R.id.ivRightNew).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EmailRefreshSDK.getCallBackWrap().openFeedBack(ErBindEmailWebviewActivity.this);
      }
    });
  }

  protected void initViews() {
    errorNetworkLayout = findViewById(R.id.base_web_error_network_layout);
    reloadButton = (Button) errorNetworkLayout.findViewById(R.id.base_web_error_net_reload_btn);
    syncingLayout = findViewById(R.id.llDataSyncing);
    reloadButton.setOnClickListener(this);
    email = getIntent().getStringExtra("qq_email_username");
    password = getIntent().getStringExtra("qq_email_pwd");
    autoRefresh = getIntent().getBooleanExtra("AUTO_REFRESH", false);
  }

  @Override
  public void onBackPressed() {
    // Clear the web view's data before leaving, whichever mode this is.
    webView.clearData();
    if (autoRefresh) {
      // In auto refresh the wrapper is told to go on to the next email. Otherwise the caller
      // receives RESULT_CANCELED.
      EmailRefreshSDK.getAutoRefreshWrap().onlyNext(email);
    } else {
      setResult(RESULT_CANCELED);
    }
    super.onBackPressed();
  }


  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.base_web_error_net_reload_btn && webView != null) {
      webView.reload();
    }
  }

  @Override
  protected void onActivityResult(int request, int result, Intent data) {
    // Any result and data from the parse screen are forwarded unchanged, whatever the request
    // code, and this screen closes.
    setResult(result, data);
    finish();
  }
}
