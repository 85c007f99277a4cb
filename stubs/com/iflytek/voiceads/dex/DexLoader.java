package com.iflytek.voiceads.dex;

import android.content.Context;

/** Stand-in for the iFlytek ad module loader (com.iflytek.voiceads, served by no registry): no module to load. */
public class DexLoader {
    public static void initIFLYADModule(Context context) {
    }
}
