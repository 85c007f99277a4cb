/*
 * Resolves a URL to a Fragment, or to null when no fragment matches.
 */
package com.lanrovan.android.obravik.router;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public interface IRouter {
    @Nullable
    Fragment createFragment(String url);
}
