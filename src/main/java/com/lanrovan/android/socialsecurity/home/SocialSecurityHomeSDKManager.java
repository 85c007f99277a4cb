/*
 * Lazily created singleton that holds the host objects and the current account JSON for the home
 * SDK. init stores the host references, copies the host's debug flag into Log.debug, registers the
 * pigeon listeners and JS handlers, then starts HomeIndexService only when a non-empty
 * "home_account_id" is stored. setAccountInfo supplies the JSON that
 * SocialSecurityHomeSDKNeutronService reads to build URLs and intents; until it is called,
 * getAccountInfo returns null.
 */
package com.lanrovan.android.socialsecurity.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanrovan.android.socialsecurity.home.service.HomeIndexService;
import com.lanrovan.android.socialsecurity.support.utils.StorageUtils;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import org.json.JSONObject;

public class SocialSecurityHomeSDKManager {

  private static SocialSecurityHomeSDKManager instance;
  private Application application;
  private HostInfoExtractor hostInfoExtractor;
  private HostInfoUpdater hostInfoUpdater;
  private JSONObject accountInfo;
  /**
   * Remembers the intent of the last startHomeService call so stopHomeService can stop that
   * service; it stays null until a service is started.
   */
  private Intent serviceIntent;

  private SocialSecurityHomeSDKManager() {

  }

  /**
   * Synchronized so concurrent first calls cannot create two instances.
   */
  public static synchronized SocialSecurityHomeSDKManager getInstance() {
    if (instance == null) {
      instance = new SocialSecurityHomeSDKManager();
    }
    return instance;
  }

  public void init(Application application, HostInfoExtractor hostInfoExtractor,
      HostInfoUpdater hostInfoUpdater) {
    this.application = application;
    this.hostInfoExtractor = hostInfoExtractor;
    this.hostInfoUpdater = hostInfoUpdater;
    // A null hostInfoExtractor throws here, before any listener or handler is registered.
    Log.debug = hostInfoExtractor.isDebug();
    HomeIndexPigeonRegisterManager.registerPigeonListeners();
    JSHandlerRegister.registerHandlers();
    startServiceIfLoggedIn(application);
  }

  /**
   * Protected so classes in this package, such as the neutron service, can read the account JSON.
   */
  protected JSONObject getAccountInfo() {
    return accountInfo;
  }

  public void setAccountInfo(JSONObject accountInfo) {
    this.accountInfo = accountInfo;
  }

  private void startServiceIfLoggedIn(Application application) {
    String accountId = StorageUtils.getString("home_account_id");
    // A null or "" id means no logged-in account, so no service starts.
    if (TextUtils.isEmpty(accountId)) return;
    startHomeService(application);
  }

  public void startHomeService(Context context) {
    serviceIntent = new Intent(context, HomeIndexService.class);
    context.startService(serviceIntent);
  }

  public void stopHomeService(Activity activity) {
    // Before any startHomeService call this does nothing.
    if (serviceIntent != null) activity.stopService(serviceIntent);
  }
}
