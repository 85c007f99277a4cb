package com.lanrovan.android.auth.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The config that names the business subject each module (wax) belongs to.
 */
public class WaxToSubject {
    public final Map<String, String> subjects = new HashMap<>();
}
