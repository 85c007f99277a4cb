package com.lanrovan.android.bbs.lib.profession.widget.imagetext;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageTextViewImpl implements ImageTextContract.BBSImageTextView {

    private final Activity activity;
    private List<BBSLabelUtils.ImageTextVo> items = new ArrayList<>();
    private int itemSpacing;

    public ImageTextViewImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Space below each part, in pixels.
     */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void setContent(String content) {
        items = BBSLabelUtils.parse(content);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Images take the whole width at a 4:3 height until they load.
     */
    @Override
    public View getItemView(int position, int width) {
        BBSLabelUtils.ImageTextVo item = items.get(position);
        View view;
        if (item.image != null) {
            SimpleDraweeView imageView = new SimpleDraweeView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, width * 3 / 4));
            imageView.setImageURI(Uri.parse(BBSUrlUtils.completeUrl(item.image)));
            view = imageView;
        } else {
            AtTextView textView = new AtTextView(activity);
            textView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(item.text);
            // Link clicks from the AtTextView go to handleUrlClick; the URL is passed through
            // unchanged from the clicked span.
            textView.applyHtmlLinks(this::handleUrlClick);
            view = textView;
        }
        view.setPadding(0, 0, 0, itemSpacing);
        return view;
    }

    void handleUrlClick(String url) {
        BBSLibLaunchUtils.launch(activity, BBSUrlUtils.completeUrl(url));
    }
}
