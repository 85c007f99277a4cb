package com.lanrovan.android.neutron;

import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.router.IBundle;

/**
 * Builds the view for a URL of a registered scheme.
 */
public interface RegisterFragmentCallback {

    Fragment callback(IBundle bundle);
}
