/*
 * WebView subclass built on BridgeWebView that removes three named JavaScript interfaces on
 * construction, switches accessibility off on API 17 and back on in destroy, and destroys itself
 * when setOverScrollMode throws because the system WebView cannot be loaded. The initialized flag
 * is set only once initialize finishes, and until then clearHistory, super.destroy and the
 * accessibility restore are skipped.
 */
package com.velvitro.android.proton;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.velvitro.android.common.a.Logger;
import com.velvitro.android.jsbridge.BridgeWebView;

import java.lang.reflect.Method;

public class ProtonWebView extends BridgeWebView {

    private boolean initialized = false;
    /**
     * Null means this view never switched accessibility off; true records that it did, so destroy
     * knows to turn it back on.
     */
    private Boolean accessibilityWasEnabled = null;

    public ProtonWebView(Context c, AttributeSet attr) {
        super(c, attr);
        initialize();
    }

    public ProtonWebView(Context c, AttributeSet attr, int defStyle) {
        super(c, attr, defStyle);
        initialize();
    }

    public ProtonWebView(Context c) {
        super(c);
        initialize();
    }

    private void initialize() {
        // removeJavascriptInterface exists only from API 11, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
        disableAccessibilityIfNeeded();
        initialized = true;
    }

    @Override
    public void destroy() {
        // releaseView runs even if initialization never finished; it detaches the view from its
        // parent, clears the tag and calls clearHistory.
        synchronized (this) {
            releaseView();
            if (initialized) {
                restoreAccessibility();
                super.destroy();
            }
        }
    }

    public void releaseView() {
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) ProtonWebView.this.getParent()).removeView(ProtonWebView.this);
        }
        setTag(null);
        clearHistory();
    }

    @Override
    public void clearHistory() {
        if (initialized) {
            super.clearHistory();
        }
    }

    protected void disableAccessibilityIfNeeded() {
        // Only on API 17; once accessibility has been switched off, the null check makes later
        // calls do nothing, so the saved state is not overwritten.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && accessibilityWasEnabled == null) {
            boolean accessibilityEnabled = isAccessibilityEnabled();
            if (accessibilityEnabled) {
                accessibilityWasEnabled = true;
                setAccessibilityEnabled(false);
            }
        }
    }

    private boolean isAccessibilityEnabled() {
        AccessibilityManager am =
                (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled();
    }

    private void setAccessibilityEnabled(boolean enabled) {
        AccessibilityManager am =
                (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        try {
            // setAccessibilityState is reached by reflection; any failure, including a null
            // manager, is logged and ignored, leaving accessibility as it was.
            Method setAccessibility =
                    am.getClass().getDeclaredMethod("setAccessibilityState", boolean.class);
            setAccessibility.setAccessible(true);
            setAccessibility.invoke(am, enabled);
            setAccessibility.setAccessible(false);
        } catch (Throwable t) {
            Logger.error("SystemWebViewImpl", "setAccessibilityEnabled failed", t);
        }
    }

    private void restoreAccessibility() {
        if (accessibilityWasEnabled != null) {
            // Passes back true, the only value ever stored, which re-enables accessibility.
            setAccessibilityEnabled(accessibilityWasEnabled);
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable t) {
            // Only the WebView load failures recognized by isWebViewLoadError are swallowed, after
            // destroying the view; any other error is rethrown unchanged.
            if (!isWebViewLoadError(t)) {
                throw t;
            }
            try {
                destroy();
            } catch (Throwable ignored) {
                ;
            }
        }
    }

    public static boolean isWebViewLoadError(final Throwable t) {
        // Matches on the text of the stack trace, so any of the three markers anywhere in it
        // counts: a missing package, "Cannot load WebView", or no WebView provider installed.
        String stackTrace = Logger.getStackTraceString(t);
        return (stackTrace.contains("android.content.pm.PackageManager$NameNotFoundException") ||
                stackTrace.contains("java.lang.RuntimeException: Cannot load WebView") ||
                stackTrace.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed"));
    }
}
