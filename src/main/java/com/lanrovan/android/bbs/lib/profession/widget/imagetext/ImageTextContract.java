package com.lanrovan.android.bbs.lib.profession.widget.imagetext;

import android.view.View;

/**
 * Forum content shown as a list of parts: each text part a text view with clickable links, each
 * image part an image.
 */
public interface ImageTextContract {

    interface BBSImageTextView {
        void setContent(String content);

        int getItemCount();

        /**
         * The view of part position, laid out for the given width.
         */
        View getItemView(int position, int width);
    }
}
