package com.lanrovan.android.gatlin;

import android.widget.EditText;

import java.io.File;

/**
 * Events of the rich text editor that its screen listens to.
 */
public interface IGatlinEditor {

    /**
     * An image block was taken out of the editor; file is the image it showed.
     */
    interface ImageDeleteListener {
        void onDelete(File file);
    }

    /**
     * "@" was typed at index of editText.
     */
    interface AtInputListener {
        void onAtInput(int index, EditText editText);
    }
}
