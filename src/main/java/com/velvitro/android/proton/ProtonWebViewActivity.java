/*
 * Hosts a single ProtonWebViewFragment, tagged "proton_web_view", that loads the URL from the
 * intent's "url" extra, and lets that fragment handle the back button first.
 */
package com.velvitro.android.proton;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ProtonWebViewActivity extends FragmentActivity {

  private ProtonWebViewFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Null when the intent carries no "url" extra.
    String url = getIntent().getStringExtra("url");
    Bundle args = new Bundle();
    args.putString("url", url);

    // After recreation, the tagged fragment is looked up and shown rather than added a second
    // time; a new one is added when there is none.
    ProtonWebViewFragment fragment = savedInstanceState == null ? null
        : (ProtonWebViewFragment) getSupportFragmentManager().findFragmentByTag("proton_web_view");
    if (fragment != null) {
      getSupportFragmentManager().beginTransaction()
          .show(fragment)
          .commitAllowingStateLoss();
    } else {
      fragment = ProtonWebViewFragment.newInstance(this, url, true);
      // commitAllowingStateLoss does not throw if the activity's state has already been saved.
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, fragment, "proton_web_view")
          .commitAllowingStateLoss();
    }
    this.fragment = fragment;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // The fragment gets the back press first; default back handling runs only when there is no
    // fragment or it returns false.
    if (fragment == null || !fragment.onBackPressed()) {
      super.onBackPressed();
    }
  }
}
