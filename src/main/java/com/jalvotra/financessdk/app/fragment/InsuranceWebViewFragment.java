/*
 * A web page for insurance tabs that keeps same-page and non-HTTP navigation in place and opens
 * any other HTTP or HTTPS link in a new WebBaseActivity. It tracks whether it is interactive and
 * acts only when that state changes: becoming shown reloads the page, while losing interaction has
 * no further effect. The lifecycle callbacks and the parent market fragment set the state, using
 * isShownToUser to decide visibility.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.jalvotra.financessdk.app.InteractiveFragment;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;

import java.net.URL;

/**
 * 纯保险H5 fragment
 */
public class InsuranceWebViewFragment extends FinanceWebFragment implements InteractiveFragment {

    private boolean interactive = false;

    @Override
    protected boolean dispatchUrl(WebView view, String url) {

        boolean isHandled;
        try {
            // Navigation to the page's own original URL, or to a non-HTTP(S) scheme such as a
            // custom app link, is handled by FinanceWebFragment. Only HTTP(S) links to another
            // address open a new activity.
            String originalUrl = view.getOriginalUrl();
            URL originalURL = new URL(originalUrl);
            URL urlURL = new URL(url);
            if (originalURL == null || originalURL.equals(urlURL)
                || !(URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                isHandled = super.dispatchUrl(view, url);
            } else {
                Intent intent = new Intent(getContext(), WebBaseActivity.class);
                intent.putExtra("from_url", url);
                startActivity(intent);
                isHandled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isHandled = super.dispatchUrl(view, url);
        }
        return isHandled;
    }

    /**
     * Sets the same arguments as FinanceWebFragment.newInstance(url, true), but creates this
     * subclass.
     */
    public static InsuranceWebViewFragment newInsuranceInstance(String fromUrl) {

        InsuranceWebViewFragment fragment = new InsuranceWebViewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("from_url", fromUrl);
        bundle.putBoolean("is_show_loading", true);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void reloadWebView() {
        getWebView().reload();
    }

    /**
     * Reloads on every call. The market fragment's page listener also calls this directly, outside
     * the interactive flag.
     */
    @Override
    public void onFragmentShow() {
        reloadWebView();
    }

    public void pauseInteraction() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // After resuming, the page becomes interactive only if it is actually on screen, which
        // also reloads it.
        if (isShownToUser()) {
            changedInteractionStatus(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isShownToUser()) {
            changedInteractionStatus(true);
        } else {
            changedInteractionStatus(false);
        }
    }

    @Override
    public void onPause() {
        // Interaction is dropped before the parent's pause, stop and destroy steps run.
        changedInteractionStatus(false);
        super.onPause();
    }


    @Override
    public void onStop() {
        changedInteractionStatus(false);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        changedInteractionStatus(false);

        super.onDestroy();
    }

    @Override
    public void changedInteractionStatus(boolean interactionStatue) {
        // Only a change of state has an effect, so repeated true calls do not reload the page
        // again.
        if (interactive != interactionStatue) {
            interactive = interactionStatue;
            if (interactive) {
                onFragmentShow();
            } else {
                pauseInteraction();
            }
        }
    }

    public boolean isShownToUser() {

        boolean needNotify;

        // When nested in a pager page, the page counts as shown only if both it and its parent are
        // visible; without a parent, it must also be resumed.
        Fragment parent = getParentFragment();
        if (parent != null) {
            needNotify = parent.isVisible() && isVisible();
        } else {
            needNotify = isResumed() && isVisible();
        }

        return needNotify;
    }


}
