package com.lanrovan.android.sdkcreditocr.listener;

/**
 * How a card photo page ended: the card read (its JSON), or cancelled.
 */
public interface ScoListener {

    void onRecognized(String result);

    void onCancel();
}
