package com.android.wacai.webview;

import android.content.Context;
import android.view.View;

public interface ILoadingView {

    void onProgressChanged(int newProgress);

    void show(CharSequence text);

    void hide();

    View asView(Context context);

    enum Style {
        TOP, CENTER
    }
}
