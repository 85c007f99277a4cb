/*
 * Fragment with no content; VipActivity replaces these once the routed pages arrive.
 */
package com.finance.asset.presentation.main;

import android.support.v4.app.Fragment;

/**
 * 展示用空占位符
 */

public class EmptyFragment extends Fragment {
    public EmptyFragment() {
    }
}
