package com.lanrovan.android.sfpp.listener;

public interface SFLiveListener {
    void showLoading();

    void hideLoading();

    void programFinishActivity();
}
