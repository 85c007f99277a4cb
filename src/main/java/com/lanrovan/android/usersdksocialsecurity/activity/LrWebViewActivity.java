/*
 * Hosts an LrWebViewFragment for the page at mOriginUrl inside the wv_content container.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.widget.LrWebViewFragment;
import com.lanrovan.wacwebview.WvWebViewActivity;

/*
* 承载 LrWebViewFragment 的 WebView 页面.
*/
public class LrWebViewActivity extends WvWebViewActivity {
    private static final String TAG = LrWebViewActivity.class.getSimpleName();

    @Override
    protected LrWebViewFragment installWebViewFragment() {
        // Reuses a fragment already registered under TAG, such as one restored after recreation,
        // and otherwise creates one for mOriginUrl. Committing the replace under TAG lets the next
        // call find the same fragment.
        LrWebViewFragment webViewFragment = null;
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);
        if(!(f instanceof LrWebViewFragment)) {
            webViewFragment  = LrWebViewFragment.getInstance(mOriginUrl);
        } else {
            webViewFragment = (LrWebViewFragment) f;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.wv_content, webViewFragment, TAG);
        ft.commit();
        return webViewFragment;
    }
}
