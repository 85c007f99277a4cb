package com.tencent.tinker.loader;

/**
 * Stand-in for the Tinker hot-patch loader (not served). The app only names this class to its
 * TinkerApplication; no patch is ever loaded here.
 */
public class TinkerLoader {
}
