package com.iflytek.voiceads.conn;

import android.view.View;

/** Stand-in for a loaded iFlytek native ad (com.iflytek.voiceads, served by no registry); the stand-in serves none. */
public interface NativeDataRef {
    String getImgUrl();

    String getTitle();

    boolean onExposure(View view);

    void onClick(View view);
}
