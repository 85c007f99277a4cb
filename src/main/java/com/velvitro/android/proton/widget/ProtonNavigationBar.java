package com.velvitro.android.proton.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvitro.android.proton.R;
import com.velvitro.android.proton.util.UrlUtils;

import java.net.URL;

/**
 * The page's title bar: back and close buttons, title and subtitle, and one custom button that is
 * an icon or a text.
 */
public class ProtonNavigationBar extends RelativeLayout {

    public final IconButton backButton;
    public final IconButton closeButton;
    public final ImageView customIconView;
    public final TextView customTextView;
    private final TextView titleView;
    private final TextView subtitleView;

    public ProtonNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.proton_navigation_bar, this);
        backButton = findViewById(R.id.proton_back);
        closeButton = findViewById(R.id.proton_close);
        customIconView = findViewById(R.id.proton_custom_icon);
        customTextView = findViewById(R.id.proton_custom_text);
        titleView = findViewById(R.id.proton_title);
        subtitleView = findViewById(R.id.proton_subtitle);
    }

    public void setTitle(String title, String subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
        subtitleView.setTextColor(color);
    }

    public void setForegroundColor(int color) {
        backButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        closeButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        customIconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        customTextView.setTextColor(color);
    }

    /**
     * A button whose icon can come from an url.
     */
    public static class IconButton extends ImageView {
        public IconButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setImageWithURL(URL url) {
            UrlUtils.loadBitmap(url, this::setImageBitmap);
        }
    }
}
