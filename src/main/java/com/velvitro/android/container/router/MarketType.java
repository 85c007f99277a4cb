/*
 * A marker annotation with no members, recorded in class files but not readable through runtime
 * reflection.
 */
package com.velvitro.android.container.router;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MarketType {
}
