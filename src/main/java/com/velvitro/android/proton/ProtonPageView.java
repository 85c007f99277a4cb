package com.velvitro.android.proton;

import android.app.Activity;

import com.velvitro.android.proton.input.InputHandler;

/**
 * The page's screen, as its web view's clients drive it.
 */
public interface ProtonPageView {

    Activity getHostActivity();

    void setTitle(String title, String subTitle);

    void setProgress(int progress);

    void openInputHandler(InputHandler handler);
}
