/*
 * Receives a link-launched intent, records a click event, converts the link into the URL form that
 * push messages use, and passes it to SplashActivity as a non-push PUSH_URL extra. It then
 * finishes so this screen never stays in the back stack.
 */
package com.lanrovan.socialsecurity.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvotra.point.PointSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointSDK.trackEvent("click_sms_promote_url","");
        Intent intent = getIntent();
        Intent newIntent = new Intent(this, SplashActivity.class);
        try {
            // If parsing throws, none of the three extras is set, but the splash screen still
            // starts.
            newIntent.putExtra("PUSH_URL", parseDeepLinkUrl(intent.getData()));
            newIntent.putExtra("PUSH_UUID", "");
            newIntent.putExtra("IS_FROM_SERVICE", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(newIntent);
        finish();
    }

    private String parseDeepLinkUrl(Uri uri) {
        String scheme = uri.getScheme();
        String path = uri.getPath();
        String query = uri.getEncodedQuery();
        // A /web link carries its target in the url query parameter, which is decoded again as
        // UTF-8.
        if ("/web".equals(path)) {
            try {
                return URLDecoder.decode(uri.getQueryParameter("url"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
        return scheme + ":/" + path + (query != null ? "?" + query : "");
    }
}
