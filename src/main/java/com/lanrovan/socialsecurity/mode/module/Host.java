/*
 * Holds plain name, value and comment strings; @Keep shields the class from shrinker removal and
 * renaming.
 */
package com.lanrovan.socialsecurity.mode.module;

import android.support.annotation.Keep;

@Keep
public class Host {
    public String name;

    public String value;

    public String comment;
}
