package com.android.wacai.webview;

import android.view.View;

public interface IProgressView {

    void onProgressChanged(int newProgress);

    void show();

    void hide();

    View asView();
}
