package com.lanrovan.android.bbs.sdk.widget.imagetext;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards link clicks from AtTextView to handleUrlClick on the held ImageTextViewImpl.
 */
final /* synthetic */ class ImageTextViewImpl$$Lambda$1 implements AtTextView.OnClickableSpanClickListener {
    private final ImageTextViewImpl arg$1;

    private ImageTextViewImpl$$Lambda$1(ImageTextViewImpl imageTextViewImpl) {
        this.arg$1 = imageTextViewImpl;
    }

    public static AtTextView.OnClickableSpanClickListener lambdaFactory$(ImageTextViewImpl imageTextViewImpl) {
        return new ImageTextViewImpl$$Lambda$1(imageTextViewImpl);
    }

    @Override
    @LambdaForm$Hidden
    public void onUrlClick(String url) {
        // The URL is passed through unchanged from the clicked span.
        this.arg$1.handleUrlClick(url);
    }
}
