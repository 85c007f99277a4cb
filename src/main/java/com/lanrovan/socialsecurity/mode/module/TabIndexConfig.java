/*
 * Wraps a list of TabIndex entries in the public field info, which is null until set.
 */
package com.lanrovan.socialsecurity.mode.module;

import java.util.ArrayList;

/**
 * tab bar 配置
 */
public class TabIndexConfig {
    public ArrayList<TabIndex> info;
}
