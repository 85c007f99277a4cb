package com.lanrovan.android.sfpp.listener;

public interface SFOCRListener {
    void programFinishActivity();
}
