package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;

/** Stand-in for the iFlytek native ad listener (com.iflytek.voiceads, served by no registry). */
public interface IFLYNativeListener {
    void onAdLoaded(NativeDataRef nativeDataRef);

    void onAdFailed(AdError adError);

    void onConfirm();

    void onCancel();
}
