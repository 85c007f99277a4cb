package com.lanrovan.android.neutron;

import android.content.Intent;

import com.lanrovan.android.neutron.router.IBundle;

/**
 * Builds the page for a URL of a registered scheme; the router starts it.
 */
public interface RegisterCallBack {

    Intent callback(IBundle bundle);
}
