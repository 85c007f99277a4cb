package com.lanrovan.android.neutron.router;

import android.support.v4.app.Fragment;

/**
 * Answer of a route that builds a view: the fragment, or null when the route gave none.
 */
public interface INeutronViewCallback {

    void onDone(Fragment fragment);

    void onError(NeutronError error);
}
