package com.lanrovan.socialsecurity.debugtool;

import android.app.Application;

/**
 * Hook of the developers' debug tool, with which a debug build picks its servers (the host group
 * that HostDelegate reads from KEY_DJ_SELECT_HOSTS). The tool is packed into debug builds only; a
 * release build, like this one, starts nothing here.
 */
public class DebugToolAdapter {

    public static void init(Application application) {
    }
}
