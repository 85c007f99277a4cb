package com.lanrovan.android.gatlin.widget;

/**
 * The editor's text field: link spans that stand for [url=...]label[/url].
 */
public interface IGatlinEditText {

    /**
     * The delete key was pressed with the selection from start to end.
     */
    interface DeleteEventListener {
        void onDelete(int start, int end);
    }

    void insertSpan(String url, String text);

    String getTextWithLabel();

    void convertLabelsToSpans();
}
