/*
 * Chooses the host set in Server.applyServerOption, where only PRODUCTION differs from the default
 * branch.
 */
package com.velvitro.android.container.host;

public enum ServerOption {
    TEST,
    PRODUCTION,
}
