/*
 * Hosts a single web-view fragment that fills the screen. onCreate copies either an HTML extra, or
 * a URL, namespace and optional post data, from the launching intent into the fragment's
 * arguments. It then adds the fragment under the tag "webview", or reuses that fragment after
 * recreation. Back presses, activity launches and auth callbacks are forwarded to that fragment so
 * it can handle them first.
 */
package com.android.wacai.webview.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.wacai.webview.helper.FixKeyBoardOverlapInput;
import com.lanrovan.android.auth.IAuthOnAuthCallBack;

public class WacWebViewActivity extends FragmentActivity implements IAuthOnAuthCallBack {
    /**
     * These keys are read both from the launching intent and, by the fragment, from its arguments
     * bundle, so their values must stay equal to the fragment's own constants.
     */
    public final static String FROM_URL = "from_url";
    public final static String FROM_NAME_SPACE = "nuetron_name_space";
    public final static String FROM_HTML = "from_html";
    public final static String POST_DATA = "post_data";

    private String mOriginUrl;
    private WacWebViewFragment mWacWebViewFragment;
    private FixKeyBoardOverlapInput mFixKeyBoardOverlapInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = new Bundle();
        // A non-empty HTML extra takes precedence: the URL, namespace and post data extras are
        // then ignored.
        String htmlUrl = getIntent().getStringExtra(FROM_HTML);
        if (TextUtils.isEmpty(htmlUrl)) {
            parseIntent();
            arguments.putString(FROM_URL, mOriginUrl);
            arguments.putString(FROM_NAME_SPACE, getIntent().getStringExtra(FROM_NAME_SPACE));
            byte[] postData = getIntent().getByteArrayExtra(POST_DATA);
            // Post data is only put in the bundle when present, so the fragment reads null for a
            // plain load.
            if (null != postData) {
                arguments.putByteArray(POST_DATA, postData);
            }
        } else {
            arguments.putString(FROM_HTML, htmlUrl);
        }
        mFixKeyBoardOverlapInput = new FixKeyBoardOverlapInput(this);
        // After recreation the fragment manager may already hold the fragment under the same tag,
        // so a new one is only built when the lookup fails.
        if (savedInstanceState != null) {
            mWacWebViewFragment = (WacWebViewFragment) getSupportFragmentManager().findFragmentByTag("webview");
            if (mWacWebViewFragment == null) {
                mWacWebViewFragment = (WacWebViewFragment) Fragment.instantiate(this, WacWebViewFragment.class.getName(), arguments);
            }
            // commitAllowingStateLoss lets the transaction run even if state has already been
            // saved, instead of throwing IllegalStateException.
            getSupportFragmentManager().beginTransaction().show(mWacWebViewFragment).commitAllowingStateLoss();
        } else {
            mWacWebViewFragment = (WacWebViewFragment) Fragment.instantiate(this, WacWebViewFragment.class.getName(), arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mWacWebViewFragment, "webview").commitAllowingStateLoss();
        }
    }

    private void parseIntent() {
        mOriginUrl = parseUrl(getIntent(), FROM_URL);
    }

    /**
     * A missing or blank URL calls finish(), which only marks the activity as finishing; the empty
     * string is still returned and onCreate continues to build the fragment.
     */
    private String parseUrl(Intent intent, String key) {
        String fromUrl = intent.getStringExtra(key);
        fromUrl = fromUrl == null ? "" : fromUrl.trim();
        if (TextUtils.isEmpty(fromUrl)) {
            finish();
        }
        return fromUrl;
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public void onBackPressed() {
        // Returns early when there is no fragment or the fragment consumed the press, e.g. by
        // going back in web history.
        if (mWacWebViewFragment == null || mWacWebViewFragment.onBackPressed()) {
            return;
        }
        // The default back handling is skipped once finishing, and any exception it throws is
        // swallowed.
        if (!isFinishing()) {
            try {
                super.onBackPressed();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (mWacWebViewFragment != null) {
            mWacWebViewFragment.startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (mWacWebViewFragment != null) {
            mWacWebViewFragment.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Forwards the auth success to the fragment, which reloads the page.
     */
    @Override
    public void onAuth() {
        mWacWebViewFragment.onAuth();
    }
}
