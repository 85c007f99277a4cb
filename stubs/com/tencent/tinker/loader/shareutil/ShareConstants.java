package com.tencent.tinker.loader.shareutil;

/**
 * Stand-in for the Tinker hot-patch loader's ShareConstants (the loader is not served): the patch
 * kinds a TinkerApplication is allowed to load.
 */
public class ShareConstants {
    /** Dex, native library and resource patches all enabled. */
    public static final int TINKER_ENABLE_ALL = 0x7;
}
